/*
 * Binds UnProcessFragment's refresh layout and list in its root view; unbind nulls them.
 */
package com.seltavex.zzhx.views.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.zzhx.R;

/**
 * Mirrors ProcessingFragment_ViewBinding: two required views, no listeners, and an unbind that
 * only clears them.
 */
public class UnProcessFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a null value is what rejects a second call.
   */
  private UnProcessFragment target;

  @UiThread
  public UnProcessFragment_ViewBinding(UnProcessFragment target, View source) {
    this.target = target;

    // Uses the same ids as the processing list, but looks them up within this fragment's own root.
    // It throws if a view is absent or mistyped.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnProcessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
