/*
 * Binds OrderListActivity's tab indicators, labels and count badges, and routes debounced clicks
 * on the three tab rows to onClick with the clicked row. unbind nulls the fields, detaches the
 * listeners, then unbinds the base.
 */
package com.seltavex.zzhx.views.work;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.zzhx.R;
import com.seltavex.zzhx.views.base.BaseTitleActivity_ViewBinding;

/**
 * Extends the base title binding: super binds the shared title views before these, and unbind
 * clears this level before calling super.unbind.
 */
public class OrderListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, and also the flag that makes a second unbind throw.
   */
  private OrderListActivity target;

  /**
   * Holds the rl_unprocess row only so unbind can detach its click listener.
   */
  private View view2131230861;

  /**
   * Holds the rl_processing row, for the same reason.
   */
  private View view2131230859;

  /**
   * Holds the rl_finish row, for the same reason.
   */
  private View view2131230856;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // The window's decor view is the lookup root, so each id is searched across the whole window.
    // The content must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent or
    // the view has another type. A layout change therefore fails here rather than later.
    target.imgUnprocess = Utils.findRequiredViewAsType(source, R.id.img_unprocess, "field 'imgUnprocess'", ImageView.class);
    target.imgProcessing = Utils.findRequiredViewAsType(source, R.id.img_processing, "field 'imgProcessing'", ImageView.class);
    target.imgFinish = Utils.findRequiredViewAsType(source, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    target.tvUnprocessCount = Utils.findRequiredViewAsType(source, R.id.tv_unprocess_count, "field 'tvUnprocessCount'", TextView.class);
    target.tvProcessingCount = Utils.findRequiredViewAsType(source, R.id.tv_processing_count, "field 'tvProcessingCount'", TextView.class);
    target.tvUnprocess = Utils.findRequiredViewAsType(source, R.id.tv_unprocess, "field 'tvUnprocess'", TextView.class);
    target.tvProcessing = Utils.findRequiredViewAsType(source, R.id.tv_processing, "field 'tvProcessing'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    // One local is reused for the three rows, and each row is stored in its own field before the
    // next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.rl_unprocess, "method 'onClick'");
    view2131230861 = view;
    // The debouncing listener drops a click that follows too soon, until the main looper has run,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three rows share onClick, which must tell them apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_processing, "method 'onClick'");
    view2131230859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    view2131230856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUnprocess = null;
    target.imgProcessing = null;
    target.imgFinish = null;
    target.tvUnprocessCount = null;
    target.tvProcessingCount = null;
    target.tvUnprocess = null;
    target.tvProcessing = null;
    target.tvFinish = null;

    // Each listener captures target, so detaching it keeps the row views from holding the
    // activity.
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
    view2131230856.setOnClickListener(null);
    view2131230856 = null;

    super.unbind();
  }
}
