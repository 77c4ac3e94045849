/*
 * One goods line of an order, with id, name, count and price.
 */
package com.seltavex.zzhx.data.model;

import java.io.Serializable;

/**
 * Function：订单服务详情
 *
 */
public class ServiceDetailData implements Serializable {
    public String goodsId;
    public String goodsName;
    public int goodsNum;
    public double price;
}
