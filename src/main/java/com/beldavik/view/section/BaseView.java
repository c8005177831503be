/*
 * Actions a presenter may invoke on its screen: a blocking loader and short snackbar messages.
 */
package com.beldavik.view.section;

public interface BaseView {
  void showHardLoadingView();

  void hideHardLoadingView();

  void showShortSnackbar(int stringRes);
}
