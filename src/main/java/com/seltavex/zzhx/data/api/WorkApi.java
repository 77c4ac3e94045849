package com.seltavex.zzhx.data.api;

import com.seltavex.zzhx.data.model.ResultMsg;
import com.seltavex.zzhx.data.model.RoomData;
import com.seltavex.zzhx.data.model.WorkTotalData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Function：工作api
 */
public interface WorkApi {

    /**
     * GET
     * 工作状态
     */
    @GET("work/workStatus")
    Observable<ResultMsg<String>> getWorkStatus(@Query("property") String requestParam);

    /**
     * POST
     * 各服务不同状态工单数量
     */
    @POST("work/all")
    Observable<ResultMsg<WorkTotalData>> getAllWork(@Query("property") String requestParam);

    /**
     * POST
     * 房间列表
     */
    @POST("work/serviceRoom")
    Observable<ResultMsg<List<RoomData>>> getRoomList(@Query("property") String requestParam);

    /**
     * POST
     * 绑定房间
     */
    @FormUrlEncoded
    @POST("work/bindRoom")
    Observable<ResultMsg<String>> bindRoom(@Field("property") String requestParam);

    /**
     * POST
     * 修改工单状态
     */
    @FormUrlEncoded
    @POST("work/modifyWork")
    Observable<ResultMsg<String>> modifyWorkStatus(@Field("property") String requestParam);

}
