package com.seltavex.zzhx.data.api;

import com.seltavex.zzhx.data.model.ResultMsg;
import com.seltavex.zzhx.data.model.SysUpgradeInfo;
import com.seltavex.zzhx.data.model.login.ResponseLoginInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Function：账号相关api
 */
public interface AccountApi {

    /**
     * POST
     * 登录接口
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<ResultMsg<ResponseLoginInfo>> login(@Field("property") String requestParam);

    /**
     * POST
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("user/sendCode")
    Observable<ResultMsg<String>> sendCode(@Field("property") String requestParam);

    /**
     * POST
     * 验证验证码是否正确
     */
    @FormUrlEncoded
    @POST("user/verifyCode")
    Observable<ResultMsg<String>> verifyCode(@Field("property") String requestParam);

    /**
     * POST
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("user/serviceUserInfo")
    Observable<ResultMsg<ResponseLoginInfo>> serviceUserInfo(@Field("property") String requestParam);

    /**
     * POST
     * 绑定clientId
     */
    @FormUrlEncoded
    @POST("user/updateClientId")
    Observable<ResultMsg<String>> updateClientId(@Field("property") String requestParam);

    /**
     * POST
     * 解绑clientId
     */
    @FormUrlEncoded
    @POST("user/unBindClientId")
    Observable<ResultMsg<String>> unBindClientId(@Field("property") String requestParam);

    /**
     * POST
     * 系统版本升级
     */
    @FormUrlEncoded
    @POST("user/sysUpgrade")
    Observable<ResultMsg<SysUpgradeInfo>> sysUpgrade(@Field("property") String requestParam);

}
