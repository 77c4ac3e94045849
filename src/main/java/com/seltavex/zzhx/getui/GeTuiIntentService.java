/*
 * Push SDK callback service that stores each clientId it receives in a static field and logs it.
 */
package com.seltavex.zzhx.getui;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.seltavex.zzhx.tools.MyLog;

/**
 * 接收推送服务的回调；clientId 由 MainActivity 上报给服务器。
 */
public class GeTuiIntentService extends GTIntentService {

    /**
     * Null until the SDK delivers a clientId; overwritten on every delivery.
     */
    public static String gtClientId;

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        gtClientId = clientid;
        MyLog.i("GeTuiIntentService", "clientId:" + clientid);
    }
}
