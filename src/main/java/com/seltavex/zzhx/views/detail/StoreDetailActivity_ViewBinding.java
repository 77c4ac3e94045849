/*
 * Binds StoreDetailActivity's views, including the goods list, and routes debounced status button
 * clicks to onClick. unbind nulls the fields, detaches the listener, then unbinds the base.
 */
package com.seltavex.zzhx.views.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.zzhx.R;
import com.seltavex.zzhx.views.base.BaseTitleActivity_ViewBinding;
import com.seltavex.zzhx.widget.CircleImageView;

public class StoreDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Typed reference apart from the base binding's, so unbind can clear this activity's fields.
   */
  private StoreDetailActivity target;

  /**
   * Status button view, the only listener holder in this binding, kept for unbind.
   */
  private View view2131230768;

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    // Searches the decor view, so setContentView has to come before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    // Superclass binding runs first, as Java requires.
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw IllegalStateException naming the field if the id is missing or the
    // view has another type.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'tvRoomId'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvAttr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'tvAttr'", TextView.class);
    // Field and id names differ here: tvOrderCount is read from tv_count, and a failure message
    // names the field, not the id.
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvOrderCount'", TextView.class);
    target.tvMeal = Utils.findRequiredViewAsType(source, R.id.tv_meal, "field 'tvMeal'", TextView.class);
    target.tvMealsNum = Utils.findRequiredViewAsType(source, R.id.tv_meals_num, "field 'tvMealsNum'", TextView.class);
    // Kept as a plain View so the same instance is cast into btnStatus and receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_status, "field 'btnStatus' and method 'onClick'");
    target.btnStatus = Utils.castView(view, R.id.btn_status, "field 'btnStatus'", Button.class);
    view2131230768 = view;
    // Debounced: further clicks are ignored until the main thread runs the re-enable step posted
    // after a click, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.llProcess = Utils.findRequiredViewAsType(source, R.id.ll_process, "field 'llProcess'", LinearLayout.class);
    target.tvSlTime = Utils.findRequiredViewAsType(source, R.id.tv_sl_time, "field 'tvSlTime'", TextView.class);
    target.rlCl = Utils.findRequiredViewAsType(source, R.id.rl_cl, "field 'rlCl'", RelativeLayout.class);
    target.tvClTime = Utils.findRequiredViewAsType(source, R.id.tv_cl_time, "field 'tvClTime'", TextView.class);
    // The list comes from the listview id; this binding only stores it and sets no adapter.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    StoreDetailActivity target = this.target;
    // Fails on a second unbind, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsername = null;
    target.tvPhone = null;
    target.tvRoomId = null;
    target.imgHead = null;
    target.tvAttr = null;
    target.tvOrderCount = null;
    target.tvMeal = null;
    target.tvMealsNum = null;
    target.btnStatus = null;
    target.tvOrderStatus = null;
    target.llProcess = null;
    target.tvSlTime = null;
    target.rlCl = null;
    target.tvClTime = null;
    target.listView = null;

    // Detaching the listener drops its anonymous class's hold on the activity.
    view2131230768.setOnClickListener(null);
    view2131230768 = null;

    // Base unbind runs last.
    super.unbind();
  }
}
