package com.seltavex.zzhx.data.api;

import com.seltavex.zzhx.data.model.OrderData;
import com.seltavex.zzhx.data.model.OrderDetailData;
import com.seltavex.zzhx.data.model.ResultMsg;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Function：订单api
 */
public interface OrderApi {

    /**
     * POST
     * 获取订单列表
     */
    @POST("order/orderlist")
    Observable<ResultMsg<List<OrderData>>> getOrderList(@Query("property") String requestParam);

    /**
     * POST
     * 获取订单详情
     */
    @POST("order/detail")
    Observable<ResultMsg<OrderDetailData>> getOrderDetail(@Query("property") String requestParam);

    /**
     * POST
     * 修改订单状态
     */
    @FormUrlEncoded
    @POST("order/modifyOrder")
    Observable<ResultMsg<String>> modifyOrder(@Field("property") String requestParam);

    /**
     * POST
     * 推送消息
     */
    @FormUrlEncoded
    @POST("order/pushNews")
    Observable<ResultMsg<String>> pushNews(@Field("property") String requestParam);
}
