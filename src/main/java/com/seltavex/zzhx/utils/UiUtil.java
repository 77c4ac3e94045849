/*
 * Builds a centred grey text view and installs it as a BaseQuickAdapter's empty view. The text is
 * the caller's string or the no_data string resource.
 */
package com.seltavex.zzhx.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltavex.zzhx.R;
import com.seltavex.zzhx.tools.ViewTools;

public class UiUtil {

    public static void setEmptyText(Context context, BaseQuickAdapter adapter, String noDataText) {
        TextView tv = new TextView(context);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setGravity(Gravity.CENTER);
        // Twenty density-independent pixels above and below, turned into pixels through
        // DisplayUtils.dip2px.
        tv.setPadding(0, DisplayUtils.dip2px(context, 20), 0, DisplayUtils.dip2px(context, 20));
        tv.setTextColor(context.getResources().getColor(R.color.color_999999));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        tv.setText(noDataText);
        adapter.setEmptyView(tv);
        // Lets the adapter show its header together with the empty view.
        adapter.setHeaderAndEmpty(true);
    }

    public static void setEmptyText(Context context, BaseQuickAdapter adapter) {
        String noData = ViewTools.getTextByResId(context, R.string.no_data);
        setEmptyText(context,adapter,noData);
    }
}
