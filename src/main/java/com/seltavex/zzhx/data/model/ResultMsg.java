/*
 * Envelope that each API response is parsed into, holding the errorCode, message and a typed data
 * payload; RxFunction compares code with SUCCESS to separate good results from errors.
 */
package com.seltavex.zzhx.data.model;

import com.google.gson.annotations.SerializedName;
import com.seltavex.zzhx.tools.MyLog;

/**
 * Function：请求返回实体类
 *
 */
public class ResultMsg<T> {

    private final String TAG = ResultMsg.class.getSimpleName();

    public static final int TOKEN_ERR = 401;//token失效
    public static final int SUCCESS = 200;//成功

    @SerializedName("errorCode")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public T data;

    public ResultMsg() {
    }

    /**
     * Only this constructor logs the result; Gson fills parsed responses through the no-argument
     * constructor.
     */
    public ResultMsg(int code, String msg, T data) {
        this.code = code;
        this.message = msg;
        this.data = data;

        MyLog.e(TAG, "请求结果 code:" + code + " ---->message:" + msg);
    }

}
