/*
 * OkHttp interceptor that finds the JSON string sent in the parameter named property, either in
 * the URL or in a form POST body. It replaces that string with a copy enriched with the user's
 * token and device details from UserManager and the utilcode helpers. Requests in neither form
 * pass through unchanged.
 */
package com.seltavex.zzhx.data;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonObject;
import com.seltavex.zzhx.tools.MyLog;
import com.seltavex.zzhx.utils.GsonUtil;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加token
 */
public class TokenInterceptor implements Interceptor {
    public final static String TAG = TokenInterceptor.class.getSimpleName();

    private static final String JSON_PARAM = "property";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // The URL case wins: a POST that also carries property in its query string is handled
        // here, and its body is left as it is.
        if ("GET".equalsIgnoreCase(request.method()) || request.url().queryParameter(JSON_PARAM) != null) {
            //处理get 方式（及参数在url上的post）的 token
            String json = request.url().queryParameter(JSON_PARAM);
            String newJson = addTokenField(json);
            // Removing before adding keeps exactly one property parameter instead of appending a
            // second copy.
            HttpUrl newHttpUrl = request.url().newBuilder()
                    .removeAllQueryParameters(JSON_PARAM)
                    .addQueryParameter(JSON_PARAM, newJson)
                    .build();
            builder.url(newHttpUrl);
        } else if ("POST".equalsIgnoreCase(request.method()) && request.body() instanceof FormBody) {
            //处理post 方式的 token
            FormBody oldBody = (FormBody) request.body();
            FormBody.Builder newFormBodyBuilder = new FormBody.Builder();
            for (int i = 0; i < oldBody.size(); ++i) {
                if (JSON_PARAM.equals(oldBody.name(i))) {
                    String json = oldBody.value(i);
                    String newJson = addTokenField(json);
                    newFormBodyBuilder.add(JSON_PARAM, newJson);
                } else {
                    // Other fields are copied in their already-encoded form so they are not
                    // encoded twice. The property value is read decoded and re-added with add,
                    // which encodes it once.
                    newFormBodyBuilder.addEncoded(oldBody.encodedName(i), oldBody.encodedValue(i));
                }
            }
            builder.post(newFormBodyBuilder.build());
        }
        return chain.proceed(builder.build());
    }

    /**
     * Returns the input unchanged when it is empty or when any step throws, so a failure while
     * enriching sends the original JSON. addProperty overwrites keys of the same name. For
     * example, {"serviceUser":"u1","deviceType":5} leaves with deviceType 0, version, language and
     * ip, plus token only when logged in, and mac unless the lookup returned the wifi-off message.
     */
    private String addTokenField(String json) {
        if (TextUtils.isEmpty(json)) {
            return json;
        }

        String newJson = json;

        try {
            JsonObject map = GsonUtil.fromJson(json, JsonObject.class);
            if (!TextUtils.isEmpty(UserManager.get().getToken())) {
                map.addProperty("token", UserManager.get().getToken());
            }
            map.addProperty("deviceType", 0);
            map.addProperty("version", UserManager.get().getVersion());
            map.addProperty("language", UserManager.get().getLanguageType());

            //取不到mac地址时不上传
            String macAddress = DeviceUtils.getMacAddress();
            if (!"please open wifi".equals(macAddress)) {
                map.addProperty("mac", macAddress);
            }

            // true asks the utility for an IPv4 address.
            map.addProperty("ip", NetworkUtils.getIPAddress(true));
            newJson = GsonUtil.toJson(map);
        } catch (Throwable e) {
            MyLog.e(TAG, "添加token异常");
            newJson = json;
        }

        return newJson;
    }
}
