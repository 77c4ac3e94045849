/*
 * Single entry point for the app's HTTP API. It builds one OkHttp client and Retrofit instance,
 * creates the account, order and work service interfaces, and exposes one method per request. Each
 * method packs its arguments into a map, turns the map into one JSON string with GsonUtil, calls
 * the matching interface method and composes RxFunction transformers onto the result. init must
 * run once with a Context; until then get returns null.
 */
package com.seltavex.zzhx.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.seltavex.zzhx.common.Common;
import com.seltavex.zzhx.data.api.AccountApi;
import com.seltavex.zzhx.data.api.OrderApi;
import com.seltavex.zzhx.data.api.WorkApi;
import com.seltavex.zzhx.data.gsonconverter.DoubleConverter;
import com.seltavex.zzhx.data.gsonconverter.FloatConverter;
import com.seltavex.zzhx.data.gsonconverter.IntConverter;
import com.seltavex.zzhx.data.model.OrderData;
import com.seltavex.zzhx.data.model.OrderDetailData;
import com.seltavex.zzhx.data.model.ResultMsg;
import com.seltavex.zzhx.data.model.RoomData;
import com.seltavex.zzhx.data.model.SysUpgradeInfo;
import com.seltavex.zzhx.data.model.WorkTotalData;
import com.seltavex.zzhx.data.model.login.ResponseLoginInfo;
import com.seltavex.zzhx.data.rx.RxFunction;
import com.seltavex.zzhx.utils.GsonUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DataManager {
    private static final String ARG_PAGE = "pageNumber";
    private static final String ARG_SIZE = "pageSize";

    /**
     * Holds the one instance made by init and stays null until then.
     */
    private static DataManager sDataManager;
    private final static boolean MOCK = false;

    private Context mContext;
    private OkHttpClient mHttpClient;
    private Retrofit mRetrofit;
    private AccountApi mAccountApi;//登录
    private OrderApi mOrderApi;//订单
    private WorkApi mWorkApi;//工作

    /**
     * Synchronized so concurrent first calls create only one instance; later calls are ignored.
     * The application context is kept so that no Activity is held.
     */
    public static synchronized void init(Context context) {
        if (sDataManager == null) {
            sDataManager = new DataManager(context.getApplicationContext());
        }
    }

    /**
     * Not synchronized, and returns null until init has run.
     */
    public static final DataManager get() {
        return sDataManager;
    }

    private DataManager(Context context) {
        mContext = context;

        // TokenInterceptor, added to this client, rewrites a request's JSON parameter named
        // property to add the token and device fields before the request is sent.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        //retrofit 拦截器
        httpClientBuilder.addInterceptor(new TokenInterceptor());
        // Reads and writes may each take up to 30 seconds, and connecting up to 15. After that the
        // call fails with an IOException, which MyObserver reports as a network error or as the
        // no-network message.
        httpClientBuilder.readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .connectTimeout(15000L, TimeUnit.MILLISECONDS);

        mHttpClient = httpClientBuilder.build();

        // Gson treats float and Float, double and Double, int and Integer as separate types, so
        // each converter is registered for both forms to cover primitive and boxed fields.
        // serializeNulls writes null fields instead of dropping them.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")//设置全局日期格式

                //为某个类型注册类型适配器
                .registerTypeAdapter(float.class, new FloatConverter())
                .registerTypeAdapter(Float.class, new FloatConverter())

                .registerTypeAdapter(double.class, new DoubleConverter())
                .registerTypeAdapter(Double.class, new DoubleConverter())

                .registerTypeAdapter(int.class, new IntConverter())
                .registerTypeAdapter(Integer.class, new IntConverter())

                .serializeNulls()//输出null属性
                .create();

        // The base URL comes from the zzhx.api.url system property when it is set, otherwise from
        // the built-in default, and Retrofit requires it to end in a slash. validateEagerly(false)
        // defers checking each interface method's annotations until that method is first called.
        mRetrofit = new Retrofit.Builder().client(mHttpClient)
                //系统属性 zzhx.api.url 可指向别的服务器（如本机的替身服务器）
                .baseUrl(System.getProperty("zzhx.api.url", "http://api-server.example:8484/api/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .validateEagerly(false)
                .build();

        // Retrofit builds the service implementations as proxies, and all three share the same
        // client, converters and call adapter.
        mAccountApi = mRetrofit.create(AccountApi.class);

        mOrderApi = mRetrofit.create(OrderApi.class);

        mWorkApi = mRetrofit.create(WorkApi.class);

    }


    /**
     * 登录
     *
     * @param bisUserName
     * @param bisUserPhone
     * @return
     */
    public Observable<ResponseLoginInfo> login(String bisUserName, String bisUserPhone) {
        // No request is sent here: the RxJava2 call adapter runs the HTTP call each time the
        // returned Observable is subscribed. bisUserType is always sent as the string "2", not as
        // a number.
        Map<String, Object> params = new HashMap<>(3);
        params.put("bisUserName", bisUserName);
        params.put("bisUserPhone", bisUserPhone);
        params.put("bisUserType", "2");
        return mAccountApi.login(GsonUtil.toJson(params)).compose(RxFunction.loadData()).compose(RxFunction.errorIfNullData());
    }

    /**
     * 获取验证码
     *
     * @param bisUserPhone
     * @return
     */
    public Observable<ResultMsg> sendCode(String bisUserPhone, String userName) {
        // For example, sendCode("5550100", "user1") puts bisUserPhone "5550100" and bisUserName
        // "user1" into the map. The key order in the JSON follows the HashMap, not the order of
        // the put calls.
        Map<String, Object> params = new HashMap<>(2);
        params.put("bisUserPhone", bisUserPhone);
        params.put("bisUserName", userName);
        return mAccountApi.sendCode(GsonUtil.toJson(params)).compose(RxFunction.loadData());
    }

    /**
     * 验证验证码
     *
     * @param bisUserPhone
     * @param code
     * @return
     */
    public Observable<ResultMsg> verifyCode(String bisUserPhone, String code, String bisUserName) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("bisUserPhone", bisUserPhone);
        params.put("code", code);
        params.put("bisUserName", bisUserName);
        return mAccountApi.verifyCode(GsonUtil.toJson(params)).compose(RxFunction.loadData());
    }

    /**
     * 更新个推cid
     *
     * @param userId
     * @param cid
     * @return
     */
    public Observable<ResultMsg> updateClientId(String userId, String cid) {
        // The keys here are bisUserId and gtClientId, unlike the order and work calls, which
        // identify the user as serviceUser.
        Map<String, Object> params = new HashMap<>(2);
        params.put("bisUserId", userId);
        params.put("gtClientId", cid);
        return mAccountApi.updateClientId(GsonUtil.toJson(params)).compose(RxFunction.loadData());
    }

    /**
     * 解绑cid
     *
     * @param userId
     * @return
     */
    public Observable<ResultMsg> unBindClientId(String userId) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("bisUserId", userId);
        return mAccountApi.unBindClientId(GsonUtil.toJson(params)).compose(RxFunction.loadData());
    }

    /**
     * 通过服务人员id 查询服务人员信息
     *
     * @param serviceUserId
     * @return
     */
    public Observable<ResponseLoginInfo> serviceUserInfo(String serviceUserId) {
        Map<String, Object> params = new HashMap<>(3);
        params.put("serviceUser", serviceUserId);
        return mAccountApi.serviceUserInfo(GsonUtil.toJson(params)).compose(RxFunction.loadData()).compose(RxFunction.errorIfNullData());
    }

    //============================================================================================================

    /**
     * 查询订单列表
     *
     * @param serviceUser 服务人员ID
     * @param orderType   订单类型
     * @param orderStatus 订单状态
     * @param page        页数
     * @param pageSize
     * @return
     */
    public Observable<List<OrderData>> getOrderList(String serviceUser, int orderType, int orderStatus, int page, int pageSize) {
        // Paging keys come from ARG_PAGE and ARG_SIZE, and all five values go in unchanged. A call
        // with page 2 and pageSize 20 sends pageNumber 2 and pageSize 20, and the ints are boxed
        // to Integer rather than turned into strings.
        Map<String, Object> param = new HashMap<>(1);
        param.put(ARG_PAGE, page);
        param.put(ARG_SIZE, pageSize);
        param.put("serviceUser", serviceUser);
        param.put("orderType", orderType);
        param.put("orderStatus", orderStatus);
        return mOrderApi.getOrderList(GsonUtil.toJson(param)).compose(RxFunction.loadData()).compose(RxFunction.emptyIfNullList());
    }

    /**
     * 查看订单详情
     *
     * @param serviceUser
     * @param bisOrderId
     * @param bisOrderType
     * @param customerId
     * @return
     */
    public Observable<OrderDetailData> getOrderDetail(String serviceUser, String bisOrderId, int bisOrderType, String customerId) {
            Map<String, Object> param = new HashMap<>(1);
            // Only this request sends customerId, with the key taken from Common.CUSTOMER_ID; the
            // bisOrderType argument is sent under the key orderType.
            param.put(Common.CUSTOMER_ID, customerId);
            param.put("serviceUser", serviceUser);
            param.put("bisOrderId", bisOrderId);
            param.put("orderType", bisOrderType);
        return mOrderApi.getOrderDetail(GsonUtil.toJson(param)).compose(RxFunction.loadData()).compose(RxFunction.errorIfNullData());
    }

    /**
     * 修改订单状态
     *
     * @param bisOrderId
     * @param serviceUser
     * @param orderType
     * @param orderStatus
     * @return
     */
    public Observable<ResultMsg> modifyOrder(String bisOrderId, String serviceUser, int orderType, int orderStatus) {
            Map<String, Object> params = new HashMap<>(2);
            params.put("bisOrderId", bisOrderId);
            params.put("serviceUser", serviceUser);
            params.put("orderType", orderType);
            params.put("orderStatus", orderStatus);
        return mOrderApi.modifyOrder(GsonUtil.toJson(params)).compose(RxFunction.loadData());
    }

    /**
     * 催单
     *
     * @param bisOrderId
     * @return
     */
    public Observable<ResultMsg> pushNews(String bisOrderId, int orderType) {

            // Unlike the other order calls, no serviceUser is sent.
            Map<String, Object> params = new HashMap<>(2);
            params.put("bisOrderId", bisOrderId);
            params.put("orderType", orderType);
        return mOrderApi.pushNews(GsonUtil.toJson(params)).compose(RxFunction.loadData());
    }


    //============================================================================================================


    /**
     * 扫描房间 绑定房间  房间Code
     *
     * @param roomTypeCode
     * @param serviceUser
     * @return
     */
    public Observable<ResultMsg> bindRoom(String roomTypeCode, String serviceUser) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("serviceUser", serviceUser);
        params.put("roomTypeCode", roomTypeCode);
        return mWorkApi.bindRoom(GsonUtil.toJson(params)).compose(RxFunction.loadData());
    }

    /**
     * 查询当前工作状态
     *
     * @param serviceUser
     * @return
     */
    public Observable<ResultMsg> getWorkStatus(String serviceUser) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("serviceUser", serviceUser);
        return mWorkApi.getWorkStatus(GsonUtil.toJson(params)).compose(RxFunction.loadData());
    }

    /**
     * 修改工作状态
     *
     * @param isWorking  工作状态（0，未开工，1，已开工）
     * @param serviceUser
     * @return
     */
    public Observable<ResultMsg> modifyWorkStatus(int isWorking, String serviceUser) {
        // isWorking is sent as given. This call does not update the Account held by UserManager,
        // whose isWorking treats only 1 as working.
        Map<String, Object> params = new HashMap<>(2);
        params.put("serviceUser", serviceUser);
        params.put("isWorking", isWorking);
        return mWorkApi.modifyWorkStatus(GsonUtil.toJson(params)).compose(RxFunction.loadData());
    }

    /**
     * 获取房间列表
     *
     * @param serviceUser
     * @return
     */
    public Observable<List<RoomData>> getRoomList(String serviceUser) {
        Map<String, Object> param = new HashMap<>(1);
        param.put("serviceUser", serviceUser);
        return mWorkApi.getRoomList(GsonUtil.toJson(param)).compose(RxFunction.loadData()).compose(RxFunction.errorIfNullData());
    }

    /**
     * 查询累计服务的房间数  和  订单数量
     *
     * @param serviceUser
     * @return
     */
    public Observable<WorkTotalData> getAllWork(String serviceUser) {
        Map<String, Object> param = new HashMap<>(1);
        param.put("serviceUser", serviceUser);
        return mWorkApi.getAllWork(GsonUtil.toJson(param)).compose(RxFunction.loadData()).compose(RxFunction.errorIfNullData());
    }


    //============================================================================================================


    /**
     * 检测app版本更新
     *
     * @return
     */
    public Observable<SysUpgradeInfo> sysUpgrade() {
        Map<String, Object> params = new HashMap<>(2);
        // deviceType 0 matches the value TokenInterceptor writes into every JSON it rewrites, so
        // the two agree.
        params.put("deviceType", 0);
        return mAccountApi.sysUpgrade(GsonUtil.toJson(params)).compose(RxFunction.loadData()).compose(RxFunction.errorIfNullData());
    }

}
