/*
 * Scroll listener that asks for the next page whenever the last item becomes visible and the item
 * count has grown since the previous request. A subclass implements onLoadMore to fetch that page.
 */
package com.beldavik.view.components;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
  private final LinearLayoutManager layoutManager;
  private int currentPage = 1;
  private int previousTotal = 0;

  public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  @Override public void onScrolled(RecyclerView view, int dx, int dy) {
    int total = layoutManager.getItemCount();
    // A shrinking item count means the list was reset, so paging restarts from page 1.
    if (total < previousTotal) {
      currentPage = 1;
      previousTotal = 0;
    }
    // Fires once per new item count. For example, with 20 items and position 19 visible it
    // requests page 2, and it won't fire again until more items arrive.
    if (total > previousTotal && layoutManager.findLastVisibleItemPosition() == total - 1) {
      previousTotal = total;
      onLoadMore(++currentPage, total);
    }
  }

  public abstract void onLoadMore(int page, int totalItemsCount);
}
