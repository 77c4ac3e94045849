/*
 * Binds BindRoomActivity's fields and click handler with ButterKnife. The constructors look up the
 * required room input and bind button in the given view tree, then route debounced clicks to
 * onClick. unbind clears the fields and the listener, then defers to the base binding.
 */
package com.seltavex.zzhx.views.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.zzhx.R;
import com.seltavex.zzhx.views.base.BaseTitleActivity_ViewBinding;

public class BindRoomActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private BindRoomActivity target;

  private View view2131230761;

  @UiThread
  public BindRoomActivity_ViewBinding(BindRoomActivity target) {
    // Without an explicit source view, views are looked up from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindRoomActivity_ViewBinding(final BindRoomActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etRoom = Utils.findRequiredViewAsType(source, R.id.et_room, "field 'etRoom'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_room, "field 'btnBindRoom' and method 'onClick'");
    target.btnBindRoom = Utils.castView(view, R.id.btn_bind_room, "field 'btnBindRoom'", Button.class);
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BindRoomActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRoom = null;
    target.btnBindRoom = null;

    // The stored button reference exists so that its listener can be detached here.
    view2131230761.setOnClickListener(null);
    view2131230761 = null;

    super.unbind();
  }
}
