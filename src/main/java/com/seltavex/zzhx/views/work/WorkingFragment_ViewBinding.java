/*
 * Binds WorkingFragment's refresh layout, totals and per-type counts in its root view, and routes
 * debounced clicks on the six order type tiles to onClick with the clicked tile. unbind nulls the
 * fields and detaches the listeners.
 */
package com.seltavex.zzhx.views.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.zzhx.R;

/**
 * Unlike the two list bindings, this binding keeps six click tiles. unbind therefore has two jobs:
 * null the sixteen view fields, then detach and drop each tile's listener.
 */
public class WorkingFragment_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor. unbind nulls it first, so a second unbind throws before touching
   * anything.
   */
  private WorkingFragment target;

  /**
   * Holds the rl_bill tile so unbind can detach its listener.
   */
  private View view2131230851;

  /**
   * Holds the rl_clean tile, for the same reason.
   */
  private View view2131230854;

  /**
   * Holds the rl_complaint tile, likewise.
   */
  private View view2131230855;

  /**
   * Holds the rl_lease tile, likewise.
   */
  private View view2131230857;

  /**
   * Holds the rl_meal tile, likewise.
   */
  private View view2131230858;

  /**
   * Holds the rl_store tile, likewise.
   */
  private View view2131230860;

  /**
   * Must run on the UI thread with the fragment's root as source. Any required id missing from it
   * throws IllegalStateException naming the quoted field or method.
   */
  @UiThread
  public WorkingFragment_ViewBinding(final WorkingFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // Three overall counts come first: waiting, processing and finished.
    target.tvWaitCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_count, "field 'tvWaitCount'", TextView.class);
    target.tvProcessingCount = Utils.findRequiredViewAsType(source, R.id.tv_processing_count, "field 'tvProcessingCount'", TextView.class);
    target.tvFinishCount = Utils.findRequiredViewAsType(source, R.id.tv_finish_count, "field 'tvFinishCount'", TextView.class);
    // One count per order type, in this order: store, meal, complaint, clean, lease, bill.
    target.tvStoreCount = Utils.findRequiredViewAsType(source, R.id.tv_store_count, "field 'tvStoreCount'", TextView.class);
    target.tvMealCount = Utils.findRequiredViewAsType(source, R.id.tv_meal_count, "field 'tvMealCount'", TextView.class);
    target.tvComplaintCount = Utils.findRequiredViewAsType(source, R.id.tv_complaint_count, "field 'tvComplaintCount'", TextView.class);
    target.tvCleanCount = Utils.findRequiredViewAsType(source, R.id.tv_clean_count, "field 'tvCleanCount'", TextView.class);
    target.tvLeaseCount = Utils.findRequiredViewAsType(source, R.id.tv_lease_count, "field 'tvLeaseCount'", TextView.class);
    target.tvBillCount = Utils.findRequiredViewAsType(source, R.id.tv_bill_count, "field 'tvBillCount'", TextView.class);
    // A second, status count for each of the same six types in the same order, so every type has a
    // pair of labels.
    target.tvStoreStatusCount = Utils.findRequiredViewAsType(source, R.id.tv_store_status_count, "field 'tvStoreStatusCount'", TextView.class);
    target.tvMealStatusCount = Utils.findRequiredViewAsType(source, R.id.tv_meal_status_count, "field 'tvMealStatusCount'", TextView.class);
    target.tvComplaintStatusCount = Utils.findRequiredViewAsType(source, R.id.tv_complaint_status_count, "field 'tvComplaintStatusCount'", TextView.class);
    target.tvCleanStatusCount = Utils.findRequiredViewAsType(source, R.id.tv_clean_status_count, "field 'tvCleanStatusCount'", TextView.class);
    target.tvLeaseStatusCount = Utils.findRequiredViewAsType(source, R.id.tv_lease_status_count, "field 'tvLeaseStatusCount'", TextView.class);
    target.tvBillStatusCount = Utils.findRequiredViewAsType(source, R.id.tv_bill_status_count, "field 'tvBillStatusCount'", TextView.class);
    // The tiles are bound in id-name order, bill through store, not in the order of the labels
    // above. Each tile is stored in its field before the shared local is reused.
    view = Utils.findRequiredView(source, R.id.rl_bill, "method 'onClick'");
    view2131230851 = view;
    // Debounced, so a quick second tap on a tile is dropped until the main looper runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six tiles call the same onClick, which must branch on the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean, "method 'onClick'");
    view2131230854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_complaint, "method 'onClick'");
    view2131230855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lease, "method 'onClick'");
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_meal, "method 'onClick'");
    view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_store, "method 'onClick'");
    view2131230860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkingFragment target = this.target;
    // target is copied to a local first, so the fields can still be cleared after this.target is
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen view fields are nulled here, so the fragment must not touch them after unbind.
    target.mRefreshLayout = null;
    target.tvWaitCount = null;
    target.tvProcessingCount = null;
    target.tvFinishCount = null;
    target.tvStoreCount = null;
    target.tvMealCount = null;
    target.tvComplaintCount = null;
    target.tvCleanCount = null;
    target.tvLeaseCount = null;
    target.tvBillCount = null;
    target.tvStoreStatusCount = null;
    target.tvMealStatusCount = null;
    target.tvComplaintStatusCount = null;
    target.tvCleanStatusCount = null;
    target.tvLeaseStatusCount = null;
    target.tvBillStatusCount = null;

    // Each listener captures the fragment. Detaching it before dropping the view stops the tiles
    // from holding the fragment.
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131230854.setOnClickListener(null);
    view2131230854 = null;
    view2131230855.setOnClickListener(null);
    view2131230855 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
    view2131230860.setOnClickListener(null);
    view2131230860 = null;
  }
}
