/*
 * Binds MainActivity's bottom navigation and fragment container on top of the title bar binding.
 */
package com.seltavex.zzhx.views;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.seltavex.zzhx.R;
import com.seltavex.zzhx.views.base.BaseTitleActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * A typed reference separate from the base binding's, so unbind can clear the fields that only
   * MainActivity has.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // The base binding runs first, as Java requires, so its work is done before the navigation and
    // container are looked up.
    super(target, source);

    this.target = target;

    target.mBottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigation'", BottomNavigationViewEx.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Fails on a second call because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomNavigation = null;
    target.mFragmentContainer = null;

    // Base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
