package com.seltavex.zzhx.views.detail;

import com.seltavex.zzhx.views.base.BaseTitleActivity;

/**
 * Description : <订餐订单详情>
 */
public class MealDetailActivity extends BaseTitleActivity {
}
