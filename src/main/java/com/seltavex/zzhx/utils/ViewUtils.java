/*
 * Collects static view helpers for inflating layouts, hiding the soft keyboard and adjusting
 * margins. Others add a hidden spacer to an AppBarLayout, detach views, run scrollbar setup
 * through reflection and hide a container whose children are all gone. The only shared state is
 * one ArgbEvaluator and a view tag on the AppBarLayout that addAppBarLayoutScrollRange reads and
 * rewrites across calls.
 */
package com.seltavex.zzhx.utils;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.LayoutRes;
import android.support.design.widget.AppBarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;

/**
 * ArgbEvaluator：颜色渐变
 */
public class ViewUtils {
    /**
     * One evaluator instance is shared; it keeps no state between evaluate calls.
     */
    private static final ArgbEvaluator ARGB_EVALUATOR = new ArgbEvaluator();

    public static ArgbEvaluator getArgbEvaluator() {
        return ARGB_EVALUATOR;
    }

    /**
     * 将一个视图布局填充成 View 对象
     *
     * @param context 上下文
     * @param layoutResId 视图布局 id
     */
    public static View inflate(Context context, @LayoutRes int layoutResId) {
        // With no parent, the layout_ attributes on the layout's root view are not turned into
        // layout params.
        return LayoutInflater.from(context).inflate(layoutResId, null, false);
    }

    /**
     * 将一个视图布局填充成 View 对象
     *
     * @param context 上下文
     * @param layoutResId 视图布局 id
     * @param parent 父 view
     * @param attachToRoot 是否绑定根视图（参考 LayoutInflater.inflate 方法的 attachToRoot 参数）
     */
    public static View inflate(Context context, @LayoutRes int layoutResId, ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(context).inflate(layoutResId, parent, attachToRoot);
    }

    /**
     * 使输入法收起
     *
     * @param view 控件
     */
    public static void closeKeyboard(View view) {
        InputMethodManager im = (InputMethodManager)view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden for the window this view belongs to, found through its window
        // token.
        im.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 设置view的margin  margin为null的不更改之前的
     * @param view
     * @param leftMargin 左边空白间距
     * @param topMargin 上边空白间距
     * @param rightMargin 右边空白间距
     * @param bottomMargin 底边空白间距
     */
    public static void setMargin(View view,Integer leftMargin, Integer topMargin,
                                 Integer rightMargin, Integer bottomMargin){
        // Views whose layout params carry no margins are left untouched.
        if(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            boolean changed = false;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view
                    .getLayoutParams();
            // A null argument keeps the current margin, and an equal value is skipped so it does
            // not count as a change.
            if(leftMargin != null && leftMargin != lp.leftMargin){
                lp.leftMargin = leftMargin;
                changed = true;
            }
            if(topMargin != null && topMargin != lp.topMargin){
                lp.topMargin = topMargin;
                changed = true;
            }
            if(rightMargin != null && rightMargin != lp.rightMargin){
                lp.rightMargin = rightMargin;
                changed = true;
            }
            if(bottomMargin != null && bottomMargin != lp.bottomMargin){
                lp.bottomMargin = bottomMargin;
                changed = true;
            }
            // setLayoutParams runs only after a real change, so an unchanged view gets no layout
            // request.
            if(changed) {
                view.setLayoutParams(lp);
            }
        }
    }

    public static void addAppBarLayoutScrollRange(AppBarLayout appBarLayout,int heightToAdd){
        // The spacer from an earlier call, stored under android.R.id.text1, is removed first so at
        // most one exists.
        Object viewTag = appBarLayout.getTag(android.R.id.text1);
        if(viewTag instanceof View){
            appBarLayout.removeView((View) viewTag);
        }
        View view = new View(appBarLayout.getContext());
        view.setVisibility(View.GONE);
        // The spacer has zero size and is GONE, so the added height is held only in its top
        // margin. It is flagged to scroll with the content.
        AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(0 ,0);
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        params.topMargin = heightToAdd;
        // Index 0 places the spacer above every existing child.
        appBarLayout.addView(view,0,params);
        // remember the spacer so the next call replaces it
        appBarLayout.setTag(android.R.id.text1, view);
    }

    public static void removeFromParent(View view){
        // A view with no parent, or whose parent is not a ViewGroup, is left alone.
        if(view.getParent() instanceof ViewGroup){
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void initializeScrollbars(View view){
        try {
            // Calls View's non-public initializeScrollbars with a null TypedArray through
            // reflection. Any Throwable, such as a missing method, is ignored.
            Method initializeScrollbars = View.class.getDeclaredMethod("initializeScrollbars",TypedArray.class);
            initializeScrollbars.setAccessible(true);
            initializeScrollbars.invoke(view,new Object[]{null});
        }catch (Throwable e){
            //ignore it
        }
    }

    public static void setGoneIfNoChildShown(ViewGroup viewGroup){
        int childCount = viewGroup.getChildCount();
        for(int i = 0;i < childCount;i++){
            View child = viewGroup.getChildAt(i);
            // The group becomes visible at the first child that is not GONE, and INVISIBLE
            // children count as shown. With no children, or all of them GONE, the group becomes
            // GONE.
            if(child.getVisibility() != View.GONE){
                viewGroup.setVisibility(View.VISIBLE);
                return ;
            }
        }
        viewGroup.setVisibility(View.GONE);
    }
}
