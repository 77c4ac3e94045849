/*
 * String keys for customer and order values; DataManager uses CUSTOMER_ID as a request parameter
 * key.
 */
package com.seltavex.zzhx.common;

/** 定义通用常量 */
public class Common {
    public static final String CUSTOMER_ID = "customerId";//客户Id
    public static final String ORDER_TYPE = "orderType";//订单类型
    public static final String ORDER_ID = "orderId";//订单Id
    public static final String ORDER_TITLE = "orderTitle";//订单标题
}
