// A small stand-in for the bottom navigation helper library, written for this project from its
// callers (not the real library); it has only the members the app calls.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;

/**
 * The design library's BottomNavigationView with switches for shifting mode and a way to select
 * a tab by its index.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The design library has no public switch for the item animation, so this changes nothing. */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        return this;
    }

    /** false always shows every label; true leaves it to the design library (auto). */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        return this;
    }

    /** false keeps the selected item from moving sideways. */
    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    /**
     * Selects the tab at index. With no reselected listener set, the selected listener is called
     * even when that tab is already selected.
     */
    public void setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }
}
