/*
 * Builds and caches the single ApiService and holds the values put on every request. getDefault
 * rebuilds the service whenever BaseUrl has changed since the last build. Its interceptor reads
 * userAgent, deviceInfo and UserManager.user_id on each request, so values set later still take
 * effect. initMap adds the common user_id field, and getGuid gives an id that lasts for the
 * process.
 */
package com.solvimex.bilinxing.api;

import android.text.TextUtils;

import com.solvimex.bilinxing.manager.UserManager;

import java.util.Map;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 描 述： 网络入口；服务器地址取自设置（系统属性 bilinxing.base_url），默认是占位主机
 */
public class Api {

    public static String BaseUrl = System.getProperty("bilinxing.base_url", "https://api.example/");
    /**
     * Read once when the class loads, so a later change to BaseUrl does not reach it.
     */
    public static String DEBUG_Url = System.getProperty("bilinxing.debug_url", BaseUrl);

    private static String userAgent = "";
    private static String deviceInfo = "";
    private static String guid;
    private static ApiService service;
    private static String serviceUrl;

    public static synchronized ApiService getDefault() {
        // Comparing with serviceUrl lets a changed BaseUrl take effect on the next call. Retrofit
        // rejects a base URL that does not end in '/'.
        if (service == null || !BaseUrl.equals(serviceUrl)) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request.Builder b = chain.request().newBuilder()
                        .header("User-Agent", userAgent)
                        .header("deviceInfo", deviceInfo);
                // The user_id header is added only while someone is logged in, and it is read per
                // request rather than when the client is built.
                if (!TextUtils.isEmpty(UserManager.user_id)) {
                    b.header("user_id", UserManager.user_id);
                }
                return chain.proceed(b.build());
            }).build();
            service = new Retrofit.Builder().baseUrl(BaseUrl).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiService.class);
            serviceUrl = BaseUrl;
        }
        return service;
    }

    /**
     * 给请求参数加上公共参数
     */
    public static Map<String, String> initMap(Map<String, String> params, String url) {
        // A user_id the caller put in params wins. Only a missing one is filled in, and only when
        // someone is logged in. The map passed in is changed in place and returned.
        if (!TextUtils.isEmpty(UserManager.user_id) && !params.containsKey("user_id")) {
            params.put("user_id", UserManager.user_id);
        }
        return params;
    }

    public static void setDefaultUseragent(String ua) {
        // Keeps only printable ASCII (space through '~'), because OkHttp rejects header values
        // with other characters. For example, a tab or a non-Latin letter in the agent string is
        // removed. A null argument throws.
        userAgent = ua.replaceAll("[^\\x20-\\x7e]", "");
    }

    public static void setDeviceInfo(String info) {
        deviceInfo = info.replaceAll("[^\\x20-\\x7e]", "");
    }

    public static synchronized String getGuid() {
        if (guid == null) {
            // Thirty-two hex characters, random for each process and not stored.
            guid = UUID.randomUUID().toString().replace("-", "");
        }
        return guid;
    }
}
