/*
 * Tracks paging for a list. onLoadMore requests page currentPage + 1 unless a load is running or
 * the last known page has been reached, onRefresh restarts from page 1, and update records the
 * server's page information.
 */
package com.beldavik.util;

import com.beldavik.view.section.BasePresenter;

public class PaginationHelper {

  public interface OnPaginationCallback {
    void onLoadMoreData(int page);
  }

  private final OnPaginationCallback callback;
  private int currentPage = 0;
  private Integer totalPages;
  private boolean loading;

  public PaginationHelper(OnPaginationCallback callback, BasePresenter presenter) {
    this.callback = callback;
  }

  public void onLoadMore() {
    // An unknown totalPages still allows loading; for example, currentPage 3 with totalPages 3
    // stops further requests.
    if (loading || (totalPages != null && currentPage >= totalPages)) {
      return;
    }
    loading = true;
    callback.onLoadMoreData(currentPage + 1);
  }

  public void onRefresh() {
    currentPage = 0;
    totalPages = null;
    loading = true;
    callback.onLoadMoreData(1);
  }

  /**
   * This is the only place the loading flag is cleared, so a load that never calls update keeps
   * onLoadMore blocked.
   */
  public void update(Integer currentPage, Integer totalCount, Integer totalPages) {
    if (currentPage != null) {
      this.currentPage = currentPage;
    }
    this.totalPages = totalPages;
    loading = false;
  }
}
