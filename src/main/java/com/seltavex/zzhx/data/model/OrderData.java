/*
 * Order-list entry filled from the order list response by Gson; being Serializable, it can be
 * written whole through Java serialization.
 */
package com.seltavex.zzhx.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Function：订单列表实体
 *
 */
public class OrderData implements Serializable {

    public String acceptDate;
    public String attr;
    public String bisOrderCode;
    public String bisOrderId;
    public String createTime;
    public String customerId;
    public String customerName;
    public String invoiceCount;
    public String leaseEndTime;
    public int leaseNoticeStatus;
    public String leaseStartTime;
    public int mealsNum;
    public String moreDetails;
    public int orderStatus;
    public int orderType;
    public String roomTypeCode;
    public String serviceDate;
    /**
     * Each goods line of the order; ServiceDetailData is Serializable too, so the lines serialize
     * along with the order.
     */
    public List<ServiceDetailData> serviceDetail;
    public String serviceName;

}
