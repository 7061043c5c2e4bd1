/*
 * Static wrappers over Api.getDefault(), one per ApiConstant path. A public method builds a string
 * map with params, sends it either as that map or as a JSON body through body, picks an ApiService
 * call and an optional target type, and passes the Observable to send. Calls that return a raw
 * body go to enqueue instead, which parses them into the same entity shape. send runs the request
 * and convert on the io scheduler, then deliver on the main thread. Only the static noticed field
 * and each listener's codeErrorDefaults counter outlive a call.
 */
package com.solvimex.bilinxing.api;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.ani.FileDownLoadObserver;
import com.solvimex.bilinxing.api.bean.EBBaseEntity;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.bean.AboutBlxBean;
import com.solvimex.bilinxing.bean.AllDTBean;
import com.solvimex.bilinxing.bean.AllGiftListBean;
import com.solvimex.bilinxing.bean.AnonymousChatBean;
import com.solvimex.bilinxing.bean.AnonymousInteractBean;
import com.solvimex.bilinxing.bean.AnonymousInteractItemBean;
import com.solvimex.bilinxing.bean.BackGroundBean;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.CPRankListBean;
import com.solvimex.bilinxing.bean.CarDownBean;
import com.solvimex.bilinxing.bean.CheckAccountPwdBean;
import com.solvimex.bilinxing.bean.CheckUserJoinUnionBean;
import com.solvimex.bilinxing.bean.CounterTitlebean;
import com.solvimex.bilinxing.bean.CouplingInfoBean;
import com.solvimex.bilinxing.bean.CpBean;
import com.solvimex.bilinxing.bean.DTdzanBean;
import com.solvimex.bilinxing.bean.DiyCpsBean;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.DongTaiBean;
import com.solvimex.bilinxing.bean.FInanceBean;
import com.solvimex.bilinxing.bean.FinanceBuyOderListbean;
import com.solvimex.bilinxing.bean.FinanceProxyListBean;
import com.solvimex.bilinxing.bean.FirstChargeActivityBean;
import com.solvimex.bilinxing.bean.FollowAdminBean;
import com.solvimex.bilinxing.bean.FollowBlackBean;
import com.solvimex.bilinxing.bean.FollowRoomBanDanBean;
import com.solvimex.bilinxing.bean.FollowUserBean;
import com.solvimex.bilinxing.bean.FullSeverBroadcastingBean;
import com.solvimex.bilinxing.bean.GetMainBean;
import com.solvimex.bilinxing.bean.GetRedBean;
import com.solvimex.bilinxing.bean.GiftDownBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.GonghuiLIstBean;
import com.solvimex.bilinxing.bean.GroupChatInfobean;
import com.solvimex.bilinxing.bean.GroupChatListBean;
import com.solvimex.bilinxing.bean.GroupMemberBean;
import com.solvimex.bilinxing.bean.GroupUpdataBean;
import com.solvimex.bilinxing.bean.GuardBean;
import com.solvimex.bilinxing.bean.GuildBillBean;
import com.solvimex.bilinxing.bean.HammerBean;
import com.solvimex.bilinxing.bean.HeartMoShiBean;
import com.solvimex.bilinxing.bean.HelpListBean;
import com.solvimex.bilinxing.bean.HomeFastEnterRoomBean;
import com.solvimex.bilinxing.bean.HomeFindMengXinBean;
import com.solvimex.bilinxing.bean.HuiFuBean;
import com.solvimex.bilinxing.bean.HuiFuListBean;
import com.solvimex.bilinxing.bean.IncomeBean;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.IntimateBean;
import com.solvimex.bilinxing.bean.InviteMembersBean;
import com.solvimex.bilinxing.bean.JieZhiLIstBean;
import com.solvimex.bilinxing.bean.LocationBean;
import com.solvimex.bilinxing.bean.MainSyntheticalBean;
import com.solvimex.bilinxing.bean.MeetBean;
import com.solvimex.bilinxing.bean.MengxinListBean;
import com.solvimex.bilinxing.bean.NewGoodsAllbean;
import com.solvimex.bilinxing.bean.NewGoodsCardBean;
import com.solvimex.bilinxing.bean.NewOpenNestBean;
import com.solvimex.bilinxing.bean.NoticeNumBean;
import com.solvimex.bilinxing.bean.OrderInitBean;
import com.solvimex.bilinxing.bean.OrderRoomBean;
import com.solvimex.bilinxing.bean.PartyRecommendBangdanBean;
import com.solvimex.bilinxing.bean.PickStarBean;
import com.solvimex.bilinxing.bean.PingLunBean;
import com.solvimex.bilinxing.bean.PingLunListBean;
import com.solvimex.bilinxing.bean.PrivateRedPacketBean;
import com.solvimex.bilinxing.bean.RankGiftBean;
import com.solvimex.bilinxing.bean.RedBillBean;
import com.solvimex.bilinxing.bean.RedConfigBean;
import com.solvimex.bilinxing.bean.RedEnvelopBean;
import com.solvimex.bilinxing.bean.RedPackageCompetenceBean;
import com.solvimex.bilinxing.bean.RemoveUserListBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomBulletChatBean;
import com.solvimex.bilinxing.bean.RoomGiftBillBean;
import com.solvimex.bilinxing.bean.RoomImgBean;
import com.solvimex.bilinxing.bean.RoomListBean;
import com.solvimex.bilinxing.bean.RoomPkTypeBean;
import com.solvimex.bilinxing.bean.RoomStatBean;
import com.solvimex.bilinxing.bean.RoomTypeBean;
import com.solvimex.bilinxing.bean.RoomWealthXQItem;
import com.solvimex.bilinxing.bean.RunningWaterbean;
import com.solvimex.bilinxing.bean.SayHiBean;
import com.solvimex.bilinxing.bean.SearchBean;
import com.solvimex.bilinxing.bean.SearchListBean;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.bean.SigGHBean;
import com.solvimex.bilinxing.bean.SigLogBean;
import com.solvimex.bilinxing.bean.SigUnionLogBean;
import com.solvimex.bilinxing.bean.SiginInBean;
import com.solvimex.bilinxing.bean.SignedBean;
import com.solvimex.bilinxing.bean.SkillBean;
import com.solvimex.bilinxing.bean.SkillExamineBean;
import com.solvimex.bilinxing.bean.StringBean;
import com.solvimex.bilinxing.bean.SystemVersionBean;
import com.solvimex.bilinxing.bean.TaskDataBean;
import com.solvimex.bilinxing.bean.TemplateBlockBean;
import com.solvimex.bilinxing.bean.ToolsSelectDataBean;
import com.solvimex.bilinxing.bean.TopicDetailBean;
import com.solvimex.bilinxing.bean.TopicListBean;
import com.solvimex.bilinxing.bean.UninInfoBean;
import com.solvimex.bilinxing.bean.UnionConsumeBean;
import com.solvimex.bilinxing.bean.UnionSignBean;
import com.solvimex.bilinxing.bean.UnionVipBean;
import com.solvimex.bilinxing.bean.UpImageBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.UserHomeBean;
import com.solvimex.bilinxing.bean.UserPackBean;
import com.solvimex.bilinxing.bean.WealthDetailListBean;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.bean.WishWallBean;
import com.solvimex.bilinxing.bean.GroupChatReqListBean;
import com.solvimex.bilinxing.bean.GroupAllMemberBean;
import com.solvimex.bilinxing.bean.MIngXIBean;
import com.solvimex.bilinxing.business.login.bean.AreaCodeBean;
import com.solvimex.bilinxing.bean.AnonymousChatSceneBean;
import com.solvimex.bilinxing.bean.WishWallChooseBean;
import com.solvimex.bilinxing.bean.XZbean;
import com.solvimex.bilinxing.bean.ZaDanTcImbean;
import com.solvimex.bilinxing.bean.ZanDanBean;
import com.solvimex.bilinxing.bean.ZhiFuBean;
import com.solvimex.bilinxing.business.bangdan.bean.GuardListBean;
import com.solvimex.bilinxing.business.bangdan.bean.MiYouListBean;
import com.solvimex.bilinxing.business.bangdan.bean.ShouQiListBean;
import com.solvimex.bilinxing.business.my.giftwall.MyGiftWallBean;
import com.solvimex.bilinxing.business.my.knapsack.BagRedBean;
import com.solvimex.bilinxing.business.my.signingsystem.bean.UnionApplyBean;
import com.solvimex.bilinxing.business.my.union.bean.AppointBean;
import com.solvimex.bilinxing.business.my.union.bean.OpenHallLogBean;
import com.solvimex.bilinxing.business.my.union.bean.OpenHallLogTodayBean;
import com.solvimex.bilinxing.business.my.union.bean.RoleListBean;
import com.solvimex.bilinxing.business.my.union.bean.RoomConnsumerBean;
import com.solvimex.bilinxing.business.my.union.bean.UnionApplyJoinBean;
import com.solvimex.bilinxing.business.my.union.bean.UnionDetailsBean;
import com.solvimex.bilinxing.business.my.union.bean.UnionGiftBagBean;
import com.solvimex.bilinxing.business.my.union.bean.UnionHomeBean;
import com.solvimex.bilinxing.business.my.union.bean.UnionMemberListBean;
import com.solvimex.bilinxing.business.my.union.bean.UnionPresidentServiceBean;
import com.solvimex.bilinxing.business.my.union.bean.UnionRoomListBean;
import com.solvimex.bilinxing.business.my.union.bean.UnionShowRoomBean;
import com.solvimex.bilinxing.business.order.bean.OrderCommentBean;
import com.solvimex.bilinxing.business.order.bean.OrderDetailsBean;
import com.solvimex.bilinxing.business.order.bean.OrderHandleAfterStatusBean;
import com.solvimex.bilinxing.business.order.bean.OrderListBean;
import com.solvimex.bilinxing.business.order.bean.OrderSkillBean;
import com.solvimex.bilinxing.business.order.bean.PlaceOrderResponseBean;
import com.solvimex.bilinxing.business.order.bean.SkillDetailsBean;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.other.WeiHuActivity;
import com.solvimex.bilinxing.business.room.bean.RadioStationWishGiftListBean;
import com.solvimex.bilinxing.business.room.bean.RoomBlackListBean;
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawBalanceBean;
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawBean;
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawPrizeListBean;
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawRecordListBean;
import com.solvimex.bilinxing.business.room.bean.RoomShortcutBean;
import com.solvimex.bilinxing.business.room.game.GameJoinBean;
import com.solvimex.bilinxing.business.room.music.MusicBean;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.FansClubDetailsBean;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.LevelListBean;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.MyGuardListBean;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.MyJoinFansClubBean;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.TaskListBean;
import com.solvimex.bilinxing.business.room.radiostationweekchallenge.WeekTaskBean;
import com.solvimex.bilinxing.main.bean.CommonIdsListBean;
import com.solvimex.bilinxing.main.bean.CommonRoomListBean;
import com.solvimex.bilinxing.main.bean.FriendsPlayingBean;
import com.solvimex.bilinxing.main.bean.HomeRoomTypeListBean;
import com.solvimex.bilinxing.main.bean.OrderNewTypeBean;
import com.solvimex.bilinxing.main.bean.OrderNewTypeItemBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.ActivityStackManager;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 描 述： 接口调用。每个方法把参数按键名放进请求，调 ApiService（路径见 ApiConstant），
 * 结果由同一个观察者在主线程交给 ResponseListener：code 0 走 success(data)，
 * 要求验证设备走 onVerificationDevice，维护中打开维护页（不再回调），其它 code 依次走 onCodeError(code, msg)、
 * onCodeError(code, 整个 EBBaseEntity)、onCodeError(code)，三种都走到默认实现时再走 error(msg)，网络失败走 error。
 * ApiService 里没有同名或同类型的方法时走 getJson，data 按调用方要的类型转换。
 */
public class PublicApi {

    /** 不读结果的请求用它 */
    private static final ResponseListener<Object> QUIET = new ResponseListener<Object>() {
        // Only success and error are overridden. Non-zero codes still go through
        // ResponseListener's own onCodeError defaults, and a maintenance code still opens the
        // notice screen even for these fire-and-forget calls.
        @Override
        public void success(Object data) {
        }

        @Override
        public void error(String msg) {
        }
    };

    /**
     * RequestBody.create encodes the JSON string in the charset named here.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Looked up on every call, so a changed Api.BaseUrl takes effect on the next request.
     */
    private static ApiService api() {
        return Api.getDefault();
    }

    /**
     * 参数表：键, 值, 键, 值 …；null 不放，字符串、数字、布尔原样，其它对象转成 json
     */
    static Map<String, String> params(Object... kv) {
        Map<String, String> p = new HashMap<>();
        // Walks key/value pairs. An odd number of arguments throws ArrayIndexOutOfBoundsException
        // at the last key, a key that is not a String throws ClassCastException, and a repeated
        // key keeps its last value.
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) {
                // Example: params("room_id", "12", "page", 3, "p3", true, "x", null) gives
                // room_id=12, page=3 and p3=true, with no x. A List passed as a value would become
                // its JSON text instead.
                boolean plain = v instanceof String || v instanceof Number || v instanceof Boolean;
                p.put((String) kv[i], plain ? String.valueOf(v) : GsonUtil.toJson(v));
            }
        }
        // initMap then adds the logged-in user_id unless a user_id key is present. A null user_id
        // argument is therefore dropped here and replaced by the current user's id.
        return Api.initMap(p, Api.BaseUrl);
    }

    /**
     * Every value is a string by now, so the body carries numbers and booleans as quoted text, for
     * example {"page":"3"}.
     */
    static RequestBody body(Map<String, String> params) {
        return RequestBody.create(JSON, GsonUtil.toJson(params));
    }

    /**
     * 共用的观察者：io 线程请求和转换，主线程回调
     */
    static <T> void send(Observable<? extends EBBaseEntity<?>> request, Type type, ResponseListener<T> listener) {
        // Subscribing starts the request at once. A failure of the request or of convert reaches
        // error with the throwable's message, which can be null. With RxJava 2, an exception
        // thrown from a listener callback inside deliver is also routed to the error lambda.
        request.subscribeOn(Schedulers.io())
                .map(entity -> convert(entity, type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> deliver(entity, listener), t -> listener.error(t.getMessage()));
    }

    /** 返回 ResponseBody 的接口：读成 {code, msg, data} 后同 send */
    static <T> void enqueue(Call<ResponseBody> call, Type type, ResponseListener<T> listener) {
        // fromCallable runs call.execute() on the io thread that send subscribes on. An
        // IOException from the network ends in error, and so does a null body, which is Retrofit's
        // answer for a non-2xx status (for example "HTTP 500").
        send(Observable.fromCallable(() -> {
            Response<ResponseBody> response = call.execute();
            if (response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            // Parsing into EBBaseEntity<JsonElement> leaves data as raw JSON so convert can give
            // it the caller's type afterwards. string() reads the body and closes it.
            EBBaseEntity<JsonElement> entity = GsonUtil.getGson().fromJson(response.body().string(),
                    new TypeToken<EBBaseEntity<JsonElement>>() {
                    }.getType());
            return entity;
        }), type, listener);
    }

    /**
     * Converts only when a type is given and the data is a JsonElement; data already typed by an
     * ApiService method passes through unchanged. With Object.class, Gson gives its generic forms:
     * an object becomes a map, the number 3 becomes the Double 3.0, and an array becomes an
     * ArrayList. JSONObject.class gives an org.json object, and array data then fails with a
     * JSONException that reaches error.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static EBBaseEntity<?> convert(EBBaseEntity entity, Type type) throws Exception {
        if (type != null && entity.getData() instanceof JsonElement) {
            JsonElement data = (JsonElement) entity.getData();
            // JSON null becomes Java null, so code 0 can still call success(null).
            if (data.isJsonNull()) {
                entity.setData(null);
            } else if (type == JSONObject.class) {
                entity.setData(new JSONObject(data.toString()));
            } else {
                entity.setData(GsonUtil.getGson().fromJson(data, type));
            }
        }
        return entity;
    }

    /** The app whose maintenance notice is started. */
    private static Context noticed;

    /**
     * Runs on the main thread, and one branch runs per answer. The maintenance branch calls
     * nothing on the listener, so the caller gets neither success nor error for that code.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(EBBaseEntity entity, ResponseListener listener) {
        int code = entity.getCode();
        if (code == 0) {
            listener.success(entity.getData());
        } else if (code == ResponseListener.CODE_VERIFY_DEVICE) {
            listener.onVerificationDevice();
        } else if (code == ResponseListener.CODE_MAINTENANCE) {
            // One notice: its screen (type "2", no way out) stays while the app runs, and answers that come
            // before it has started see it only as the app's notice on its way.
            if (!(ActivityStackManager.getInstance().getTopActivity() instanceof WeiHuActivity) && noticed != Utils.getContext()) {
                noticed = Utils.getContext();
                LauncherActivity.goToWeiHu(Utils.getContext(), entity.getMsg(), "2");
            }
        } else {
            // Reset for each answer, because the check after the three calls reads only what those
            // calls left here. A value kept from an earlier answer on the same listener would skew
            // the check.
            listener.codeErrorDefaults = 0;
            // All three overloads are called in this order with the same code. Overriding one of
            // them does not stop the other two from running.
            listener.onCodeError(code, entity.getMsg());
            listener.onCodeError(code, (Object) entity);
            listener.onCodeError(code);
            if (listener.codeErrorDefaults == 7) {
                listener.error(entity.getMsg());
            }
        }
    }

    /**
     * 下载文件到 dir/name，进度不报，结果交给 observer
     */
    public static void downloadFile(String url, String dir, String name, String md5, FileDownLoadObserver<File> observer) {
        // saveFile runs on the io thread with the response body, and its result goes to observer
        // on the main thread. These answers never pass through deliver, so server codes play no
        // part here.
        api().downLoadFile(url)
                .subscribeOn(Schedulers.io())
                .map(body -> observer.saveFile(body, dir, name))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sent as a JSON body. With type null, the answer keeps the form ApiService's method gives it.
     * A null input or content is left out of the body rather than sent empty.
     */
    public static void addAppealInfo(String order_id, String input, String content, ResponseListener<? super OrderHandleAfterStatusBean> listener) {
        send(api().postOrderNewAppeal(ApiConstant.ADD_APPEAL_INFO, body(params("order_id", order_id, "input", input, "content", content))), null, listener);
    }

    /**
     * The rating goes under the key p3, not star, so star "5" appears in the body as "p3":"5".
     */
    public static void addOrderNewEvaluate(String order_id, String input, String star, ResponseListener<? super OrderHandleAfterStatusBean> listener) {
        send(api().postOrderNewEvaluate(ApiConstant.ADD_ORDER_NEW_EVALUATE, body(params("order_id", order_id, "input", input, "p3", star))), null, listener);
    }

    /**
     * A typed ApiService call with no conversion here. Because the listener is unbounded, success
     * gets whatever data that call declares.
     */
    public static void addRadioStationWishGift(String goods_id, String select_number, ResponseListener<?> listener) {
        send(api().addRadioStationWishGift(ApiConstant.ADD_RADIO_STATION_WISH_GIFT, params("goods_id", goods_id, "select_number", select_number)), null, listener);
    }

    /**
     * An explicit user_id is sent as given. A null one is dropped and initMap puts in the
     * logged-in user's id. success receives Gson's generic form of data, not a bean.
     */
    public static void addSkillInfo(String user_id, String item_id, String label_id, String input, String voice_remote_url, String second, String image_url, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.ADD_SKILL_INFO, params("user_id", user_id, "item_id", item_id, "label_id", label_id, "input", input, "voice_remote_url", voice_remote_url, "second", second, "image_url", image_url)), Object.class, listener);
    }

    /**
     * room_id is the only caller field. Because the type is Object.class, a bare number in data
     * such as 1 arrives as the Double 1.0.
     */
    public static void adROOM_HEART_OPEN(String room_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.AD_ROOM_HEART_OPEN, params("room_id", room_id)), Object.class, listener);
    }

    /**
     * Same request shape as adROOM_HEART_OPEN under another path. A null room_id sends only the
     * user_id that initMap adds.
     */
    public static void adROOM_HEART_SElce(String room_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.AD_ROOM_HEART_SELCE, params("room_id", room_id)), Object.class, listener);
    }

    /**
     * The melee, tally and heart switches differ only by ApiConstant path, so the server tells
     * open from close by path alone.
     */
    public static void adROOMMeleeCLose(String room_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.AD_ROOMMELEE_CLOSE, params("room_id", room_id)), Object.class, listener);
    }

    public static void adROOMMeleeOpen(String room_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.AD_ROOMMELEE_OPEN, params("room_id", room_id)), Object.class, listener);
    }

    public static void adROOMTallyCLose(String room_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.AD_ROOMTALLY_CLOSE, params("room_id", room_id)), Object.class, listener);
    }

    public static void adROOMTallyOPEN(String room_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.AD_ROOMTALLY_OPEN, params("room_id", room_id)), Object.class, listener);
    }

    /**
     * unblock goes out under the key p2. code here is a request field and has nothing to do with
     * the answer's code.
     */
    public static void bloackUser(String code, String unblock, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.BLOACK_USER, params("code", code, "p2", unblock)), Object.class, listener);
    }

    /**
     * No caller fields: the map holds only user_id when someone is logged in, and is empty
     * otherwise.
     */
    public static void checkAccountPwd(ResponseListener<? super CheckAccountPwdBean> listener) {
        send(api().checkAccountPwd(ApiConstant.CHECK_ACCOUNT_PWD, params()), null, listener);
    }

    /**
     * The int is sent as decimal text, so 42 becomes "42".
     */
    public static void deleteRadioStationWishGift(int gift_id, ResponseListener<?> listener) {
        send(api().deleteRadioStationWishGift(ApiConstant.DELETE_RADIO_STATION_WISH_GIFT, params("gift_id", gift_id)), null, listener);
    }

    /**
     * A JSON body with two strings. A null phone_content is simply absent from the body.
     */
    public static void doCheckVerifyCode(String code, String phone_content, ResponseListener<?> listener) {
        send(api().doCheckVerifyCode(ApiConstant.DO_CHECK_VERIFY_CODE, body(params("code", code, "phone_content", phone_content))), null, listener);
    }

    /**
     * Both ids are Object. A String or Number goes out as text, anything else as JSON text, and
     * null is left out.
     */
    public static void fetchUnionVipConsume(Object room_id, Object union_id, ResponseListener<? super UnionConsumeBean> listener) {
        send(api().fetchUnionVipAndConsume(ApiConstant.FETCH_UNION_VIP_CONSUME, params("room_id", room_id, "union_id", union_id)), null, listener);
    }

    /**
     * Same field rules as fetchUnionVipConsume. A different ApiService call types the answer as
     * UnionVipBean.
     */
    public static void fetchUnionVipList(Object room_id, Object union_id, ResponseListener<? super UnionVipBean> listener) {
        send(api().fetchUnionVipList(ApiConstant.FETCH_UNION_VIP_LIST, params("room_id", room_id, "union_id", union_id)), null, listener);
    }

    /**
     * action can be a String, Number or Boolean and is sent as text, so Boolean true becomes
     * "true". A null user_id falls back to the logged-in user through initMap.
     */
    public static void followUser(String user_id, Object action, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.FOLLOW_USER, params("user_id", user_id, "action", action)), Object.class, listener);
    }

    public static void getAboutBlxData(ResponseListener<? super AboutBlxBean> listener) {
        send(api().getAboutBlxData(ApiConstant.GET_ABOUT_BLX_DATA, params()), null, listener);
    }

    public static void getAccountInit(ResponseListener<? super ShareBindBean> listener) {
        send(api().getUserAccountInit(ApiConstant.GET_ACCOUNT_INIT, params()), null, listener);
    }

    /**
     * position goes as p1 and channel as p2, so position 3 is sent as "3". A null channel leaves
     * p2 out.
     */
    public static void getAdCustomer(int position, String channel, ResponseListener<? super ArrayList<BannerBean>> listener) {
        send(api().getBannerList(ApiConstant.GET_AD_CUSTOMER, params("p1", position, "p2", channel)), null, listener);
    }

    /**
     * spring_type is Object. A null value leaves the key out, and the server then sees only p1.
     */
    public static void getAdCustomerForRoom(int position, Object spring_type, ResponseListener<? super ArrayList<BannerBean>> listener) {
        send(api().getBannerList(ApiConstant.GET_AD_CUSTOMER_FOR_ROOM, params("p1", position, "spring_type", spring_type)), null, listener);
    }

    public static void getAllSkill(ResponseListener<? super ArrayList<SkillBean>> listener) {
        send(api().getAllSkill(ApiConstant.GET_ALL_SKILL, params()), null, listener);
    }

    /**
     * The second argument goes under the key p2 exactly as given.
     */
    public static void getAnalysisStatRoomList(String room_id, String p2, ResponseListener<? super RoomStatBean> listener) {
        send(api().getAnalysisStatRoomList(ApiConstant.GET_ANALYSIS_STAT_ROOM_LIST, params("room_id", room_id, "p2", p2)), null, listener);
    }

    public static void getAnonymousAction(String scene_id, ResponseListener<? super AnonymousInteractBean> listener) {
        send(api().getAnonymousAction(ApiConstant.GET_ANONYMOUS_ACTION, params("scene_id", scene_id)), null, listener);
    }

    /**
     * id and scene_id are ints sent as text, while room_id and user_id are strings. A null user_id
     * becomes the logged-in user's id.
     */
    public static void getAnonymousActionSend(String room_id, String user_id, int id, int scene_id, ResponseListener<? super AnonymousInteractItemBean> listener) {
        send(api().getAnonymousActionSend(ApiConstant.GET_ANONYMOUS_ACTION_SEND, params("room_id", room_id, "user_id", user_id, "id", id, "scene_id", scene_id)), null, listener);
    }

    /**
     * The answer is read only through Gson's generic form, so a caller gets maps and Doubles, not
     * beans.
     */
    public static void getAnonymousChatQuit(String room_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ANONYMOUS_CHAT_QUIT, params("room_id", room_id)), Object.class, listener);
    }

    /**
     * confrim_type is an int sent as text. A null user_id falls back to the logged-in user through
     * initMap.
     */
    public static void getAnonymousExchangeConfrim(String room_id, String ope_type, String user_id, int confrim_type, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ANONYMOUS_EXCHANGE_CONFRIM, params("room_id", room_id, "ope_type", ope_type, "user_id", user_id, "confrim_type", confrim_type)), Object.class, listener);
    }

    public static void getAnonymousInfo(String scene_id, ResponseListener<? super AnonymousChatBean> listener) {
        send(api().getAnonymousInfo(ApiConstant.GET_ANONYMOUS_INFO, params("scene_id", scene_id)), null, listener);
    }

    /**
     * Reuses ApiService.getAnonymousInfo with another path and the key another_scene_id, so the
     * answer has the same AnonymousChatBean shape as getAnonymousInfo.
     */
    public static void getAnonymousMapping(String another_scene_id, ResponseListener<? super AnonymousChatBean> listener) {
        send(api().getAnonymousInfo(ApiConstant.GET_ANONYMOUS_MAPPING, params("another_scene_id", another_scene_id)), null, listener);
    }

    /**
     * With type null, data arrives as the list ApiService declares, or null when the answer has no
     * data. The scene list screen handles that null.
     */
    public static void getAnonymousSceneList(ResponseListener<? super List<AnonymousChatSceneBean>> listener) {
        send(api().getAnonymousSceneList(ApiConstant.GET_ANONYMOUS_SCENE_LIST, params()), null, listener);
    }

    /**
     * type is an int sent as text beside room_id and user_id. A null user_id is replaced by the
     * logged-in user's id.
     */
    public static void getAnonymousSendExchange(String room_id, int type, String user_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ANONYMOUS_SEND_EXCHANGE, params("room_id", room_id, "type", type, "user_id", user_id)), Object.class, listener);
    }

    public static void getAreaCodeList(ResponseListener<? super AreaCodeBean> listener) {
        send(api().getAreaCodeList(ApiConstant.GET_AREA_CODE_LIST, params()), null, listener);
    }

    /**
     * The only field is the user_id that initMap adds, and only when someone is logged in.
     */
    public static void getAuditUserInfo(ResponseListener<? super SkillExamineBean> listener) {
        send(api().getAuditUserInfo(ApiConstant.GET_AUDIT_USER_INFO, params()), null, listener);
    }

    /**
     * Paging uses page_index and page_size, both ints sent as text, for example "1" and "20".
     * getBangdanMiyou and getBangdanShouqi use the same fields.
     */
    public static void getBangdanGuard(String type, int page_index, int page_size, ResponseListener<? super GuardListBean> listener) {
        send(api().getBangdanGuardList(ApiConstant.GET_BANGDAN_GUARD, params("type", type, "page_index", page_index, "page_size", page_size)), null, listener);
    }

    public static void getBangdanMiyou(String type, int page_index, int page_size, ResponseListener<? super MiYouListBean> listener) {
        send(api().getBangdanMiYouList(ApiConstant.GET_BANGDAN_MIYOU, params("type", type, "page_index", page_index, "page_size", page_size)), null, listener);
    }

    public static void getBangdanShouqi(String type, int page_index, int page_size, ResponseListener<? super ShouQiListBean> listener) {
        send(api().getBangdanShouqiList(ApiConstant.GET_BANGDAN_SHOUQI, params("type", type, "page_index", page_index, "page_size", page_size)), null, listener);
    }

    public static void getBannerList(ResponseListener<? super ArrayList<BannerBean>> listener) {
        send(api().getBannerList(ApiConstant.GET_BANNER_LIST, params()), null, listener);
    }

    /**
     * Converted here from getJson's raw data with FollowUserBean.class, while getBrowseList gets
     * the same bean from a typed ApiService call.
     */
    public static void getBlackList(String p1, String page, ResponseListener<? super FollowUserBean> listener) {
        send(api().getJson(ApiConstant.GET_BLACK_LIST, params("p1", p1, "page", page)), FollowUserBean.class, listener);
    }

    /**
     * cancel is Object and goes out as p3. Boolean false becomes "false", and null leaves p3 out.
     */
    public static void getBlackListSet(String roomid, String id, Object cancel, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_BLACK_LIST_SET, params("roomid", roomid, "id", id, "p3", cancel)), Object.class, listener);
    }

    public static void getBrowseList(String p1, String page, ResponseListener<? super FollowUserBean> listener) {
        send(api().getFollowUserList(ApiConstant.GET_BROWSE_LIST, params("p1", p1, "page", page)), null, listener);
    }

    /**
     * Accepting a call answers with a room, through the same getRoomJoin call used to join rooms.
     */
    public static void getCallAccept(String call_id, String user_id, ResponseListener<? super RoomBean> listener) {
        send(api().getRoomJoin(ApiConstant.GET_CALL_ACCEPT, params("call_id", call_id, "user_id", user_id)), null, listener);
    }

    public static void getCallAllUser(ResponseListener<? super ArrayList<UserBean>> listener) {
        send(api().getUserInfoList(ApiConstant.GET_CALL_ALL_USER, params()), null, listener);
    }

    /**
     * Reuses getRoomLuckDrawRule only for its String answer type. The three filters go out under
     * their own keys, and any null filter is left out.
     */
    public static void getCallCall(String spend_type, String tag_id, String gender_id, ResponseListener<? super String> listener) {
        send(api().getRoomLuckDrawRule(ApiConstant.GET_CALL_CALL, params("spend_type", spend_type, "tag_id", tag_id, "gender_id", gender_id)), null, listener);
    }

    /**
     * getCallCancel, getCallQuit, getCallRob and getCallStep all send only call_id, so they differ
     * by path alone.
     */
    public static void getCallCancel(String call_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_CALL_CANCEL, params("call_id", call_id)), Object.class, listener);
    }

    /**
     * The call setup is read through getOrderInitBean, which types the answer as OrderInitBean.
     */
    public static void getCallInit(ResponseListener<? super OrderInitBean> listener) {
        send(api().getOrderInitBean(ApiConstant.GET_CALL_INIT, params()), null, listener);
    }

    public static void getCallQuit(String call_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_CALL_QUIT, params("call_id", call_id)), Object.class, listener);
    }

    public static void getCallRob(String call_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_CALL_ROB, params("call_id", call_id)), Object.class, listener);
    }

    /**
     * Room data for a call comes through getOrderRoomBean. call_id is the only caller field.
     */
    public static void getCallRoomInit(String call_id, ResponseListener<? super OrderRoomBean> listener) {
        send(api().getOrderRoomBean(ApiConstant.GET_CALL_ROOM_INIT, params("call_id", call_id)), null, listener);
    }

    public static void getCallStep(String call_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_CALL_STEP, params("call_id", call_id)), Object.class, listener);
    }

    /**
     * Recommended users come back as a SayHiBean through getSayHiBean.
     */
    public static void getCallUserRecommend(ResponseListener<? super SayHiBean> listener) {
        send(api().getSayHiBean(ApiConstant.GET_CALL_USER_RECOMMEND, params()), null, listener);
    }

    /**
     * A null user_id is dropped, and initMap then sends the logged-in user's id in its place.
     */
    public static void getCancelPTMaiApply(String room_id, String user_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_CANCEL_PTMAI_APPLY, params("room_id", room_id, "user_id", user_id)), Object.class, listener);
    }

    public static void getCaptchaCode(String photo, ResponseListener<? super com.solvimex.bilinxing.bean.captchaCodeBean> listener) {
        send(api().getCaptchaCode(ApiConstant.GET_CAPTCHA_CODE, params("photo", photo)), null, listener);
    }

    /**
     * tz and photo go as separate fields. success gets Gson's generic data.
     */
    public static void getCaptchaCodeCheck(String tz, String photo, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_CAPTCHA_CODE_CHECK, params("tz", tz, "photo", photo)), Object.class, listener);
    }

    /**
     * The TypeToken asks for List<CarDownBean>. Gson builds an ArrayList for List, which matches
     * the ArrayList the listener expects.
     */
    public static void getCarDown(ResponseListener<? super ArrayList<CarDownBean>> listener) {
        send(api().getJson(ApiConstant.GET_CAR_DOWN, params()), new TypeToken<List<CarDownBean>>() {
        }.getType(), listener);
    }

    /**
     * type and page are ints, so type 1 and page 2 go out as "1" and "2".
     */
    public static void getCelebrityCharts(int type, int page, ResponseListener<? super FollowRoomBanDanBean> listener) {
        send(api().getRoomSelfCharts(ApiConstant.GET_CELEBRITY_CHARTS, params("type", type, "page", page)), null, listener);
    }

    /**
     * Shares getWealthRankList with the charm, reputation and wealth lists; only the path differs.
     */
    public static void getCelebrityRankList(ResponseListener<? super ArrayList<WealthRankListBean.ListBean>> listener) {
        send(api().getWealthRankList(ApiConstant.GET_CELEBRITY_RANK_LIST, params()), null, listener);
    }

    public static void getCharmCharts(int type, int page, ResponseListener<? super FollowRoomBanDanBean> listener) {
        send(api().getRoomSelfCharts(ApiConstant.GET_CHARM_CHARTS, params("type", type, "page", page)), null, listener);
    }

    /**
     * The Fix variant pages with page_index and page_size instead of page, under its own path.
     */
    public static void getCharmChartsFix(int type, int page_index, int page_size, ResponseListener<? super FollowRoomBanDanBean> listener) {
        send(api().getRoomSelfCharts(ApiConstant.GET_CHARM_CHARTS_FIX, params("type", type, "page_index", page_index, "page_size", page_size)), null, listener);
    }

    public static void getCharnRankList(ResponseListener<? super ArrayList<WealthRankListBean.ListBean>> listener) {
        send(api().getWealthRankList(ApiConstant.GET_CHARN_RANK_LIST, params()), null, listener);
    }

    /**
     * A null user_id is replaced by the logged-in user's id, so the request then names the
     * caller's own account.
     */
    public static void getChatUser(String user_id, ResponseListener<? super UserBean> listener) {
        send(api().getUserInfo(ApiConstant.GET_CHAT_USER, params("user_id", user_id)), null, listener);
    }

    public static void getCheckPlatPhone(String phone_content, String area_code, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_CHECK_PLAT_PHONE, params("phone_content", phone_content, "area_code", area_code)), Object.class, listener);
    }

    public static void getClearScreen(String room_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_CLEAR_SCREEN, params("room_id", room_id)), Object.class, listener);
    }

    public static void getCLoseRoom(String room_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_CLOSE_ROOM, params("room_id", room_id)), Object.class, listener);
    }

    /**
     * close is Object and sent as p2, so Integer 1 becomes "1".
     */
    public static void getCLoseVolumeRoom(String room_id, Object close, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_CLOSE_VOLUME_ROOM, params("room_id", room_id, "p2", close)), Object.class, listener);
    }

    public static void getCommentDelte(String comment_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_COMMENT_DELTE, params("comment_id", comment_id)), Object.class, listener);
    }

    /**
     * A JSON body. The voice fields may be null, and they are then left out of the body.
     */
    public static void getCommentFabu(String content_id, String lng, String lat, String come_text, String voiec_url, String voi_sec, ResponseListener<? super PingLunBean> listener) {
        send(api().getCommentFabu(ApiConstant.GET_COMMENT_FABU, body(params("content_id", content_id, "lng", lng, "lat", lat, "come_text", come_text, "voiec_url", voiec_url, "voi_sec", voi_sec))), null, listener);
    }

    /**
     * like goes under p1. A Boolean becomes "true" or "false", and a Number becomes its decimal
     * text.
     */
    public static void getCommentLike(Object like, String comment_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_COMMENT_LIKE, params("p1", like, "comment_id", comment_id)), Object.class, listener);
    }

    /**
     * lng and lat are strings and are sent unchanged. Paging is by page.
     */
    public static void getCommentList(String content_id, String lng, String lat, String page, ResponseListener<? super PingLunListBean> listener) {
        send(api().getCommentList(ApiConstant.GET_COMMENT_LIST, params("content_id", content_id, "lng", lng, "lat", lat, "page", page)), null, listener);
    }

    /**
     * set is a primitive boolean sent as p3, so it is always present as "true" or "false".
     */
    public static void getConsortiumChange(String room_id, String user_id, boolean set, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_CONSORTIUM_CHANGE, params("room_id", room_id, "user_id", user_id, "p3", set)), Object.class, listener);
    }

    /**
     * roomId becomes p1. Both arguments are Object, so a value that is not a String, Number or
     * Boolean goes out as JSON text.
     */
    public static void getCounterTitleLists(Object roomId, Object p2, ResponseListener<? super CounterTitlebean> listener) {
        send(api().getCounterTitleLists(ApiConstant.GET_COUNTER_TITLE_LISTS, params("p1", roomId, "p2", p2)), null, listener);
    }

    /**
     * A null user_id falls back to the logged-in user through initMap.
     */
    public static void getCouplingInfo(String user_id, ResponseListener<? super CouplingInfoBean> listener) {
        send(api().getCouplingInfo(ApiConstant.GET_COUPLING_INFO, params("user_id", user_id)), null, listener);
    }

    public static void getCouplingReplace(String ring_id, String ring_record_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_COUPLING_REPLACE, params("ring_id", ring_id, "ring_record_id", ring_record_id)), Object.class, listener);
    }

    public static void getCouplingUpdate(String cp_sign, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_COUPLING_UPDATE, params("cp_sign", cp_sign)), Object.class, listener);
    }

    /**
     * amount is the caller's text and is sent as is; no numeric check happens here.
     */
    public static void getDiamondToPearl(String amount, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_DIAMOND_TO_PEARL, params("amount", amount)), Object.class, listener);
    }

    public static void getFinancediamondDetailList(String page, ResponseListener<? super MIngXIBean> listener) {
        send(api().getFinancediamondDetailList(ApiConstant.GET_FINANCEDIAMOND_DETAIL_LIST, params("page", page)), null, listener);
    }

    public static void getGroupAllMember(String group_id, ResponseListener<? super GroupAllMemberBean> listener) {
        send(api().getGroupAllMember(ApiConstant.GET_GROUP_ALL_MEMBER, params("group_id", group_id)), null, listener);
    }

    public static void getGroupChatReq(String group_id, ResponseListener<? super GroupChatReqListBean> listener) {
        send(api().getGroupChatReq(ApiConstant.GET_GROUP_CHAT_REQ, params("group_id", group_id)), null, listener);
    }

    /**
     * star is a String here, unlike the int fields elsewhere, and is sent unchanged.
     */
    public static void getMeetEvaluate(String room_id, String star, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_MEET_EVALUATE, params("room_id", room_id, "star", star)), Object.class, listener);
    }

    public static void getRedeemCode(String code, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_REDEEM_CODE, params("code", code)), Object.class, listener);
    }

    /**
     * Both values are plain strings in the map; nothing is hashed or masked here.
     */
    public static void getUserVerify(String real_name, String id_card, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_USER_VERIFY, params("real_name", real_name, "id_card", id_card)), Object.class, listener);
    }

    public static void getcpAccept(String uid, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GETCP_ACCEPT, params("uid", uid)), Object.class, listener);
    }

    public static void getCpBean(String usid, ResponseListener<? super CpBean> listener) {
        send(api().getCpbean(ApiConstant.GET_CP_BEAN, params("usid", usid)), null, listener);
    }

    public static void getcpCancel(ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GETCP_CANCEL, params()), Object.class, listener);
    }

    /**
     * Reuses getUserInfo with the CP path, so the answer is a UserBean.
     */
    public static void getCPInfo(String user_code, ResponseListener<? super UserBean> listener) {
        send(api().getUserInfo(ApiConstant.GET_CPINFO, params("user_code", user_code)), null, listener);
    }

    public static void getCPRankList(String page, ResponseListener<? super CPRankListBean> listener) {
        send(api().getCPRankList(ApiConstant.GET_CPRANK_LIST, params("page", page)), null, listener);
    }

    public static void getcpRefused(String uid, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GETCP_REFUSED, params("uid", uid)), Object.class, listener);
    }

    /**
     * A null user_id would be replaced by the logged-in user's own id through initMap.
     */
    public static void getcpReq(String user_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GETCP_REQ, params("user_id", user_id)), Object.class, listener);
    }

    /**
     * The rules arrive inside a PingLunBean through getRoomCPRules. p1 is the only caller field.
     */
    public static void getCPRules(String p1, ResponseListener<? super PingLunBean> listener) {
        send(api().getRoomCPRules(ApiConstant.GET_CPRULES, params("p1", p1)), null, listener);
    }

    public static void getCpStatus(int type, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_CP_STATUS, params("type", type)), Object.class, listener);
    }

    public static void getDeleteTRENDS(String content_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_DELETE_TRENDS, params("content_id", content_id)), Object.class, listener);
    }

    public static void getDiyAttrie(String id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_DIY_ATTRIE, params("id", id)), Object.class, listener);
    }

    /**
     * The int goes under p1 as decimal text.
     */
    public static void getDiyCancel(int type, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_DIY_CANCEL, params("p1", type)), Object.class, listener);
    }

    /**
     * The three-string overload sends tp, page and from_type. The four-string overload below sends
     * p1 to p4 to the same path, and Java picks between them by argument count.
     */
    public static void getDiyGoodList(String tp, String page, String from_type, ResponseListener<? super DiyMallBean> listener) {
        send(api().getDiyGoodList(ApiConstant.GET_DIY_GOOD_LIST, params("tp", tp, "page", page, "from_type", from_type)), null, listener);
    }

    /**
     * Same path and answer as the three-string overload, but under keys p1 to p4.
     */
    public static void getDiyGoodList(String p1, String p2, String p3, String p4, ResponseListener<? super DiyMallBean> listener) {
        send(api().getDiyGoodList(ApiConstant.GET_DIY_GOOD_LIST, params("p1", p1, "p2", p2, "p3", p3, "p4", p4)), null, listener);
    }

    /**
     * cid is Object, so a list or a bean goes out as JSON text and a number as its text.
     */
    public static void getDongtai(Object cid, String lng, String lat, ResponseListener<? super DongTaiBean> listener) {
        send(api().getDongtai(ApiConstant.GET_DONGTAI, params("cid", cid, "lng", lng, "lat", lat)), null, listener);
    }

    /**
     * city, lon, lat and topics are Object. A number such as 30.5 goes out as "30.5", a list of
     * topics as JSON text, and any null field is left out.
     */
    public static void getDongtaiFAbu(String type, String content, String post_url, String voice_time, Object city, Object lon, Object lat, String cover_url, Object topics, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_DONGTAI_FABU, params("type", type, "content", content, "post_url", post_url, "voice_time", voice_time, "city", city, "lon", lon, "lat", lat, "cover_url", cover_url, "topics", topics)), Object.class, listener);
    }

    /**
     * type and page are ints, while us, longitude and latitude are strings. A null coordinate is
     * left out.
     */
    public static void getDongtaiList(int type, int page, String us, String longitude, String latitude, ResponseListener<? super AllDTBean> listener) {
        send(api().getDongtaiList(ApiConstant.GET_DONGTAI_LIST, params("type", type, "page", page, "us", us, "longitude", longitude, "latitude", latitude)), null, listener);
    }

    public static void getFansserlist(String type, String page, ResponseListener<? super FollowUserBean> listener) {
        send(api().getFollowUserList(ApiConstant.GET_FANSSERLIST, params("type", type, "page", page)), null, listener);
    }

    public static void getFInanceBean(ResponseListener<? super FInanceBean> listener) {
        send(api().getFInanceBean(ApiConstant.GET_FINANCE_BEAN, params()), null, listener);
    }

    /**
     * Bought orders. getFinanceGiveOderListbean reads given orders through the same ApiService
     * call under its own path.
     */
    public static void getFinanceBuyOderListbean(String page, ResponseListener<? super FinanceBuyOderListbean> listener) {
        send(api().getFinanceBuyOderListbean(ApiConstant.GET_FINANCE_BUY_ODER_LISTBEAN, params("page", page)), null, listener);
    }

    /**
     * The body holds only user_id, or is {} when nobody is logged in. Reuses getDLInvitationCode
     * for its UserBean answer.
     */
    public static void getFinanceCash(ResponseListener<? super UserBean> listener) {
        send(api().getDLInvitationCode(ApiConstant.GET_FINANCE_CASH, body(params())), null, listener);
    }

    public static void getFinanceGiveOderListbean(String page, ResponseListener<? super FinanceBuyOderListbean> listener) {
        send(api().getFinanceBuyOderListbean(ApiConstant.GET_FINANCE_GIVE_ODER_LISTBEAN, params("page", page)), null, listener);
    }

    public static void getFinancekekeDetailList(String page, ResponseListener<? super com.solvimex.bilinxing.bean.kekebiBean> listener) {
        send(api().getFinanceKekeDetailList(ApiConstant.GET_FINANCEKEKE_DETAIL_LIST, params("page", page)), null, listener);
    }

    /**
     * The rules are converted with ChongZhiBean.class. The listener is unbounded, so nothing at
     * compile time ties it to that bean.
     */
    public static void getFinancePealPLayRuler(ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_FINANCE_PEAL_PLAY_RULER, params()), com.solvimex.bilinxing.bean.ChongZhiBean.class, listener);
    }

    /**
     * Same conversion as getFinancePealPLayRuler under the other path.
     */
    public static void getFinancePLayRuler(ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_FINANCE_PLAY_RULER, params()), com.solvimex.bilinxing.bean.ChongZhiBean.class, listener);
    }

    public static void getFinanceProxyListBean(String page, ResponseListener<? super FinanceProxyListBean> listener) {
        send(api().getFinanceProxyListBean(ApiConstant.GET_FINANCE_PROXY_LIST_BEAN, params("page", page)), null, listener);
    }

    /**
     * number is a string and is not parsed here.
     */
    public static void getFinanceProxyOrder(String p1, String number, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_FINANCE_PROXY_ORDER, params("p1", p1, "number", number)), Object.class, listener);
    }

    /**
     * A null user_id becomes the logged-in user's id through initMap.
     */
    public static void getFinanceProxyRecharge(String user_id, String number, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_FINANCE_PROXY_RECHARGE, params("user_id", user_id, "number", number)), Object.class, listener);
    }

    /**
     * Both ints are sent as text. getRoomCharts types the answer as RoomListBean.
     */
    public static void getFinanceRoomSelfWealthCharts(int type, int page, ResponseListener<? super RoomListBean> listener) {
        send(api().getRoomCharts(ApiConstant.GET_FINANCE_ROOM_SELF_WEALTH_CHARTS, params("type", type, "page", page)), null, listener);
    }

    /**
     * The Fix variant pages with page_index and page_size.
     */
    public static void getFinanceRoomSelfWealthChartsFix(int type, int page_index, int page_size, ResponseListener<? super RoomListBean> listener) {
        send(api().getRoomCharts(ApiConstant.GET_FINANCE_ROOM_SELF_WEALTH_CHARTS_FIX, params("type", type, "page_index", page_index, "page_size", page_size)), null, listener);
    }

    /**
     * kais and jies go out as given, beside time and page. Any null one is left out.
     */
    public static void getFinanceRoomWealthDetailLIst(String room_id, String time, String page, String kais, String jies, ResponseListener<? super RunningWaterbean> listener) {
        send(api().getRoomWealthXQT(ApiConstant.GET_FINANCE_ROOM_WEALTH_DETAIL_LIST, params("room_id", room_id, "time", time, "page", page, "kais", kais, "jies", jies)), null, listener);
    }

    /**
     * The String answer comes through getRoomLuckDrawRule.
     */
    public static void getFinanceRoomWealthWeek(String room_id, ResponseListener<? super String> listener) {
        send(api().getRoomLuckDrawRule(ApiConstant.GET_FINANCE_ROOM_WEALTH_WEEK, params("room_id", room_id)), null, listener);
    }

    public static void getFollowUserlist(String type, String page, ResponseListener<? super FollowUserBean> listener) {
        send(api().getFollowUserList(ApiConstant.GET_FOLLOW_USERLIST, params("type", type, "page", page)), null, listener);
    }

    /**
     * A null user_id falls back to the logged-in user through initMap.
     */
    public static void getFriendOnlineList(String user_id, ResponseListener<? super ArrayList<UserBean>> listener) {
        send(api().getUserInfoList(ApiConstant.GET_FRIEND_ONLINE_LIST, params("user_id", user_id)), null, listener);
    }

    /**
     * content goes under p4, and the other three under their own names.
     */
    public static void getFriendReport(String user_code, String final_pos, String url, String content, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_FRIEND_REPORT, params("user_code", user_code, "final_pos", final_pos, "url", url, "p4", content)), Object.class, listener);
    }

    /**
     * Wraps the caller's listener. The wrapper's success reads three ints from the counts. Errors
     * and device checks pass straight through. Code errors go back to deliver with the caller's
     * listener, so the caller's own code-error steps run. A missing count key makes get return
     * null, and getAsInt then throws.
     */
    @SuppressWarnings("unchecked")
    public static void getFriendsCounts(ResponseListener<?> listener) {
        // 关注、粉丝、访客数先放进当前用户的资料（主线程，交给调用方之前），调用方从那里读
        send(api().getJson(ApiConstant.GET_FRIENDS_COUNTS, params()), JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void success(JsonObject counts) {
                UserBean user = UserManager.getInstance().getUserBean();
                user.setFollows_count(counts.get("follows_count").getAsInt());
                user.setFans_count(counts.get("fans_count").getAsInt());
                user.setVisitors_count(counts.get("visitor_count").getAsInt());
                ((ResponseListener<Object>) listener).success(counts);
            }

            @Override
            public void error(String msg) {
                // A failure of the request itself reaches the caller's error directly.
                listener.error(msg);
            }

            @Override
            public void onVerificationDevice() {
                listener.onVerificationDevice();
            }

            @Override
            public void onCodeError(int code, Object entity) {
                // Re-enters deliver with the whole entity, so the caller's onCodeError overloads
                // and the caller's own counter decide whether error follows.
                deliver((EBBaseEntity) entity, listener);
            }
        });
    }

    /**
     * Converted here with IntimateBean.class from getJson's raw data.
     */
    public static void getFriendsIntimate(String id, ResponseListener<? super IntimateBean> listener) {
        send(api().getJson(ApiConstant.GET_FRIENDS_INTIMATE, params("id", id)), IntimateBean.class, listener);
    }

    public static void getFriendsMsgAuth(String target_id, ResponseListener<?> listener) {
        // 调用方读整个 {code, msg, data}（data.auth、data.is_friends 和 msg）
        send(api().getJson(ApiConstant.GET_FRIENDS_MSG_AUTH, params("target_id", target_id)).map(e -> {
            // Runs on the io thread before convert. A null data is stored as JSON null. deliver
            // still checks the code, so success only ever sees the wrapped object with code 0.
            com.google.gson.JsonObject whole = new com.google.gson.JsonObject();
            whole.addProperty("code", e.getCode());
            whole.addProperty("msg", e.getMsg());
            whole.add("data", e.getData());
            e.setData(whole);
            return e;
        }), JSONObject.class, listener);
    }

    public static void getFriendsUserlist(String type, String page, ResponseListener<? super FollowUserBean> listener) {
        send(api().getFollowUserList(ApiConstant.GET_FRIENDS_USERLIST, params("type", type, "page", page)), null, listener);
    }

    /**
     * toUserIds goes out as p2. p5 is sent as its text, or as JSON text when it is a list or bean.
     */
    public static void getGiftBagGive(String p1, String toUserIds, String gift_id, String cho_num, Object p5, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_GIFT_BAG_GIVE, params("p1", p1, "p2", toUserIds, "gift_id", gift_id, "cho_num", cho_num, "p5", p5)), Object.class, listener);
    }

    /**
     * The body is {} or just user_id. The typed call returns a GiftListBean.
     */
    public static void getGiftBagList(ResponseListener<? super GiftListBean> listener) {
        send(api().getGiftpagList(ApiConstant.GET_GIFT_BAG_LIST, body(params())), null, listener);
    }

    /**
     * p6 is Object and is left out when null. num is a string and is not parsed.
     */
    public static void getGiftGive(String type, String room_id, String to_user_ids, String gift_id, String num, Object p6, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_GIFT_GIVE, params("type", type, "room_id", room_id, "to_user_ids", to_user_ids, "gift_id", gift_id, "num", num, "p6", p6)), Object.class, listener);
    }

    /**
     * room_id is Object inside a JSON body, so Integer 12 is sent as "12".
     */
    public static void getGiftList(String p1, Object room_id, ResponseListener<? super GiftListBean> listener) {
        send(api().getGiftpagList(ApiConstant.GET_GIFT_LIST, body(params("p1", p1, "room_id", room_id))), null, listener);
    }

    public static void getGiftDown(ResponseListener<? super ArrayList<GiftDownBean>> listener) {
        send(api().getGiftDown(ApiConstant.GET_GIFT_DOWN, params()), null, listener);
    }

    public static void getGiftOneToOne(ResponseListener<? super ArrayList<RankGiftBean.ListBean.GiftBean>> listener) {
        send(api().getGiftOneToOne(ApiConstant.GET_GIFT_ONE_TO_ONE, params()), null, listener);
    }

    /**
     * ff and used are sent exactly as given.
     */
    public static void getGiftPearBagGive(String room_id, String ff, String gift_id, String used, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_GIFT_PEAR_BAG_GIVE, params("room_id", room_id, "ff", ff, "gift_id", gift_id, "used", used)), Object.class, listener);
    }

    public static void getGiftPearBagList(ResponseListener<? super GiftListBean> listener) {
        send(api().getGiftpagList(ApiConstant.GET_GIFT_PEAR_BAG_LIST, body(params())), null, listener);
    }

    public static void getGiftPearlGive(String p1, String room_id, String ff, String gift_id, String cho_num, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_GIFT_PEARL_GIVE, params("p1", p1, "room_id", room_id, "ff", ff, "gift_id", gift_id, "cho_num", cho_num)), Object.class, listener);
    }

    public static void getGiftPearlList(ResponseListener<? super GiftListBean> listener) {
        send(api().getGiftpagList(ApiConstant.GET_GIFT_PEARL_LIST, body(params())), null, listener);
    }

    /**
     * The search text goes under the single key s.
     */
    public static void getGongHuiList(String s, ResponseListener<? super GonghuiLIstBean> listener) {
        send(api().getGongHuiList(ApiConstant.GET_GONG_HUI_LIST, params("s", s)), null, listener);
    }

    public static void getGongHuiSigInfo(String un_id, ResponseListener<? super SigGHBean> listener) {
        send(api().getGongHuiSigInfo(ApiConstant.GET_GONG_HUI_SIG_INFO, params("un_id", un_id)), null, listener);
    }

    /**
     * p6 is Object and p7 is an int. A p7 of 0 is still sent as "0", because only null values are
     * dropped.
     */
    public static void getGoodsBuy(String goods_type, String goods_id, String final_user_ids, String room_id, String cho_num, Object p6, int p7, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_GOODS_BUY, params("goods_type", goods_type, "goods_id", goods_id, "final_user_ids", final_user_ids, "room_id", room_id, "cho_num", cho_num, "p6", p6, "p7", p7)), Object.class, listener);
    }

    public static void getGoodsCp(String page, ResponseListener<? super DiyCpsBean> listener) {
        send(api().getGoodsCp(ApiConstant.GET_GOODS_CP, params("page", page)), null, listener);
    }

    /**
     * The give counterpart of getGoodsBuy, with a single user_id and is_egg. A null user_id falls
     * back to the logged-in user.
     */
    public static void getGoodsGive(String goods_type, String goods_id, String user_id, String room_id, String cho_num, Object p6, int p7, String is_egg, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_GOODS_GIVE, params("goods_type", goods_type, "goods_id", goods_id, "user_id", user_id, "room_id", room_id, "cho_num", cho_num, "p6", p6, "p7", p7, "is_egg", is_egg)), Object.class, listener);
    }

    /**
     * room_id2 is Object. When it is null, only room_id and cun_id go out.
     */
    public static void getGoodsList(String room_id, Object room_id2, String cun_id, ResponseListener<? super NewGoodsAllbean> listener) {
        send(api().getGoodslis(ApiConstant.GET_GOODS_LIST, params("room_id", room_id, "room_id2", room_id2, "cun_id", cun_id)), null, listener);
    }

    /**
     * The one-argument overload. The two-argument one below adds p2 to the same path.
     */
    public static void getGoodslist(String room_id, ResponseListener<? super NewGoodsAllbean> listener) {
        send(api().getGoodslis(ApiConstant.GET_GOODSLIST, params("room_id", room_id)), null, listener);
    }

    public static void getGoodslist(String room_id, Object p2, ResponseListener<? super NewGoodsAllbean> listener) {
        send(api().getGoodslis(ApiConstant.GET_GOODSLIST, params("room_id", room_id, "p2", p2)), null, listener);
    }

    public static void getGoodsMylist(String room_id, ResponseListener<? super NewGoodsAllbean> listener) {
        send(api().getGoodslis(ApiConstant.GET_GOODS_MYLIST, params("room_id", room_id)), null, listener);
    }

    /**
     * A JSON body with five payment fields. Reuses getPassWordLogin for its UserBean answer.
     */
    public static void getGoodsShooping(String final_pay_type, String user_id, String goods_id, String sku_id, String timestamp_correction, ResponseListener<? super UserBean> listener) {
        send(api().getPassWordLogin(ApiConstant.GET_GOODS_SHOOPING, body(params("final_pay_type", final_pay_type, "user_id", user_id, "goods_id", goods_id, "sku_id", sku_id, "timestamp_correction", timestamp_correction))), null, listener);
    }

    public static void getGroupChatDetail(String target_id, ResponseListener<? super GroupChatInfobean> listener) {
        send(api().getGroupChatDetail(ApiConstant.GET_GROUP_CHAT_DETAIL, params("target_id", target_id)), null, listener);
    }

    /**
     * Same key as getGroupChatDetail, with a different path and ApiService call.
     */
    public static void getGroupChatinfo(String target_id, ResponseListener<? super GroupChatInfobean> listener) {
        send(api().getGroupChatinfo(ApiConstant.GET_GROUP_CHATINFO, params("target_id", target_id)), null, listener);
    }

    public static void getGroupChatlist(ResponseListener<? super GroupChatListBean> listener) {
        send(api().getGroupChatlist(ApiConstant.GET_GROUP_CHATLIST, params()), null, listener);
    }

    /**
     * Goes through enqueue: the Call runs synchronously on the io thread, and its raw body is
     * parsed into code, msg and data. A non-2xx status ends in error with "HTTP " plus the status.
     */
    public static void getGroupKickout(String group_id, String user_id, ResponseListener<?> listener) {
        enqueue(api().getGroupKickout(ApiConstant.GET_GROUP_KICKOUT, params("group_id", group_id, "user_id", user_id)), Object.class, listener);
    }

    public static void getGroupMember(String group_id, String user_id, ResponseListener<? super GroupMemberBean> listener) {
        send(api().getGroupMember(ApiConstant.GET_GROUP_MEMBER, params("group_id", group_id, "user_id", user_id)), null, listener);
    }

    /**
     * A raw-body call like getGroupKickout, so the same HTTP status handling applies.
     */
    public static void getGroupQuit(String group_id, ResponseListener<?> listener) {
        enqueue(api().getGroupQuit(ApiConstant.GET_GROUP_QUIT, params("group_id", group_id)), Object.class, listener);
    }

    /**
     * admin is Object and sent as p3. This is a raw-body call through enqueue.
     */
    public static void getGroupSetAdmin(String group_id, String user_id, Object admin, ResponseListener<?> listener) {
        enqueue(api().getGroupSetAdmin(ApiConstant.GET_GROUP_SET_ADMIN, params("group_id", group_id, "user_id", user_id, "p3", admin)), Object.class, listener);
    }

    /**
     * forbidWords goes into the JSON body as p6.
     */
    public static void getGroupupdata(String group_id, String edittext_name, String image_url, String p4, String edittext_gg, String forbidWords, ResponseListener<? super GroupUpdataBean> listener) {
        send(api().getGroupupdata(ApiConstant.GET_GROUPUPDATA, body(params("group_id", group_id, "edittext_name", edittext_name, "image_url", image_url, "p4", p4, "edittext_gg", edittext_gg, "p6", forbidWords))), null, listener);
    }

    /**
     * getScreenList gives a single BannerBean, not a list.
     */
    public static void getGuangGaoList(ResponseListener<? super BannerBean> listener) {
        send(api().getScreenList(ApiConstant.GET_GUANG_GAO_LIST, params()), null, listener);
    }

    /**
     * Converted with the raw ArrayList.class, so the elements are Gson's generic forms (maps,
     * Doubles, strings), not beans.
     */
    public static void getGuardianCache(String id, String host_id, ResponseListener<? super ArrayList> listener) {
        send(api().getJson(ApiConstant.GET_GUARDIAN_CACHE, params("id", id, "host_id", host_id)), ArrayList.class, listener);
    }

    /**
     * guard_type_id is an int sent as text. A null user_id becomes the logged-in user's id.
     */
    public static void getGuardPurchase(String user_id, int guard_type_id, String room_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_GUARD_PURCHASE, params("user_id", user_id, "guard_type_id", guard_type_id, "room_id", room_id)), Object.class, listener);
    }

    /**
     * Named in full because another GuardListBean is imported from the bangdan package.
     */
    public static void getGuardRank(String user_id, int page, ResponseListener<? super com.solvimex.bilinxing.bean.GuardListBean> listener) {
        send(api().getGuardrank(ApiConstant.GET_GUARD_RANK, params("user_id", user_id, "page", page)), null, listener);
    }

    public static void getGuardType(String user_id, ResponseListener<? super ArrayList<GuardBean>> listener) {
        send(api().getGuardType(ApiConstant.GET_GUARD_TYPE, params("user_id", user_id)), null, listener);
    }

    /**
     * start_time and end_time are longs and go out as their decimal text; no unit change happens
     * here.
     */
    public static void getGuildBill(String union_id, long start_time, long end_time, ResponseListener<? super GuildBillBean> listener) {
        send(api().getGuildBill(ApiConstant.GET_GUILD_BILL, params("union_id", union_id, "start_time", start_time, "end_time", end_time)), null, listener);
    }

    /**
     * start and end go out as p2 and p3, and page as text.
     */
    public static void getGuildRoomBill(String room_id, long start, long end, int page, ResponseListener<? super ArrayList<RoomGiftBillBean>> listener) {
        send(api().getGuildRoomBill(ApiConstant.GET_GUILD_ROOM_BILL, params("room_id", room_id, "p2", start, "p3", end, "page", page)), null, listener);
    }

    /**
     * Shares ApiService.getHammerAdInit with getHammerAdInit below; only the path and the p1 field
     * differ.
     */
    public static void getHammerAdexList(ResponseListener<? super ArrayList<HammerBean>> listener) {
        send(api().getHammerAdInit(ApiConstant.GET_HAMMER_ADEX_LIST, params()), null, listener);
    }

    public static void getHammerAdInit(String p1, ResponseListener<? super ArrayList<HammerBean>> listener) {
        send(api().getHammerAdInit(ApiConstant.GET_HAMMER_AD_INIT, params("p1", p1)), null, listener);
    }

    public static void getHelpList(ResponseListener<? super HelpListBean> listener) {
        send(api().getHelpList(ApiConstant.GET_HELP_LIST, params()), null, listener);
    }

    /**
     * Only common fields are sent, and ApiService types the answer as InitBean.
     */
    public static void getInit(ResponseListener<? super InitBean> listener) {
        send(api().getInit(ApiConstant.GET_INIT, params()), null, listener);
    }

    /**
     * group_id is an int here. This is a raw-body call through enqueue, so HTTP failures report
     * their status.
     */
    public static void getInviteAgree(String p1, int group_id, String p3, ResponseListener<?> listener) {
        enqueue(api().getInviteAgree(ApiConstant.GET_INVITE_AGREE, params("p1", p1, "group_id", group_id, "p3", p3)), Object.class, listener);
    }

    public static void GetInviteMember(String group_id, String page, ResponseListener<? super InviteMembersBean> listener) {
        send(api().GetInviteMember(ApiConstant.GET_INVITE_MEMBER, params("group_id", group_id, "page", page)), null, listener);
    }

    /**
     * The refusal counterpart of getInviteAgree, with the same fields and raw-body handling.
     */
    public static void getInviteRefuse(String p1, int group_id, String p3, ResponseListener<?> listener) {
        enqueue(api().getInviteRefuse(ApiConstant.GET_INVITE_REFUSE, params("p1", p1, "group_id", group_id, "p3", p3)), Object.class, listener);
    }

    public static void getInviUserList(ResponseListener<? super ArrayList<UserBean>> listener) {
        send(api().getInviUserList(ApiConstant.GET_INVI_USER_LIST, params()), null, listener);
    }

    public static void getJieZhiLIst(String uid, String type, ResponseListener<? super ArrayList<JieZhiLIstBean>> listener) {
        send(api().getJieZhiList(ApiConstant.GET_JIE_ZHI_LIST, params("uid", uid, "type", type)), null, listener);
    }

    public static void getJoinPickStar(ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_JOIN_PICK_STAR, params()), Object.class, listener);
    }

    /**
     * like goes as p1, the same shape getCommentLike uses for comments.
     */
    public static void getLikeTRENDS(Object like, String content_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_LIKE_TRENDS, params("p1", like, "content_id", content_id)), Object.class, listener);
    }

    public static void getLocation(String longitude, String latitude, String cx, ResponseListener<? super ArrayList<LocationBean>> listener) {
        send(api().getLocation(ApiConstant.GET_LOCATION, params("longitude", longitude, "latitude", latitude, "cx", cx)), null, listener);
    }

    /**
     * getString types the data as a String.
     */
    public static void getLootingSwitch(ResponseListener<? super String> listener) {
        send(api().getString(ApiConstant.GET_LOOTING_SWITCH, params()), null, listener);
    }

    public static void getMain(String name, ResponseListener<? super GetMainBean> listener) {
        send(api().getMain(ApiConstant.GET_MAIN, params("name", name)), null, listener);
    }

    public static void getMedalPrivate(String status, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_MEDAL_PRIVATE, params("status", status)), Object.class, listener);
    }

    /**
     * is_wear always goes as "true" or "false". xiazai_id is left out when null.
     */
    public static void getMedalWearl(String wear_id, Object xiazai_id, boolean is_wear, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_MEDAL_WEARL, params("wear_id", wear_id, "xiazai_id", xiazai_id, "is_wear", is_wear)), Object.class, listener);
    }

    /**
     * MeetBean is converted here from getJson's raw data.
     */
    public static void getMeetMatchingGet(ResponseListener<? super MeetBean> listener) {
        send(api().getJson(ApiConstant.GET_MEET_MATCHING_GET, params()), MeetBean.class, listener);
    }

    public static void getMeetGiftGive(String room_id, String gift_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_MEET_GIFT_GIVE, params("room_id", room_id, "gift_id", gift_id)), Object.class, listener);
    }

    public static void getMeetLeave(String room_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_MEET_LEAVE, params("room_id", room_id)), Object.class, listener);
    }

    /**
     * The int goes under p1.
     */
    public static void getMeetREFUSED(int p1, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_MEET_REFUSED, params("p1", p1)), Object.class, listener);
    }

    public static void getMeetReport(String user_code, String p2, String ed, String url, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_MEET_REPORT, params("user_code", user_code, "p2", p2, "ed", ed, "url", url)), Object.class, listener);
    }

    public static void getMengxinList(String type, ResponseListener<? super MengxinListBean> listener) {
        send(api().getMengxinList(ApiConstant.GET_MENGXIN_LIST, params("type", type)), null, listener);
    }

    /**
     * The page field is named page1 here, with limit as the page size.
     */
    public static void getMoreBlock(int id, String view_alias_name, int page1, int limit, ResponseListener<? super TemplateBlockBean> listener) {
        send(api().getMoreBlock(ApiConstant.GET_MORE_BLOCK, params("id", id, "view_alias_name", view_alias_name, "page1", page1, "limit", limit)), null, listener);
    }

    public static void getMyBagRed(ResponseListener<? super BagRedBean> listener) {
        send(api().getBagRedInfo(ApiConstant.GET_MY_BAG_RED, params()), null, listener);
    }

    public static void getMyGiftWallList(String user_code, ResponseListener<? super MyGiftWallBean> listener) {
        send(api().getMyGiftWall(ApiConstant.GET_MY_GIFT_WALL_LIST, params("user_code", user_code)), null, listener);
    }

    /**
     * Fire-and-forget: the answer goes to QUIET, so only a maintenance code has any visible
     * effect.
     */
    public static void getMyselefDIy() {
        getMyselefDIy(QUIET);
    }

    public static void getMyselefDIy(ResponseListener<? super ArrayList<DiyMallBean.DiyItemBean>> listener) {
        send(api().getMyselefDIy(ApiConstant.GET_MYSELEF_DIY, params()), null, listener);
    }

    public static void getMyUnHistList(ResponseListener<? super SigLogBean> listener) {
        send(api().getMyUnHistList(ApiConstant.GET_MY_UN_HIST_LIST, params()), null, listener);
    }

    public static void getNoticeNum(ResponseListener<? super NoticeNumBean> listener) {
        send(api().getNoticeNum(ApiConstant.GET_NOTICE_NUM, params()), null, listener);
    }

    public static void getOutZhuChiMai(String roomid, String microphone_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_OUT_ZHU_CHI_MAI, params("roomid", roomid, "microphone_id", microphone_id)), Object.class, listener);
    }

    /**
     * Reuses getInviUserList for its list of UserBean.
     */
    public static void getPaiMaiList(String room_id, ResponseListener<? super ArrayList<UserBean>> listener) {
        send(api().getInviUserList(ApiConstant.GET_PAI_MAI_LIST, params("room_id", room_id)), null, listener);
    }

    public static void getPartyRecommendBangDan(ResponseListener<? super ArrayList<PartyRecommendBangdanBean>> listener) {
        send(api().requestPartyRecommendBangdan(ApiConstant.GET_PARTY_RECOMMEND_BANG_DAN, params()), null, listener);
    }

    /**
     * A JSON body with the password as given; nothing is hashed here.
     */
    public static void getPassWordLogin(String phone, String password, String first, String area_code, ResponseListener<? super UserBean> listener) {
        send(api().getPassWordLogin(ApiConstant.GET_PASS_WORD_LOGIN, body(params("phone", phone, "password", password, "first", first, "area_code", area_code))), null, listener);
    }

    /**
     * rule_id and p3 are ints, zf_type and ext are strings, and all of them go in a JSON body.
     */
    public static void getPayUnified(int rule_id, String zf_type, int p3, String ext, ResponseListener<? super ZhiFuBean> listener) {
        send(api().getPay(ApiConstant.GET_PAY_UNIFIED, body(params("rule_id", rule_id, "zf_type", zf_type, "p3", p3, "ext", ext))), null, listener);
    }

    public static void getPeputationRankList(ResponseListener<? super ArrayList<WealthRankListBean.ListBean>> listener) {
        send(api().getWealthRankList(ApiConstant.GET_PEPUTATION_RANK_LIST, params()), null, listener);
    }

    /**
     * The key is literally "string" and holds the second argument.
     */
    public static void getPhoneCheck(String phone, String string, String area_code, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_PHONE_CHECK, params("phone", phone, "string", string, "area_code", area_code)), Object.class, listener);
    }

    /**
     * Registration goes through getPassWordLogin's UserBean answer, in a JSON body.
     */
    public static void getPhoneRegister(String phone, String code, String password, ResponseListener<? super UserBean> listener) {
        send(api().getPassWordLogin(ApiConstant.GET_PHONE_REGISTER, body(params("phone", phone, "code", code, "password", password))), null, listener);
    }

    public static void getPickBeanState(ResponseListener<? super PickStarBean> listener) {
        send(api().getPickStarBean(ApiConstant.GET_PICK_BEAN_STATE, params()), null, listener);
    }

    public static void getPKlist(ResponseListener<? super ArrayList<MainSyntheticalBean>> listener) {
        send(api().getPKlist(ApiConstant.GET_PKLIST, params()), null, listener);
    }

    /**
     * ed and page are strings. getRoomList types the answer as a list of RoomBean.
     */
    public static void getPKRoomList(String ed, String page, ResponseListener<? super ArrayList<RoomBean>> listener) {
        send(api().getRoomList(ApiConstant.GET_PKROOM_LIST, params("ed", ed, "page", page)), null, listener);
    }

    public static void getPowerCardlist(String room_id, ResponseListener<? super NewGoodsCardBean> listener) {
        send(api().getCard(ApiConstant.GET_POWER_CARDLIST, params("room_id", room_id)), null, listener);
    }

    public static void getPowerCardUse(String room_id, String user_pc_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_POWER_CARD_USE, params("room_id", room_id, "user_pc_id", user_pc_id)), Object.class, listener);
    }

    public static void getPresidentServiceNumData(String union_id, ResponseListener<? super UnionPresidentServiceBean> listener) {
        send(api().getUnionPresidetService(ApiConstant.GET_PRESIDENT_SERVICE_NUM_DATA, params("union_id", union_id)), null, listener);
    }

    public static void getPrivateRedDetail(String packet_id, ResponseListener<? super PrivateRedPacketBean> listener) {
        send(api().getPrivateRedPacketBean(ApiConstant.GET_PRIVATE_RED_DETAIL, params("packet_id", packet_id)), null, listener);
    }

    /**
     * user_id is Object. A null one is dropped, and initMap then adds the logged-in user's id.
     */
    public static void getPropMallBuy(int goods_id, int p2, Object user_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_PROP_MALL_BUY, params("goods_id", goods_id, "p2", p2, "user_id", user_id)), Object.class, listener);
    }

    /**
     * Uses getDiyGoodList for its DiyMallBean answer, with page and p2 as ints.
     */
    public static void getPropMallList(int page, int p2, ResponseListener<? super DiyMallBean> listener) {
        send(api().getDiyGoodList(ApiConstant.GET_PROP_MALL_LIST, params("page", page, "p2", p2)), null, listener);
    }

    public static void getProSuerPackUse(String user_pack_id, String num, String select_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_PRO_SUER_PACK_USE, params("user_pack_id", user_pack_id, "num", num, "select_id", select_id)), Object.class, listener);
    }

    public static void getPTApplyClean(String room_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_PTAPPLY_CLEAN, params("room_id", room_id)), Object.class, listener);
    }

    /**
     * A null user_id becomes the logged-in user's id through initMap.
     */
    public static void getPTIntoReq(String user_id, String room_id, String mid, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_PTINTO_REQ, params("user_id", user_id, "room_id", room_id, "mid", mid)), Object.class, listener);
    }

    public static void getPTJUMP(String room_id, String microphone_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_PTJUMP, params("room_id", room_id, "microphone_id", microphone_id)), Object.class, listener);
    }

    public static void getPTMaiApply(String room_id, String guard_type, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_PTMAI_APPLY, params("room_id", room_id, "guard_type", guard_type)), Object.class, listener);
    }

    /**
     * The key is roomid, not room_id, matching getPTOutReq.
     */
    public static void getPTOUT(String id, String roomid, String mid, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_PTOUT, params("id", id, "roomid", roomid, "mid", mid)), Object.class, listener);
    }

    public static void getPTOutReq(String user_id, String roomid, String mid, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_PTOUT_REQ, params("user_id", user_id, "roomid", roomid, "mid", mid)), Object.class, listener);
    }

    /**
     * boss is always sent as p3, either "true" or "false", with type as an int.
     */
    public static void getPTSetBoss(String room_id, String microphone_id, boolean boss, int type, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_PTSET_BOSS, params("room_id", room_id, "microphone_id", microphone_id, "p3", boss, "type", type)), Object.class, listener);
    }

    /**
     * lock is always sent as p3, either "true" or "false".
     */
    public static void getPTSetLOCK(String room_id, String microphone_id, boolean lock, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_PTSET_LOCK, params("room_id", room_id, "microphone_id", microphone_id, "p3", lock)), Object.class, listener);
    }

    /**
     * getUpImage types the answer as a list of UpImageBean.
     */
    public static void getPutImage(String video_suffix, String type, ResponseListener<? super ArrayList<UpImageBean>> listener) {
        send(api().getUpImage(ApiConstant.GET_PUT_IMAGE, params("video_suffix", video_suffix, "type", type)), null, listener);
    }

    /**
     * A null user_id falls back to the logged-in user through initMap.
     */
    public static void getRadioStationWishGiftList(String user_id, ResponseListener<? super RadioStationWishGiftListBean> listener) {
        send(api().getRadioStationWishGiftList(ApiConstant.GET_RADIO_STATION_WISH_GIFT_LIST, params("user_id", user_id)), null, listener);
    }

    public static void getRadioStationWishGiftMy(ResponseListener<? super RadioStationWishGiftListBean> listener) {
        send(api().getRadioStationWishGiftMy(ApiConstant.GET_RADIO_STATION_WISH_GIFT_MY, params()), null, listener);
    }

    public static void getRankGift(String page, ResponseListener<? super RankGiftBean> listener) {
        send(api().getRankGift(ApiConstant.GET_RANK_GIFT, params("page", page)), null, listener);
    }

    /**
     * Converted with Integer.class, so a data of 5 gives 5. A JSON object as data makes Gson
     * throw, and the caller then gets error.
     */
    public static void getReadComment(String content_id, ResponseListener<? super Integer> listener) {
        send(api().getJson(ApiConstant.GET_READ_COMMENT, params("content_id", content_id)), Integer.class, listener);
    }

    public static void getReadEnvelop(String room_id, ResponseListener<? super ArrayList<RedEnvelopBean>> listener) {
        send(api().getReadEnvelop(ApiConstant.GET_READ_ENVELOP, params("room_id", room_id)), null, listener);
    }

    /**
     * The int id goes out as text. getReadEvenlopDetalis types the list.
     */
    public static void getReadEnvelopDetails(int id, ResponseListener<? super ArrayList<RedEnvelopBean>> listener) {
        send(api().getReadEvenlopDetalis(ApiConstant.GET_READ_ENVELOP_DETAILS, params("id", id)), null, listener);
    }

    public static void getRecieveRoomPearl(String room_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_RECIEVE_ROOM_PEARL, params("room_id", room_id)), Object.class, listener);
    }

    /**
     * start and end are longs sent as p2 and p3, as in getGuildRoomBill.
     */
    public static void getRedBill(String room_id, long start, long end, int page, ResponseListener<? super ArrayList<RedBillBean>> listener) {
        send(api().getRedBill(ApiConstant.GET_RED_BILL, params("room_id", room_id, "p2", start, "p3", end, "page", page)), null, listener);
    }

    public static void getRedCompetence(ResponseListener<? super RedPackageCompetenceBean> listener) {
        send(api().getRedCompetenceData(ApiConstant.GET_RED_COMPETENCE, params()), null, listener);
    }

    public static void getRedConfig(ResponseListener<? super ArrayList<RedConfigBean>> listener) {
        send(api().getRedConfig(ApiConstant.GET_RED_CONFIG, params()), null, listener);
    }

    public static void getRedPacketOneKey(String room_id, String id, ResponseListener<? super RedEnvelopBean> listener) {
        send(api().getRedPacketOneKey(ApiConstant.GET_RED_PACKET_ONE_KEY, params("room_id", room_id, "id", id)), null, listener);
    }

    public static void getRejectPTMaiApply(String room_id, String user_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_REJECT_PTMAI_APPLY, params("room_id", room_id, "user_id", user_id)), Object.class, listener);
    }

    public static void getRemoveUserList(String room_id, ResponseListener<? super ArrayList<RemoveUserListBean>> listener) {
        send(api().getRemoveUserList(ApiConstant.GET_REMOVE_USER_LIST, params("room_id", room_id)), null, listener);
    }

    /**
     * month goes out as p2.
     */
    public static void getRenewSign(String user_id, String month, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_RENEW_SIGN, params("user_id", user_id, "p2", month)), Object.class, listener);
    }

    public static void getREPLYDelte(String reply_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_REPLYDELTE, params("reply_id", reply_id)), Object.class, listener);
    }

    /**
     * A JSON body. p2 and reply_id are Object, so a null reply_id is left out and a Number is sent
     * as text.
     */
    public static void getREPLYFabu(String content_id, Object p2, Object reply_id, String comment_id, String longitude, String latitude, String trim, String vociow, String voi_sec, ResponseListener<? super HuiFuBean> listener) {
        send(api().getReplyFabu(ApiConstant.GET_REPLYFABU, body(params("content_id", content_id, "p2", p2, "reply_id", reply_id, "comment_id", comment_id, "longitude", longitude, "latitude", latitude, "trim", trim, "vociow", vociow, "voi_sec", voi_sec))), null, listener);
    }

    /**
     * Likes a reply with the same p1 shape as getCommentLike.
     */
    public static void getREPLYLike(Object like, String comment_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_REPLYLIKE, params("p1", like, "comment_id", comment_id)), Object.class, listener);
    }

    public static void getReplyList(String comment_id, String longitude, String latitude, String page, ResponseListener<? super HuiFuListBean> listener) {
        send(api().getReplyList(ApiConstant.GET_REPLY_LIST, params("comment_id", comment_id, "longitude", longitude, "latitude", latitude, "page", page)), null, listener);
    }

    public static void getReputationCharts(int type, int page, ResponseListener<? super FollowRoomBanDanBean> listener) {
        send(api().getRoomSelfCharts(ApiConstant.GET_REPUTATION_CHARTS, params("type", type, "page", page)), null, listener);
    }

    public static void getRoomBackground(String room_id, String pic_url, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_BACKGROUND, params("room_id", room_id, "pic_url", pic_url)), Object.class, listener);
    }

    /**
     * type is sent under its own key here, while getRoomSelfCelebrityCharts sends it as p2.
     */
    public static void getRoomBlackCharmCharts(String room_id, Object type, int page, ResponseListener<? super FollowRoomBanDanBean> listener) {
        send(api().getRoomSelfCharts(ApiConstant.GET_ROOM_BLACK_CHARM_CHARTS, params("room_id", room_id, "type", type, "page", page)), null, listener);
    }

    public static void getRoomBlacklist(String room_id, int page, ResponseListener<? super FollowBlackBean> listener) {
        send(api().getBlackList(ApiConstant.GET_ROOM_BLACKLIST, params("room_id", room_id, "page", page)), null, listener);
    }

    public static void getRoomBulletChatData(ResponseListener<? super ArrayList<RoomBulletChatBean>> listener) {
        send(api().getRoomBulletChatData(ApiConstant.GET_ROOM_BULLET_CHAT_DATA, params()), null, listener);
    }

    /**
     * choose_micro_order is an int sent as text, so 3 becomes "3".
     */
    public static void getRoomChangeMicro(String room_id, int choose_micro_order, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_CHANGE_MICRO, params("room_id", room_id, "choose_micro_order", choose_micro_order)), Object.class, listener);
    }

    /**
     * is_collect is Object, so a Boolean becomes "true" or "false" and null leaves it out.
     */
    public static void getRoomCollect(String room_id, Object is_collect, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_COLLECT, params("room_id", room_id, "is_collect", is_collect)), Object.class, listener);
    }

    public static void getRoomCollectList(String page, ResponseListener<? super ArrayList<RoomBean>> listener) {
        send(api().getRoomList(ApiConstant.GET_ROOM_COLLECT_LIST, params("page", page)), null, listener);
    }

    public static void getRoomConsortiumList(String room_id, ResponseListener<? super ArrayList<UserBean>> listener) {
        send(api().getRoomUserList(ApiConstant.GET_ROOM_CONSORTIUM_LIST, params("room_id", room_id)), null, listener);
    }

    public static void getRoomDeleteImgs(String room_id, String id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_DELETE_IMGS, params("room_id", room_id, "id", id)), Object.class, listener);
    }

    /**
     * A JSON body with room_id and page. getGiftpagList types the answer as GiftListBean.
     */
    public static void getRoomDetailGiftList(String room_id, int page, ResponseListener<? super GiftListBean> listener) {
        send(api().getGiftpagList(ApiConstant.GET_ROOM_DETAIL_GIFT_LIST, body(params("room_id", room_id, "page", page))), null, listener);
    }

    /**
     * The five-field overload. name, image_url and room_jj are Object, so a null one leaves its
     * key out of the map.
     */
    public static void getRoomEdit(String room_id, Object name, String content, Object image_url, Object room_jj, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_EDIT, params("room_id", room_id, "name", name, "content", content, "image_url", image_url, "room_jj", room_jj)), Object.class, listener);
    }

    /**
     * The ten-field overload to the same path. area goes as p8 and level as p9, and
     * chose_room_type and id are left out when null.
     */
    public static void getRoomEdit(String room_id, String name, String p3, String image_url, Object p5, int tag_id, Object chose_room_type, Object area, Object level, Object id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_EDIT, params("room_id", room_id, "name", name, "p3", p3, "image_url", image_url, "p5", p5, "tag_id", tag_id, "chose_room_type", chose_room_type, "p8", area, "p9", level, "id", id)), Object.class, listener);
    }

    public static void getRoomExpSpecial(String room_id, String send_server, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_EXP_SPECIAL, params("room_id", room_id, "send_server", send_server)), Object.class, listener);
    }

    public static void getRoomHeartinfo(String roomid, ResponseListener<? super HeartMoShiBean> listener) {
        send(api().getHeartMoData(ApiConstant.GET_ROOM_HEARTINFO, params("roomid", roomid)), null, listener);
    }

    /**
     * A null user_id is replaced by the logged-in user's id.
     */
    public static void getRoomHeartMicroSelect(String roomid, String user_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_HEART_MICRO_SELECT, params("roomid", roomid, "user_id", user_id)), Object.class, listener);
    }

    /**
     * status is an int sent as p2.
     */
    public static void getRoomHotCallState(String room_id, int status, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_HOT_CALL_STATE, params("room_id", room_id, "p2", status)), Object.class, listener);
    }

    public static void getRoomHotCallStatus(String room_id, ResponseListener<? super RoomBean.HotCallBean> listener) {
        send(api().getRoomHotCallStatus(ApiConstant.GET_ROOM_HOT_CALL_STATUS, params("room_id", room_id)), null, listener);
    }

    /**
     * getRoomHotCbdType types a list of strings. The none-type, reco and note-sentence lists share
     * it.
     */
    public static void getRoomHotCbdType(String type_id, ResponseListener<? super ArrayList<String>> listener) {
        send(api().getRoomHotCbdType(ApiConstant.GET_ROOM_HOT_CBD_TYPE, params("type_id", type_id)), null, listener);
    }

    /**
     * The listener is unbounded, and getRoomList types the data as a list of RoomBean.
     */
    public static void getRoomHotHead(String p1, ResponseListener<?> listener) {
        send(api().getRoomList(ApiConstant.GET_ROOM_HOT_HEAD, params("p1", p1)), null, listener);
    }

    /**
     * is_rand is an int sent as text. game_area and game_level are left out when null.
     */
    public static void getRoomHotNoneType(String type_id, Object game_area, Object game_level, int is_rand, ResponseListener<? super ArrayList<String>> listener) {
        send(api().getRoomHotCbdType(ApiConstant.GET_ROOM_HOT_NONE_TYPE, params("type_id", type_id, "game_area", game_area, "game_level", game_level, "is_rand", is_rand)), null, listener);
    }

    public static void getRoomHotReco(ResponseListener<? super ArrayList<String>> listener) {
        send(api().getRoomHotCbdType(ApiConstant.GET_ROOM_HOT_RECO, params()), null, listener);
    }

    /**
     * pageSize goes out as p3.
     */
    public static void getRoomImgList(String room_id, int page, int pageSize, ResponseListener<? super SearchListBean<RoomImgBean>> listener) {
        send(api().getRoomImgList(ApiConstant.GET_ROOM_IMG_LIST, params("room_id", room_id, "page", page, "p3", pageSize)), null, listener);
    }

    /**
     * Reads a room through getRoomJoin's RoomBean answer, without a password field.
     */
    public static void getRoomInfo(String room_id, ResponseListener<? super RoomBean> listener) {
        send(api().getRoomJoin(ApiConstant.GET_ROOM_INFO, params("room_id", room_id)), null, listener);
    }

    /**
     * A null password is left out of the map.
     */
    public static void getRoomJoin(String room_id, String password, ResponseListener<? super RoomBean> listener) {
        send(api().getRoomJoin(ApiConstant.GET_ROOM_JOIN, params("room_id", room_id, "password", password)), null, listener);
    }

    public static void getRoomLaHeiList(String room_id, int page_index, int page_size, ResponseListener<? super RoomBlackListBean> listener) {
        send(api().getRoomLaheiList(ApiConstant.GET_ROOM_LA_HEI_LIST, params("room_id", room_id, "page_index", page_index, "page_size", page_size)), null, listener);
    }

    /**
     * cancel is a String sent as p3. id is Object.
     */
    public static void getRoomLaHeiSetting(String roomid, Object id, String cancel, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_LA_HEI_SETTING, params("roomid", roomid, "id", id, "p3", cancel)), Object.class, listener);
    }

    /**
     * Fire-and-forget through QUIET; only a maintenance code has an effect.
     */
    public static void getRoomLeaveCheck() {
        send(api().getJson(ApiConstant.GET_ROOM_LEAVE_CHECK, params()), Object.class, QUIET);
    }

    public static void getRoomLs(String room_id, String page, ResponseListener<? super AllGiftListBean> listener) {
        send(api().getRoomLs(ApiConstant.GET_ROOM_LS, params("room_id", room_id, "page", page)), null, listener);
    }

    /**
     * A JSON body, with roomId sent as p3.
     */
    public static void getRoomLuckDraw(String type, String number, String roomId, ResponseListener<? super ArrayList<RoomLuckDrawBean>> listener) {
        send(api().getRoomLuckDraw(ApiConstant.GET_ROOM_LUCK_DRAW, body(params("type", type, "number", number, "p3", roomId))), null, listener);
    }

    public static void getRoomLuckDrawBalance(String type, ResponseListener<? super RoomLuckDrawBalanceBean> listener) {
        send(api().getRoomLuckDrawBalance(ApiConstant.GET_ROOM_LUCK_DRAW_BALANCE, params("type", type)), null, listener);
    }

    /**
     * count goes out as text in a JSON body.
     */
    public static void getRoomLuckDrawExchangeProp(String type, String count, ResponseListener<? super RoomLuckDrawBalanceBean> listener) {
        send(api().getRoomLuckDrawExchangeProp(ApiConstant.GET_ROOM_LUCK_DRAW_EXCHANGE_PROP, body(params("type", type, "count", count))), null, listener);
    }

    public static void getRoomLuckDrawPrizeList(String luck_id, ResponseListener<? super ArrayList<RoomLuckDrawPrizeListBean>> listener) {
        send(api().getRoomLuckDrawPrizeList(ApiConstant.GET_ROOM_LUCK_DRAW_PRIZE_LIST, params("luck_id", luck_id)), null, listener);
    }

    public static void getRoomLuckDrawRanking(String luck_id, String p2, ResponseListener<? super ArrayList<RoomLuckDrawRecordListBean>> listener) {
        send(api().getRoomLuckDrawRanking(ApiConstant.GET_ROOM_LUCK_DRAW_RANKING, params("luck_id", luck_id, "p2", p2)), null, listener);
    }

    public static void getRoomLuckDrawRecordList(String luck_id, String page, ResponseListener<? super ArrayList<RoomLuckDrawRecordListBean>> listener) {
        send(api().getRoomLuckDrawRecordList(ApiConstant.GET_ROOM_LUCK_DRAW_RECORD_LIST, params("luck_id", luck_id, "page", page)), null, listener);
    }

    /**
     * getRoomLuckDrawRule types the data as a String, and several other String answers reuse this
     * call.
     */
    public static void getRoomLuckDrawRule(String luck_id, ResponseListener<? super String> listener) {
        send(api().getRoomLuckDrawRule(ApiConstant.GET_ROOM_LUCK_DRAW_RULE, params("luck_id", luck_id)), null, listener);
    }

    public static void getRoomLuckDrawUnitPrice(String type, ResponseListener<? super RoomLuckDrawBalanceBean> listener) {
        send(api().getRoomLuckDrawUnitPrice(ApiConstant.GET_ROOM_LUCK_DRAW_UNIT_PRICE, params("type", type)), null, listener);
    }

    public static void getRoomMicroInto(String room_id, String microphone_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_MICRO_INTO, params("room_id", room_id, "microphone_id", microphone_id)), Object.class, listener);
    }

    /**
     * A null user_id would be replaced by the logged-in user's id.
     */
    public static void getRoomMsgCollcet(String room_id, String user_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_MSG_COLLCET, params("room_id", room_id, "user_id", user_id)), Object.class, listener);
    }

    public static void getRoomMsgWelcome(String room_id, String uid, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_MSG_WELCOME, params("room_id", room_id, "uid", uid)), Object.class, listener);
    }

    public static void getRoomMusicCallBack(String room_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_MUSIC_CALL_BACK, params("room_id", room_id)), Object.class, listener);
    }

    /**
     * page_by_music and page_size are ints. A null search_content is left out.
     */
    public static void getRoomMusicGetList(int page_by_music, int page_size, String search_content, ResponseListener<? super MusicBean> listener) {
        send(api().getMusicBean(ApiConstant.GET_ROOM_MUSIC_GET_LIST, params("page_by_music", page_by_music, "page_size", page_size, "search_content", search_content)), null, listener);
    }

    /**
     * The int goes under p1.
     */
    public static void getRoomNewTypeList(int p1, ResponseListener<? super ArrayList<NewOpenNestBean>> listener) {
        send(api().getNestTypeList(ApiConstant.GET_ROOM_NEW_TYPE_LIST, params("p1", p1)), null, listener);
    }

    public static void getRoomNoteSentences(ResponseListener<? super ArrayList<String>> listener) {
        send(api().getRoomHotCbdType(ApiConstant.GET_ROOM_NOTE_SENTENCES, params()), null, listener);
    }

    /**
     * Converted with Integer.class, so the data must be a number. freeMicro goes as p8, and
     * room_type, area and level are left out when null.
     */
    public static void getRoomOpen(Object room_type, String room_id, String name, String notice, String image, String desc, String type_id, Object freeMicro, String heart, int tag_id, Object area, Object level, ResponseListener<? super Integer> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_OPEN, params("room_type", room_type, "room_id", room_id, "name", name, "notice", notice, "image", image, "desc", desc, "type_id", type_id, "p8", freeMicro, "heart", heart, "tag_id", tag_id, "area", area, "level", level)), Integer.class, listener);
    }

    public static void getRoomPassword(String room_id, String ed, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_PASSWORD, params("room_id", room_id, "ed", ed)), Object.class, listener);
    }

    public static void getRoomPkPublish(String room_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_PK_PUBLISH, params("room_id", room_id)), Object.class, listener);
    }

    /**
     * The value goes under the key s.
     */
    public static void getRoomPkSetPunish(String room_id, String s, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_PK_SET_PUNISH, params("room_id", room_id, "s", s)), Object.class, listener);
    }

    public static void getRoomPkState(String room_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_PK_STATE, params("room_id", room_id)), Object.class, listener);
    }

    /**
     * Same field layout as getFriendReport, with content as p4, under the room path.
     */
    public static void getRoomReport(String user_code, String final_pos, String url, String content, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_REPORT, params("user_code", user_code, "final_pos", final_pos, "url", url, "p4", content)), Object.class, listener);
    }

    /**
     * cancel goes as p3. A null user_id becomes the logged-in user's id.
     */
    public static void getRoomRole(String room_id, String user_id, String cancel, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_ROLE, params("room_id", room_id, "user_id", user_id, "p3", cancel)), Object.class, listener);
    }

    public static void getRoomRolelist(String room_id, int page, ResponseListener<? super FollowAdminBean> listener) {
        send(api().getAdminList(ApiConstant.GET_ROOM_ROLELIST, params("room_id", room_id, "page", page)), null, listener);
    }

    /**
     * ids is sent as one string field, unchanged.
     */
    public static void getRoomRooms(String ids, ResponseListener<? super ArrayList<RoomBean>> listener) {
        send(api().getRoomList(ApiConstant.GET_ROOM_ROOMS, params("ids", ids)), null, listener);
    }

    /**
     * open is Object and sent as p2.
     */
    public static void getRoomScreenOpen(String room_id, Object open, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_SCREEN_OPEN, params("room_id", room_id, "p2", open)), Object.class, listener);
    }

    /**
     * type goes out as p2 here, and null leaves it out.
     */
    public static void getRoomSelfCelebrityCharts(String room_id, Object type, int page, ResponseListener<? super FollowRoomBanDanBean> listener) {
        send(api().getRoomSelfCharts(ApiConstant.GET_ROOM_SELF_CELEBRITY_CHARTS, params("room_id", room_id, "p2", type, "page", page)), null, listener);
    }

    public static void getRoomSelfReputaionCharts(String room_id, Object type, int page, ResponseListener<? super FollowRoomBanDanBean> listener) {
        send(api().getRoomSelfCharts(ApiConstant.GET_ROOM_SELF_REPUTAION_CHARTS, params("room_id", room_id, "p2", type, "page", page)), null, listener);
    }

    public static void getRoomSelfWealthCharts(String room_id, Object type, int page, ResponseListener<? super FollowRoomBanDanBean> listener) {
        send(api().getRoomSelfCharts(ApiConstant.GET_ROOM_SELF_WEALTH_CHARTS, params("room_id", room_id, "p2", type, "page", page)), null, listener);
    }

    public static void getRoomSendImg(String room_id, String id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_SEND_IMG, params("room_id", room_id, "id", id)), Object.class, listener);
    }

    /**
     * The key is spelled roomid, as in getPTOUT.
     */
    public static void getRoomShotoff(String roomid, String user_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_SHOTOFF, params("roomid", roomid, "user_id", user_id)), Object.class, listener);
    }

    /**
     * Accept, cancel and reject all send only spanpk_id and differ by path.
     */
    public static void getRoomSpanpkMatchAccept(String spanpk_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_SPANPK_MATCH_ACCEPT, params("spanpk_id", spanpk_id)), Object.class, listener);
    }

    public static void getRoomSpanpkMatchCancel(String spanpk_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_SPANPK_MATCH_CANCEL, params("spanpk_id", spanpk_id)), Object.class, listener);
    }

    public static void getRoomSpanpkMatchReject(String spanpk_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_SPANPK_MATCH_REJECT, params("spanpk_id", spanpk_id)), Object.class, listener);
    }

    public static void getRoomSpanpkMatchSow(String room_id, String room_id2, String type, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_SPANPK_MATCH_SOW, params("room_id", room_id, "room_id2", room_id2, "type", type)), Object.class, listener);
    }

    public static void getRoomTallyReset(String room_id, String user_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_TALLY_RESET, params("room_id", room_id, "user_id", user_id)), Object.class, listener);
    }

    /**
     * type is an int sent as p2.
     */
    public static void getRoomTurntanblePublush(String room_id, int type, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_TURNTANBLE_PUBLUSH, params("room_id", room_id, "p2", type)), Object.class, listener);
    }

    public static void getRoomTurntanbleRefresh(String room_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_TURNTANBLE_REFRESH, params("room_id", room_id)), Object.class, listener);
    }

    /**
     * open is an int sent as p2, so 1 becomes "1".
     */
    public static void getRoomTurntanbleState(String room_id, int open, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ROOM_TURNTANBLE_STATE, params("room_id", room_id, "p2", open)), Object.class, listener);
    }

    public static void getRoomType(String certified, ResponseListener<? super ArrayList<RoomTypeBean>> listener) {
        send(api().getRoomType(ApiConstant.GET_ROOM_TYPE, params("certified", certified)), null, listener);
    }

    public static void getRoomTypeFast(ResponseListener<? super ArrayList<NewOpenNestBean.NewOpenNestItemBean>> listener) {
        send(api().getRoomTypeFast(ApiConstant.GET_ROOM_TYPE_FAST, params()), null, listener);
    }

    public static void getRoomTypeList(ResponseListener<? super ArrayList<RoomPkTypeBean>> listener) {
        send(api().getRoomTypeList(ApiConstant.GET_ROOM_TYPE_LIST, params()), null, listener);
    }

    /**
     * A null user_id falls back to the logged-in user, so the answer is that user's current room.
     */
    public static void getRoomUserCurrent(String user_id, ResponseListener<? super RoomBean> listener) {
        send(api().getRoomJoin(ApiConstant.GET_ROOM_USER_CURRENT, params("user_id", user_id)), null, listener);
    }

    /**
     * A null union_id is left out. id and roomid keep their own spellings.
     */
    public static void getRoomUserInfo(String id, String roomid, String union_id, ResponseListener<? super UserBean> listener) {
        send(api().getUserInfo(ApiConstant.GET_ROOM_USER_INFO, params("id", id, "roomid", roomid, "union_id", union_id)), null, listener);
    }

    public static void getRoomUserList(String room_id, ResponseListener<? super ArrayList<UserBean>> listener) {
        send(api().getRoomUserList(ApiConstant.GET_ROOM_USER_LIST, params("room_id", room_id)), null, listener);
    }

    public static void getRoomWealthXQ(String room_id, String time, String page, ResponseListener<? super ArrayList<RoomWealthXQItem>> listener) {
        send(api().getRoomWealthXQ(ApiConstant.GET_ROOM_WEALTH_XQ, params("room_id", room_id, "time", time, "page", page)), null, listener);
    }

    /**
     * A null user_id becomes the logged-in user's id.
     */
    public static void getRoomWeekTaskList(String user_id, ResponseListener<? super WeekTaskBean> listener) {
        send(api().getRoomWeekTaskList(ApiConstant.GET_ROOM_WEEK_TASK_LIST, params("user_id", user_id)), null, listener);
    }

    public static void getSendRelieve(ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_SEND_RELIEVE, params()), Object.class, listener);
    }

    /**
     * unid is Object and is left out when null.
     */
    public static void getSetRenewStatus(String p1, Object unid, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_SET_RENEW_STATUS, params("p1", p1, "unid", unid)), Object.class, listener);
    }

    public static void getSetRoomtype(String room_id, String id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_SET_ROOMTYPE, params("room_id", room_id, "id", id)), Object.class, listener);
    }

    /**
     * A JSON body with p1 and user_code. getShoudaoGiftPearlList uses the same call under the
     * pearl path.
     */
    public static void getShoudaoGiftList(String p1, String user_code, ResponseListener<? super GiftListBean> listener) {
        send(api().getGiftpagList(ApiConstant.GET_SHOUDAO_GIFT_LIST, body(params("p1", p1, "user_code", user_code))), null, listener);
    }

    public static void getShoudaoGiftPearlList(String p1, String user_code, ResponseListener<? super GiftListBean> listener) {
        send(api().getGiftpagList(ApiConstant.GET_SHOUDAO_GIFT_PEARL_LIST, body(params("p1", p1, "user_code", user_code))), null, listener);
    }

    public static void getSingIn(ResponseListener<? super SiginInBean> listener) {
        send(api().getSingle(ApiConstant.GET_SING_IN, params()), null, listener);
    }

    /**
     * getSindleIn types a list of SignedBean, while the sign-in above uses getSingle.
     */
    public static void getSingInCheck(ResponseListener<? super ArrayList<SignedBean>> listener) {
        send(api().getSindleIn(ApiConstant.GET_SING_IN_CHECK, params()), null, listener);
    }

    /**
     * bean goes out under the single key bean as JSON text, unless it is a String, Number or
     * Boolean.
     */
    public static void getStringH5Data(Object bean, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_STRING_H5_DATA, params("bean", bean)), Object.class, listener);
    }

    /**
     * channel goes as p1. The answer is a RoomBean from getRoomJoin.
     */
    public static void getSystemChannelRoom(String channel, ResponseListener<? super RoomBean> listener) {
        send(api().getRoomJoin(ApiConstant.GET_SYSTEM_CHANNEL_ROOM, params("p1", channel)), null, listener);
    }

    /**
     * p1 is an int and p2 a string. getStringBean types the answer as StringBean.
     */
    public static void getSystemExplain(int p1, String p2, ResponseListener<? super StringBean> listener) {
        send(api().getStringBean(ApiConstant.GET_SYSTEM_EXPLAIN, params("p1", p1, "p2", p2)), null, listener);
    }

    public static void getSystemVersion(ResponseListener<? super SystemVersionBean> listener) {
        send(api().getSystemVersion(ApiConstant.GET_SYSTEM_VERSION, params()), null, listener);
    }

    public static void getTaskList(ResponseListener<? super ArrayList<TaskDataBean>> listener) {
        send(api().getTaskList(ApiConstant.GET_TASK_LIST, params()), null, listener);
    }

    public static void getTaskReward(String id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_TASK_REWARD, params("id", id)), Object.class, listener);
    }

    /**
     * A JSON body. Reuses getDLInvitationCode for its UserBean answer.
     */
    public static void getThirdpartBindPhone(String phone, String editable, String source, String open_id, String area_code, ResponseListener<? super UserBean> listener) {
        send(api().getDLInvitationCode(ApiConstant.GET_THIRDPART_BIND_PHONE, body(params("phone", phone, "editable", editable, "source", source, "open_id", open_id, "area_code", area_code))), null, listener);
    }

    /**
     * ToolsSelectDataBean is converted here from getJson's raw data.
     */
    public static void getToolsSelect(String select_type, String page, ResponseListener<? super ToolsSelectDataBean> listener) {
        send(api().getJson(ApiConstant.GET_TOOLS_SELECT, params("select_type", select_type, "page", page)), ToolsSelectDataBean.class, listener);
    }

    /**
     * The TypeToken names ArrayList directly, so Gson builds that list of DTdzanBean.
     */
    public static void getTrendsLikeList(String content_id, String page, ResponseListener<? super ArrayList<DTdzanBean>> listener) {
        send(api().getJson(ApiConstant.GET_TRENDS_LIKE_LIST, params("content_id", content_id, "page", page)), new TypeToken<ArrayList<DTdzanBean>>() {
        }.getType(), listener);
    }

    /**
     * Both ints go out as text.
     */
    public static void getTrendsTopicDetail(int topic_id, int page, ResponseListener<? super TopicDetailBean> listener) {
        send(api().getTrendsTopicDetail(ApiConstant.GET_TRENDS_TOPIC_DETAIL, params("topic_id", topic_id, "page", page)), null, listener);
    }

    public static void getTrendsTopicList(int page, int limit, ResponseListener<? super TopicListBean> listener) {
        send(api().getTrendsTopicList(ApiConstant.GET_TRENDS_TOPIC_LIST, params("page", page, "limit", limit)), null, listener);
    }

    /**
     * p1 is Object, so a Boolean becomes "true" or "false".
     */
    public static void getUnionAcceptUnionRole(Object p1, String user_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_UNION_ACCEPT_UNION_ROLE, params("p1", p1, "user_id", user_id)), Object.class, listener);
    }

    public static void getUnionApplyJoin(String union_id, ResponseListener<? super UnionApplyJoinBean> listener) {
        send(api().getUnionApplyJoin(ApiConstant.GET_UNION_APPLY_JOIN, params("union_id", union_id)), null, listener);
    }

    public static void getUnionApplyList(int page_index, int page_size, ResponseListener<? super UnionApplyBean> listener) {
        send(api().getUnionApplyList(ApiConstant.GET_UNION_APPLY_LIST, params("page_index", page_index, "page_size", page_size)), null, listener);
    }

    public static void getUnionApplyUnionStatus(Object p1, String auid, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_UNION_APPLY_UNION_STATUS, params("p1", p1, "auid", auid)), Object.class, listener);
    }

    public static void getUnionDetails(String union_id, ResponseListener<? super UnionDetailsBean> listener) {
        send(api().getUnionDetails(ApiConstant.GET_UNION_DETAILS, params("union_id", union_id)), null, listener);
    }

    public static void getUnionGiftBagList(ResponseListener<? super UnionGiftBagBean> listener) {
        send(api().getUnionGiftBagList(ApiConstant.GET_UNION_GIFT_BAG_LIST, params()), null, listener);
    }

    /**
     * A typed ApiService call with an unbounded listener, so success gets whatever data that call
     * yields.
     */
    public static void getUnionGiftBagReceive(String union_id, String gift_bag_id, ResponseListener<?> listener) {
        send(api().getUnionGiftBagReceive(ApiConstant.GET_UNION_GIFT_BAG_RECEIVE, params("union_id", union_id, "gift_bag_id", gift_bag_id)), null, listener);
    }

    /**
     * edit_content is Object and is left out when null.
     */
    public static void getUnionHome(Object edit_content, int page_index, int page_size, ResponseListener<? super UnionHomeBean> listener) {
        send(api().getUnionHome(ApiConstant.GET_UNION_HOME, params("edit_content", edit_content, "page_index", page_index, "page_size", page_size)), null, listener);
    }

    /**
     * A null user_id would be replaced by the logged-in user's id.
     */
    public static void getUnionMemberKick(String user_id, ResponseListener<?> listener) {
        send(api().getUnionMemberKick(ApiConstant.GET_UNION_MEMBER_KICK, params("user_id", user_id)), null, listener);
    }

    public static void getUnionMemberList(String union_id, Object edit_content, ResponseListener<? super UnionMemberListBean> listener) {
        send(api().getUnionMemberList(ApiConstant.GET_UNION_MEMBER_LIST, params("union_id", union_id, "edit_content", edit_content)), null, listener);
    }

    public static void getUnionQuit(String p1, ResponseListener<?> listener) {
        send(api().getUnionQuit(ApiConstant.GET_UNION_QUIT, params("p1", p1)), null, listener);
    }

    public static void getUnionRoleAppoint(String assign_user_id, String role_id, ResponseListener<? super AppointBean> listener) {
        send(api().getUnionRoleAppoint(ApiConstant.GET_UNION_ROLE_APPOINT, params("assign_user_id", assign_user_id, "role_id", role_id)), null, listener);
    }

    public static void getUnionRoleList(String union_id, ResponseListener<? super ArrayList<RoleListBean>> listener) {
        send(api().getUnionRoleList(ApiConstant.GET_UNION_ROLE_LIST, params("union_id", union_id)), null, listener);
    }

    /**
     * As in getUnionMemberKick, a null user_id becomes the logged-in user's id.
     */
    public static void getUnionRoleRelieve(String user_id, ResponseListener<?> listener) {
        send(api().getUnionRoleRelieve(ApiConstant.GET_UNION_ROLE_RELIEVE, params("user_id", user_id)), null, listener);
    }

    /**
     * The two dates go as p1 and p2, exactly as the caller formatted them.
     */
    public static void getUnionRoomConsumerUser(String startDate, String endDate, String room_id, ResponseListener<? super ArrayList<RoomConnsumerBean>> listener) {
        send(api().getUnionRoomConsumerUser(ApiConstant.GET_UNION_ROOM_CONSUMER_USER, params("p1", startDate, "p2", endDate, "room_id", room_id)), null, listener);
    }

    public static void getUnionRoomList(String union_id, ResponseListener<? super UnionRoomListBean> listener) {
        send(api().getUnionRoomList(ApiConstant.GET_UNION_ROOM_LIST, params("union_id", union_id)), null, listener);
    }

    /**
     * week_type is a string, and paging uses two ints.
     */
    public static void getUnionRoomOpenHallLog(String room_id, String week_type, int page_index, int page_size, ResponseListener<? super OpenHallLogBean> listener) {
        send(api().getUnionRoomOpenHallLog(ApiConstant.GET_UNION_ROOM_OPEN_HALL_LOG, params("room_id", room_id, "week_type", week_type, "page_index", page_index, "page_size", page_size)), null, listener);
    }

    public static void getUnionRoomOpenHallLogToday(String room_id, ResponseListener<? super OpenHallLogTodayBean> listener) {
        send(api().getUnionRoomOpenHallLogToday(ApiConstant.GET_UNION_ROOM_OPEN_HALL_LOG_TODAY, params("room_id", room_id)), null, listener);
    }

    public static void getUnionRoomSuperManagerCancel(String room_id, String user_id, ResponseListener<?> listener) {
        send(api().getUnionRoomSuperManagerCancel(ApiConstant.GET_UNION_ROOM_SUPER_MANAGER_CANCEL, params("room_id", room_id, "user_id", user_id)), null, listener);
    }

    /**
     * Setting and cancelling share their fields and differ by ApiService call and path.
     */
    public static void getUnionRoomSuperManagerSetting(String room_id, String user_id, ResponseListener<?> listener) {
        send(api().getUnionRoomSuperManagerSetting(ApiConstant.GET_UNION_ROOM_SUPER_MANAGER_SETTING, params("room_id", room_id, "user_id", user_id)), null, listener);
    }

    public static void getUnionShowRoom(ResponseListener<? super ArrayList<UnionShowRoomBean>> listener) {
        send(api().getUnionRoomShow(ApiConstant.GET_UNION_SHOW_ROOM, params()), null, listener);
    }

    /**
     * un_id is Object and is sent as text or JSON text.
     */
    public static void getUnionShowUnionInfo(Object un_id, ResponseListener<? super UninInfoBean> listener) {
        send(api().getUninInfoBean(ApiConstant.GET_UNION_SHOW_UNION_INFO, params("un_id", un_id)), null, listener);
    }

    /**
     * getString gives the URL as a String.
     */
    public static void getUnionUrl(ResponseListener<? super String> listener) {
        send(api().getString(ApiConstant.GET_UNION_URL, params()), null, listener);
    }

    public static void getUniSigLogList(Object p1, int page_index, int page_size, ResponseListener<? super ArrayList<SigUnionLogBean>> listener) {
        send(api().getUniSigLogList(ApiConstant.GET_UNI_SIG_LOG_LIST, params("p1", p1, "page_index", page_index, "page_size", page_size)), null, listener);
    }

    public static void getUnisionList(String ed, String page, ResponseListener<? super ArrayList<UnionSignBean>> listener) {
        send(api().getUnisionList(ApiConstant.GET_UNISION_LIST, params("ed", ed, "page", page)), null, listener);
    }

    public static void getUNmonth(ResponseListener<? super ArrayList<String>> listener) {
        send(api().getUNmonth(ApiConstant.GET_UNMONTH, params()), null, listener);
    }

    /**
     * month is Object and sent as p2.
     */
    public static void getUNSign(String un_id, Object month, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_UNSIGN, params("un_id", un_id, "p2", month)), Object.class, listener);
    }

    public static void getUnSigStatus(String auserid, String status, Object type, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_UN_SIG_STATUS, params("auserid", auserid, "status", status, "type", type)), Object.class, listener);
    }

    /**
     * The String answer comes through getRoomLuckDrawRule, with only common fields sent.
     */
    public static void getUnUserType(ResponseListener<? super String> listener) {
        send(api().getRoomLuckDrawRule(ApiConstant.GET_UN_USER_TYPE, params()), null, listener);
    }

    /**
     * Ten fields. The unnamed ones go as p2 to p8 in order, and any null among them is left out.
     */
    public static void getUserAccountCancel(String phone, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String content, String ar_code, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_USER_ACCOUNT_CANCEL, params("phone", phone, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7, "p8", p8, "content", content, "ar_code", ar_code)), Object.class, listener);
    }

    public static void getUserBackGroundList(String room_id, ResponseListener<? super ArrayList<BackGroundBean>> listener) {
        send(api().getBackGroundList(ApiConstant.GET_USER_BACK_GROUND_LIST, params("room_id", room_id)), null, listener);
    }

    public static void getUserBindPhone(String phone_content, String edit_bind_phone_yzm, String area_code_content, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_USER_BIND_PHONE, params("phone_content", phone_content, "edit_bind_phone_yzm", edit_bind_phone_yzm, "area_code_content", area_code_content)), Object.class, listener);
    }

    public static void getUserCheckPassword(String phone1, String edit_jz_mm, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_USER_CHECK_PASSWORD, params("phone1", phone1, "edit_jz_mm", edit_jz_mm)), Object.class, listener);
    }

    public static void getUserCookieToken(ResponseListener<? super UserBean> listener) {
        send(api().getUserCookieToken(ApiConstant.GET_USER_COOKIE_TOKEN, params()), null, listener);
    }

    /**
     * Thirteen string fields. Each null one is dropped, so the map carries only the fields that
     * are set. The answer is typed as SayHiBean.
     */
    public static void getUserEdit(String nickname, String current_birthey, String sex, String height, String education, String work, String interest, String xx, String registe_head, String voice, String voice_time, String registe_code, String app_invite_code, ResponseListener<? super SayHiBean> listener) {
        send(api().getSayHiBean(ApiConstant.GET_USER_EDIT, params("nickname", nickname, "current_birthey", current_birthey, "sex", sex, "height", height, "education", education, "work", work, "interest", interest, "xx", xx, "registe_head", registe_head, "voice", voice, "voice_time", voice_time, "registe_code", registe_code, "app_invite_code", app_invite_code)), null, listener);
    }

    public static void getUserFeedBack(String edt_note_text, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_USER_FEED_BACK, params("edt_note_text", edt_note_text)), Object.class, listener);
    }

    public static void getUserFinance(String name, String pwd, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_USER_FINANCE, params("name", name, "pwd", pwd)), Object.class, listener);
    }

    /**
     * getListString types a list of strings and is shared with getVoiceAudioDescribe.
     */
    public static void getUserHeadList(ResponseListener<? super ArrayList<String>> listener) {
        send(api().getListString(ApiConstant.GET_USER_HEAD_LIST, params()), null, listener);
    }

    /**
     * pageSize goes out as p4.
     */
    public static void getUserIncomeStatistics(String room_id, String user_id, int page, int pageSize, ResponseListener<? super IncomeBean> listener) {
        send(api().getIncomeStaticticsList(ApiConstant.GET_USER_INCOME_STATISTICS, params("room_id", room_id, "user_id", user_id, "page", page, "p4", pageSize)), null, listener);
    }

    /**
     * user_id is Object. When it is null, the request carries the logged-in user's id instead.
     */
    public static void getUserInfo(Object user_id, ResponseListener<? super UserBean> listener) {
        send(api().getUserInfo(ApiConstant.GET_USER_INFO, params("user_id", user_id)), null, listener);
    }

    public static void getUserInfoDetail(Object user_id, ResponseListener<? super UserHomeBean> listener) {
        send(api().getUserInfoDetail(ApiConstant.GET_USER_INFO_DETAIL, params("user_id", user_id)), null, listener);
    }

    /**
     * A JSON body holding uid.
     */
    public static void getUserInfoUID(String uid, ResponseListener<? super UserBean> listener) {
        send(api().getUserInfoUID(ApiConstant.GET_USER_INFO_UID, body(params("uid", uid))), null, listener);
    }

    /**
     * Sent as a field map rather than a JSON body, unlike getPassWordLogin.
     */
    public static void getUserLogin(String platform, String access_token, String openid, String refresh_token, String first, String code, ResponseListener<? super UserBean> listener) {
        send(api().getUserInfo(ApiConstant.GET_USER_LOGIN, params("platform", platform, "access_token", access_token, "openid", openid, "refresh_token", refresh_token, "first", first, "code", code)), null, listener);
    }

    public static void getUserPackBean(ResponseListener<? super UserPackBean> listener) {
        send(api().getUserPackBean(ApiConstant.GET_USER_PACK_BEAN, params()), null, listener);
    }

    public static void getUserPackUse(String user_pack_id, String num, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_USER_PACK_USE, params("user_pack_id", user_pack_id, "num", num)), Object.class, listener);
    }

    /**
     * type and page are ints, and the string pageSize goes as p4.
     */
    public static void getUserSearch(String mess, int type, int page, String pageSize, ResponseListener<? super SearchBean> listener) {
        send(api().getSearch(ApiConstant.GET_USER_SEARCH, params("mess", mess, "type", type, "page", page, "p4", pageSize)), null, listener);
    }

    public static void getUserSetPassword(String phone, String password, String code, String type, String area_code, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_USER_SET_PASSWORD, params("phone", phone, "password", password, "code", code, "type", type, "area_code", area_code)), Object.class, listener);
    }

    /**
     * A null id is left out.
     */
    public static void getUserShareBind(String platform, String access_token, String openid, String refresh_token, String id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_USER_SHARE_BIND, params("platform", platform, "access_token", access_token, "openid", openid, "refresh_token", refresh_token, "id", id)), Object.class, listener);
    }

    /**
     * The three-field overload. The next one adds check to the same path.
     */
    public static void getUserSmsCode(String phone, String type, String area_code, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_USER_SMS_CODE, params("phone", phone, "type", type, "area_code", area_code)), Object.class, listener);
    }

    /**
     * check is always sent, as "true" or "false".
     */
    public static void getUserSmsCode(String phone, String type, String area_code, boolean check, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_USER_SMS_CODE, params("phone", phone, "type", type, "area_code", area_code, "check", check)), Object.class, listener);
    }

    public static void getUserVerifyInfo(ResponseListener<? super String> listener) {
        send(api().getString(ApiConstant.GET_USER_VERIFY_INFO, params()), null, listener);
    }

    /**
     * The int goes under p1.
     */
    public static void getUseSetEdit(int p1, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_USE_SET_EDIT, params("p1", p1)), Object.class, listener);
    }

    /**
     * Fire-and-forget through QUIET, so the settings answer is not read here.
     */
    public static void getUseSetInfo() {
        send(api().getUseSetInfo(ApiConstant.GET_USE_SET_INFO, params()), null, QUIET);
    }

    public static void getVisitorList(String p1, String page, ResponseListener<? super FollowUserBean> listener) {
        send(api().getFollowUserList(ApiConstant.GET_VISITOR_LIST, params("p1", p1, "page", page)), null, listener);
    }

    public static void getVoiceAudioDescribe(ResponseListener<? super ArrayList<String>> listener) {
        send(api().getListString(ApiConstant.GET_VOICE_AUDIO_DESCRIBE, params()), null, listener);
    }

    public static void getWealthCharts(int type, int page, ResponseListener<? super FollowRoomBanDanBean> listener) {
        send(api().getRoomSelfCharts(ApiConstant.GET_WEALTH_CHARTS, params("type", type, "page", page)), null, listener);
    }

    public static void getWealthChartsFix(int type, int page_index, int page_size, ResponseListener<? super FollowRoomBanDanBean> listener) {
        send(api().getRoomSelfCharts(ApiConstant.GET_WEALTH_CHARTS_FIX, params("type", type, "page_index", page_index, "page_size", page_size)), null, listener);
    }

    public static void getWealthDetai(String room_id, String end_time, ResponseListener<? super WealthDetailListBean> listener) {
        send(api().getWealthDetai(ApiConstant.GET_WEALTH_DETAI, params("room_id", room_id, "end_time", end_time)), null, listener);
    }

    public static void getWealthRankList(ResponseListener<? super ArrayList<WealthRankListBean.ListBean>> listener) {
        send(api().getWealthRankList(ApiConstant.GET_WEALTH_RANK_LIST, params()), null, listener);
    }

    /**
     * wish_id is an int sent as text.
     */
    public static void getWishPush(int wish_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_WISH_PUSH, params("wish_id", wish_id)), Object.class, listener);
    }

    public static void getWishTypeList(ResponseListener<? super ArrayList<WishWallChooseBean.WishWallChooseItemBean>> listener) {
        send(api().getWishTypeList(ApiConstant.GET_WISH_TYPE_LIST, params()), null, listener);
    }

    public static void getXhwCurrent(ResponseListener<? super ArrayList<UserBean>> listener) {
        send(api().getUserInfoList(ApiConstant.GET_XHW_CURRENT, params()), null, listener);
    }

    public static void getXunzhangList(String user_code, ResponseListener<? super XZbean> listener) {
        send(api().getXunZhangList(ApiConstant.GET_XUNZHANG_LIST, params("user_code", user_code)), null, listener);
    }

    /**
     * A null user_id becomes the logged-in user's id.
     */
    public static void getYuXuPTMaiApply(String room_id, String user_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_YU_XU_PTMAI_APPLY, params("room_id", room_id, "user_id", user_id)), Object.class, listener);
    }

    /**
     * type is an int and p2 a string.
     */
    public static void getZaDanCurrent(int type, String p2, ResponseListener<? super ZanDanBean> listener) {
        send(api().getZaDan(ApiConstant.GET_ZA_DAN_CURRENT, params("type", type, "p2", p2)), null, listener);
    }

    /**
     * type is an int; hammer, content and p4 are strings, each left out when null.
     */
    public static void getZaDanDuiHuanComment(int type, String hammer, String content, String p4, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ZA_DAN_DUI_HUAN_COMMENT, params("type", type, "hammer", hammer, "content", content, "p4", p4)), Object.class, listener);
    }

    public static void getZaDanEveryDayList(String type, ResponseListener<? super ArrayList<ZanDanBean>> listener) {
        send(api().getZaDanEveryDayList(ApiConstant.GET_ZA_DAN_EVERY_DAY_LIST, params("type", type)), null, listener);
    }

    public static void getZaDanIms(ResponseListener<? super ArrayList<ZaDanTcImbean>> listener) {
        send(api().getZaDanIm(ApiConstant.GET_ZA_DAN_IMS, params()), null, listener);
    }

    /**
     * A JSON body. Shares getZaDanShiYong with the two calls below.
     */
    public static void getZaDanJiangChiurrent(int hammer_type, String p2, ResponseListener<? super ArrayList<ZanDanBean>> listener) {
        send(api().getZaDanShiYong(ApiConstant.GET_ZA_DAN_JIANG_CHIURRENT, body(params("hammer_type", hammer_type, "p2", p2))), null, listener);
    }

    /**
     * Only number, type (as p3) and p4 go into the JSON body.
     */
    public static void getZaDanShiYongCurrent(Context context, String number, int type, String p4, ResponseListener<? super ArrayList<ZanDanBean>> listener, FragmentManager support_fragment_manager) {
        send(api().getZaDanShiYong(ApiConstant.GET_ZA_DAN_SHI_YONG_CURRENT, body(params("number", number, "p3", type, "p4", p4))), null, listener);
    }

    public static void getZaDanXYBCurrent(String p1, ResponseListener<? super ArrayList<ZanDanBean>> listener) {
        send(api().getZaDanShiYong(ApiConstant.GET_ZA_DAN_XYBCURRENT, body(params("p1", p1))), null, listener);
    }

    public static void getZaDanZjJLCurrent(int page, int type, String p3, ResponseListener<? super ZanDanBean> listener) {
        send(api().getZaDan(ApiConstant.GET_ZA_DAN_ZJ_JLCURRENT, params("page", page, "type", type, "p3", p3)), null, listener);
    }

    public static void getZCOutReq(String roomid, String mid, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.GET_ZCOUT_REQ, params("roomid", roomid, "mid", mid)), Object.class, listener);
    }

    /**
     * A JSON body with the purchase fields. p2 is Object and is left out when null.
     */
    public static void googlePayVerification(String is_sub, Object p2, String order_id, String package_name, String product_id, String purchase_token, ResponseListener<? super ArrayList<String>> listener) {
        send(api().googlePayVerification(ApiConstant.GOOGLE_PAY_VERIFICATION, body(params("is_sub", is_sub, "p2", p2, "order_id", order_id, "package_name", package_name, "product_id", product_id, "purchase_token", purchase_token))), null, listener);
    }

    /**
     * is_jm always goes as "true" or "false", and p4 as an int's text.
     */
    public static void kongzhiPTM(String roomid, String mid, boolean is_jm, int p4, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.KONGZHI_PTM, params("roomid", roomid, "mid", mid, "is_jm", is_jm, "p4", p4)), Object.class, listener);
    }

    public static void postCallSetSwitch(Object p1, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.POST_CALL_SET_SWITCH, params("p1", p1)), Object.class, listener);
    }

    /**
     * A JSON body. The UserBean answer comes through getDLInvitationCode.
     */
    public static void postDLInvitationCode(String phone, String area_code, String verification_code, ResponseListener<? super UserBean> listener) {
        send(api().getDLInvitationCode(ApiConstant.POST_DLINVITATION_CODE, body(params("phone", phone, "area_code", area_code, "verification_code", verification_code))), null, listener);
    }

    /**
     * A JSON body with one field.
     */
    public static void postFansClubFixBadageName(String badge_name, ResponseListener<?> listener) {
        send(api().postFansClubFixBadageName(ApiConstant.POST_FANS_CLUB_FIX_BADAGE_NAME, body(params("badge_name", badge_name))), null, listener);
    }

    /**
     * target_id is Object and is left out when null.
     */
    public static void postFriendChatRecord(Object target_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.POST_FRIEND_CHAT_RECORD, params("target_id", target_id)), Object.class, listener);
    }

    /**
     * A JSON body. postStringBean types the answer as StringBean.
     */
    public static void postFriendCheckAuth(Object target_id, ResponseListener<? super StringBean> listener) {
        send(api().postStringBean(ApiConstant.POST_FRIEND_CHECK_AUTH, body(params("target_id", target_id))), null, listener);
    }

    public static void postFullServerBroadcasting(String room_id, String content, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.POST_FULL_SERVER_BROADCASTING, params("room_id", room_id, "content", content)), Object.class, listener);
    }

    /**
     * A JSON body. gameJoin types the answer as GameJoinBean.
     */
    public static void postGameJoin(String room_id, String game_id, ResponseListener<? super GameJoinBean> listener) {
        send(api().gameJoin(ApiConstant.POST_GAME_JOIN, body(params("room_id", room_id, "game_id", game_id))), null, listener);
    }

    public static void postGameQuit(String room_id, String game_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.POST_GAME_QUIT, params("room_id", room_id, "game_id", game_id)), Object.class, listener);
    }

    /**
     * A JSON body with room_id and packet_id.
     */
    public static void postGetRed(String room_id, String packet_id, ResponseListener<? super GetRedBean> listener) {
        send(api().postGetRed(ApiConstant.POST_GET_RED, body(params("room_id", room_id, "packet_id", packet_id))), null, listener);
    }

    /**
     * Ten fields. The three ints are sent as text, and count is left out when null.
     */
    public static void postHandOutRed(String room_id, String price, int minute_pos, int p4, String room_type, int condition_pos, String condition_id, String name, Object count, int type, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.POST_HAND_OUT_RED, params("room_id", room_id, "price", price, "minute_pos", minute_pos, "p4", p4, "room_type", room_type, "condition_pos", condition_pos, "condition_id", condition_id, "name", name, "count", count, "type", type)), Object.class, listener);
    }

    /**
     * A raw-body call through enqueue, with a JSON body.
     */
    public static void postInviteFriends(String group_id, String user_id, ResponseListener<?> listener) {
        enqueue(api().postInviteFriends(ApiConstant.POST_INVITE_FRIENDS, body(params("group_id", group_id, "user_id", user_id))), Object.class, listener);
    }

    /**
     * The raw SearchListBean.class gives Gson no element type, so list entries come out in Gson's
     * generic forms.
     */
    public static void postPickStarLogs(int page, ResponseListener<? super SearchListBean> listener) {
        send(api().getJson(ApiConstant.POST_PICK_STAR_LOGS, params("page", page)), SearchListBean.class, listener);
    }

    public static void postPrivateReceive(String packet_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.POST_PRIVATE_RECEIVE, params("packet_id", packet_id)), Object.class, listener);
    }

    /**
     * p3 is Object, and pwd is sent as given.
     */
    public static void postPrivateRed(String user_id, String num, Object p3, String pwd, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.POST_PRIVATE_RED, params("user_id", user_id, "num", num, "p3", p3, "pwd", pwd)), Object.class, listener);
    }

    public static void postRoomImgs(String room_id, String path, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.POST_ROOM_IMGS, params("room_id", room_id, "path", path)), Object.class, listener);
    }

    public static void postRoomMusicUpload(String url, String song_name, String artist, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.POST_ROOM_MUSIC_UPLOAD, params("url", url, "song_name", song_name, "artist", artist)), Object.class, listener);
    }

    public static void postRoomNoteSend(String room_id, String content, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.POST_ROOM_NOTE_SEND, params("room_id", room_id, "content", content)), Object.class, listener);
    }

    public static void postSameCity(String edt_note_text, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.POST_SAME_CITY, params("edt_note_text", edt_note_text)), Object.class, listener);
    }

    /**
     * A raw-body call through enqueue, so HTTP failures report their status.
     */
    public static void postShieldingUser(String content_id, String user_id, ResponseListener<?> listener) {
        enqueue(api().postShieldingUser(ApiConstant.POST_SHIELDING_USER, body(params("content_id", content_id, "user_id", user_id))), Object.class, listener);
    }

    /**
     * voice_time is an int sent as text.
     */
    public static void postSkillExamine(String background_pic, String background_voice, String tags, int voice_time, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.POST_SKILL_EXAMINE, params("background_pic", background_pic, "background_voice", background_voice, "tags", tags, "voice_time", voice_time)), Object.class, listener);
    }

    /**
     * p2 is Object and p3 an int.
     */
    public static void postUnionQuitStatus(String user_id, Object p2, int p3, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.POST_UNION_QUIT_STATUS, params("user_id", user_id, "p2", p2, "p3", p3)), Object.class, listener);
    }

    /**
     * A JSON body. Reuses getUserInfoUID for its UserBean answer.
     */
    public static void postUserLoainSmscode(String phone, String code, String first, String area_code, String image, ResponseListener<? super UserBean> listener) {
        send(api().getUserInfoUID(ApiConstant.POST_USER_LOAIN_SMSCODE, body(params("phone", phone, "code", code, "first", first, "area_code", area_code, "image", image))), null, listener);
    }

    /**
     * lon and lat are doubles, and String.valueOf turns 121.5 into "121.5" and 30 into "30.0".
     */
    public static void postWishCreate(String title_et, String content_et, int gift_id, int gift_num, String city, double lon, double lat, String type_id, ResponseListener<? super WishWallBean> listener) {
        send(api().postWish(ApiConstant.POST_WISH_CREATE, body(params("title_et", title_et, "content_et", content_et, "gift_id", gift_id, "gift_num", gift_num, "city", city, "lon", lon, "lat", lat, "type_id", type_id))), null, listener);
    }

    /**
     * A JSON body holding page.
     */
    public static void postWishList(String page, ResponseListener<? super ArrayList<WishWallBean>> listener) {
        send(api().postWishList(ApiConstant.POST_WISH_LIST, body(params("page", page))), null, listener);
    }

    public static void requestCheckUserJoinUnion(ResponseListener<? super CheckUserJoinUnionBean> listener) {
        send(api().requestCheckUserJoinUnion(ApiConstant.REQUEST_CHECK_USER_JOIN_UNION, params()), null, listener);
    }

    /**
     * p10 is Object. The named device fields are strings, and each one is left out when null.
     */
    public static void requestCommonReport(String channel_name, String version_name, String system_version, String phone_model, String language_type, String user_id, String uid, String event_name, String event_type, Object p10, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.REQUEST_COMMON_REPORT, params("channel_name", channel_name, "version_name", version_name, "system_version", system_version, "phone_model", phone_model, "language_type", language_type, "user_id", user_id, "uid", uid, "event_name", event_name, "event_type", event_type, "p10", p10)), Object.class, listener);
    }

    public static void requestEnterRoomResponseData(String post_type, ResponseListener<? super HomeFastEnterRoomBean> listener) {
        // read through getJson: Retrofit has no converter for the bean, whose Drawable is no JSON (GsonUtil skips it)
        send(api().getJson(ApiConstant.REQUEST_ENTER_ROOM_RESPONSE_DATA, params("post_type", post_type)), HomeFastEnterRoomBean.class, listener);
    }

    /**
     * wear is Object and sent as p2.
     */
    public static void requestFanClubWearOrRemove(String fans_id, Object wear, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.REQUEST_FAN_CLUB_WEAR_OR_REMOVE, params("fans_id", fans_id, "p2", wear)), Object.class, listener);
    }

    public static void requestFansClubLevelList(ResponseListener<? super LevelListBean> listener) {
        send(api().getRoomFansClubLevelList(ApiConstant.REQUEST_FANS_CLUB_LEVEL_LIST, params()), null, listener);
    }

    public static void requestFansClubDetails(String room_user_id, ResponseListener<? super FansClubDetailsBean> listener) {
        send(api().getRoomFansClubDetails(ApiConstant.REQUEST_FANS_CLUB_DETAILS, params("room_user_id", room_user_id)), null, listener);
    }

    public static void requestFansClubTaskList(String room_user_id, ResponseListener<? super TaskListBean> listener) {
        send(api().getRoomFansClubTaskList(ApiConstant.REQUEST_FANS_CLUB_TASK_LIST, params("room_user_id", room_user_id)), null, listener);
    }

    /**
     * The TypeToken asks for List<String>, and Gson builds an ArrayList, which matches the
     * listener's type.
     */
    public static void requestFastEnterRoomData(ResponseListener<? super ArrayList<String>> listener) {
        send(api().getJson(ApiConstant.REQUEST_FAST_ENTER_ROOM_DATA, params()), new TypeToken<List<String>>() {
        }.getType(), listener);
    }

    public static void requestFirstChargeData(ResponseListener<? super FirstChargeActivityBean> listener) {
        send(api().requestFirstChargeActivityData(ApiConstant.REQUEST_FIRST_CHARGE_DATA, params()), null, listener);
    }

    public static void requestFriendsPlayingList(String page_index, String page_size, ResponseListener<? super FriendsPlayingBean> listener) {
        send(api().getFriendsPlayingList(ApiConstant.REQUEST_FRIENDS_PLAYING_LIST, params("page_index", page_index, "page_size", page_size)), null, listener);
    }

    public static void requestFullServerBroadcastingTask(ResponseListener<? super FullSeverBroadcastingBean> listener) {
        send(api().requestFullServerBroadcastingTask(ApiConstant.REQUEST_FULL_SERVER_BROADCASTING_TASK, params()), null, listener);
    }

    public static void requestGuardList(String query_user_id, String page_index, String page_size, ResponseListener<? super MyGuardListBean> listener) {
        send(api().getRoomFansClubGuardList(ApiConstant.REQUEST_GUARD_LIST, params("query_user_id", query_user_id, "page_index", page_index, "page_size", page_size)), null, listener);
    }

    public static void requestGuessLike(String item_id, String recommend_user_id, ResponseListener<? super ArrayList<OrderNewTypeItemBean>> listener) {
        send(api().getGuessLikeList(ApiConstant.REQUEST_GUESS_LIKE, params("item_id", item_id, "recommend_user_id", recommend_user_id)), null, listener);
    }

    public static void requestHomeHotRecommend(ResponseListener<? super CommonIdsListBean> listener) {
        send(api().getHomeHotRecomList(ApiConstant.REQUEST_HOME_HOT_RECOMMEND, params()), null, listener);
    }

    /**
     * page_index is an int sent as text.
     */
    public static void requestHomeMengXinData(int page_index, ResponseListener<? super HomeFindMengXinBean> listener) {
        send(api().requestHomeMengXin(ApiConstant.REQUEST_HOME_MENG_XIN_DATA, params("page_index", page_index)), null, listener);
    }

    public static void requestHomePopularityRecommend(ResponseListener<? super CommonRoomListBean> listener) {
        send(api().getHomePopularityRecomList(ApiConstant.REQUEST_HOME_POPULARITY_RECOMMEND, params()), null, listener);
    }

    public static void requestHomeRoomList(String type, ResponseListener<? super CommonIdsListBean> listener) {
        send(api().getHomeRoomList(ApiConstant.REQUEST_HOME_ROOM_LIST, params("type", type)), null, listener);
    }

    public static void requestHomeRoomTypeList(ResponseListener<? super HomeRoomTypeListBean> listener) {
        send(api().getHomeRoomTypeList(ApiConstant.REQUEST_HOME_ROOM_TYPE_LIST, params()), null, listener);
    }

    public static void requestHomeXinDongData(ResponseListener<? super ArrayList<HomeFindMengXinBean.ListBean>> listener) {
        send(api().requestHomeXinDong(ApiConstant.REQUEST_HOME_XIN_DONG_DATA, params()), null, listener);
    }

    public static void requestMyGuardList(String page_index, String page_size, ResponseListener<? super MyGuardListBean> listener) {
        send(api().getRoomFansClubMyGuardList(ApiConstant.REQUEST_MY_GUARD_LIST, params("page_index", page_index, "page_size", page_size)), null, listener);
    }

    public static void requestMyJoinFansClub(String page_index, String page_size, ResponseListener<? super MyJoinFansClubBean> listener) {
        send(api().getRoomFansClubMyJoin(ApiConstant.REQUEST_MY_JOIN_FANS_CLUB, params("page_index", page_index, "page_size", page_size)), null, listener);
    }

    public static void requestOrderNewCommentList(String item_id, String accompany_user_id, String page_index, String page_size, ResponseListener<? super OrderCommentBean> listener) {
        send(api().getOrderCommentList(ApiConstant.REQUEST_ORDER_NEW_COMMENT_LIST, params("item_id", item_id, "accompany_user_id", accompany_user_id, "page_index", page_index, "page_size", page_size)), null, listener);
    }

    public static void requestOrderNewDingdanDetails(String order_id, ResponseListener<? super OrderDetailsBean> listener) {
        send(api().getOrderNewDetails(ApiConstant.REQUEST_ORDER_NEW_DINGDAN_DETAILS, params("order_id", order_id)), null, listener);
    }

    public static void requestOrderNewDingdanList(String user_type, String from_type, String page_index, String page_size, ResponseListener<? super OrderListBean> listener) {
        send(api().getOrderNewList(ApiConstant.REQUEST_ORDER_NEW_DINGDAN_LIST, params("user_type", user_type, "from_type", from_type, "page_index", page_index, "page_size", page_size)), null, listener);
    }

    public static void requestOrderNewHomeType(String p1, String p2, ResponseListener<? super ArrayList<OrderNewTypeBean>> listener) {
        send(api().getOrderNewHomeType(ApiConstant.REQUEST_ORDER_NEW_HOME_TYPE, params("p1", p1, "p2", p2)), null, listener);
    }

    public static void requestOrderNewHomeTypeItemList(String item_id, String default_type, String page_index, String page_size, String id_str, ResponseListener<? super ArrayList<OrderNewTypeItemBean>> listener) {
        send(api().getOrderNewHomeTypeItemList(ApiConstant.REQUEST_ORDER_NEW_HOME_TYPE_ITEM_LIST, params("item_id", item_id, "default_type", default_type, "page_index", page_index, "page_size", page_size, "id_str", id_str)), null, listener);
    }

    public static void requestOrderNewJujue(String order_id, ResponseListener<? super OrderHandleAfterStatusBean> listener) {
        send(api().getOrderNewJujue(ApiConstant.REQUEST_ORDER_NEW_JUJUE, params("order_id", order_id)), null, listener);
    }

    public static void requestOrderNewQuxiao(String order_id, ResponseListener<? super OrderHandleAfterStatusBean> listener) {
        send(api().getOrderNewQuxiao(ApiConstant.REQUEST_ORDER_NEW_QUXIAO, params("order_id", order_id)), null, listener);
    }

    /**
     * Uses getOrderNewJujue with the receive path, so the answer has the same shape.
     */
    public static void requestOrderNewReceive(String order_id, ResponseListener<? super OrderHandleAfterStatusBean> listener) {
        send(api().getOrderNewJujue(ApiConstant.REQUEST_ORDER_NEW_RECEIVE, params("order_id", order_id)), null, listener);
    }

    public static void requestOrderNewWancheng(String order_id, ResponseListener<? super OrderHandleAfterStatusBean> listener) {
        send(api().getOrderNewWancheng(ApiConstant.REQUEST_ORDER_NEW_WANCHENG, params("order_id", order_id)), null, listener);
    }

    /**
     * A JSON body with three fields.
     */
    public static void requestPlaceOrder(String user_item_id, String edit_number, String beizhu_content, ResponseListener<? super PlaceOrderResponseBean> listener) {
        send(api().requestPlaceOrder(ApiConstant.REQUEST_PLACE_ORDER, body(params("user_item_id", user_item_id, "edit_number", edit_number, "beizhu_content", beizhu_content))), null, listener);
    }

    public static void requestQuitFansClub(String fans_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.REQUEST_QUIT_FANS_CLUB, params("fans_id", fans_id)), Object.class, listener);
    }

    public static void requestRoomHostOpenDaojishi(String room_id, String lengths, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.REQUEST_ROOM_HOST_OPEN_DAOJISHI, params("room_id", room_id, "lengths", lengths)), Object.class, listener);
    }

    public static void requestRoomShortcut(ResponseListener<? super RoomShortcutBean> listener) {
        send(api().requestRoomShortcut(ApiConstant.REQUEST_ROOM_SHORTCUT, params()), null, listener);
    }

    public static void requestSkillDetails(String user_item_id, ResponseListener<? super SkillDetailsBean> listener) {
        send(api().getSkillDetails(ApiConstant.REQUEST_SKILL_DETAILS, params("user_item_id", user_item_id)), null, listener);
    }

    public static void requestSkillLabelList(String item_id, ResponseListener<? super ArrayList<OrderNewTypeBean.LabelBean>> listener) {
        send(api().getSkillLabelList(ApiConstant.REQUEST_SKILL_LABEL_LIST, params("item_id", item_id)), null, listener);
    }

    public static void requestSkillOpenUpdate(String item_id, String action, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.REQUEST_SKILL_OPEN_UPDATE, params("item_id", item_id, "action", action)), Object.class, listener);
    }

    /**
     * A null user_id becomes the logged-in user's id.
     */
    public static void requestTrendsListSayHellow(String user_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.REQUEST_TRENDS_LIST_SAY_HELLOW, params("user_id", user_id)), Object.class, listener);
    }

    /**
     * p2 is sent as given.
     */
    public static void requestUserSkillList(String user_id, String p2, ResponseListener<? super ArrayList<OrderSkillBean>> listener) {
        send(api().getOrderNewUserSkillList(ApiConstant.REQUEST_USER_SKILL_LIST, params("user_id", user_id, "p2", p2)), null, listener);
    }

    /**
     * A JSON body holding room_id.
     */
    public static void sendCPFinish(String room_id, ResponseListener<? super PingLunBean> listener) {
        send(api().sendCPFinish(ApiConstant.SEND_CPFINISH, body(params("room_id", room_id))), null, listener);
    }

    /**
     * Four string fields, each left out when null.
     */
    public static void sendRoomBulletChat(String room_id, String content, String position_id, String barrage_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.SEND_ROOM_BULLET_CHAT, params("room_id", room_id, "content", content, "position_id", position_id, "barrage_id", barrage_id)), Object.class, listener);
    }

    /**
     * smsCode goes as p1.
     */
    public static void setAccountPassword(String smsCode, String pwd1, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.SET_ACCOUNT_PASSWORD, params("p1", smsCode, "pwd1", pwd1)), Object.class, listener);
    }

    public static void setRoomHeartPublish(String room_id, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.SET_ROOM_HEART_PUBLISH, params("room_id", room_id)), Object.class, listener);
    }

    /**
     * The key is spelled r_id.
     */
    public static void setRoomTopicSet(String r_id, String content, ResponseListener<?> listener) {
        send(api().getJson(ApiConstant.SET_ROOM_TOPIC_SET, params("r_id", r_id, "content", content)), Object.class, listener);
    }
}
