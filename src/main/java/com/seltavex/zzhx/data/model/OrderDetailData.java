/*
 * Order detail parsed from order/detail; it holds every field of the list entry plus customer
 * image, invoice fields, isFree, totalPrice and updateTime, and unlike OrderData it is not
 * Serializable.
 */
package com.seltavex.zzhx.data.model;

import java.util.List;

/**
 * Function：订单详情
 */
public class OrderDetailData {

    public String acceptDate;
    public String attr;
    public String bisOrderCode;
    public String bisOrderId;
    public String createTime;
    public String customerId;
    public String customerImg;
    public String customerName;
    public String invoiceCount;
    public String invoiceNum;
    public String invoiceTitle;
    public String invoiceType;
    public int isFree;
    public String leaseEndTime;
    public int leaseNoticeStatus;
    public String leaseStartTime;
    public int mealsNum;
    public String moreDetails;
    public int orderStatus;
    public int orderType;
    public String roomTypeCode;
    public String serviceDate;
    public List<ServiceDetailData> serviceDetail;
    public String serviceName;
    /**
     * If the JSON omits it, the value stays at the primitive default 0.0.
     */
    public double totalPrice;
    public String updateTime;
}
