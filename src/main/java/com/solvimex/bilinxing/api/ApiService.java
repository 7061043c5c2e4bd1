/*
 * Declares the Retrofit interface that sends the app's HTTP operations, with one abstract method
 * for each server operation. Each method takes its full target through @Url, so the caller picks
 * the endpoint at call time and no path is fixed in an annotation. Reads pass their parameters as
 * a query map, and writes pass a RequestBody the caller has already built. Most methods return an
 * RxJava Observable, and a few a Flowable, of EBBaseEntity; its type argument tells the converter
 * which bean to build from the reply. The rest return a raw Call<ResponseBody> that the caller
 * runs itself and whose body it must close.
 */
package com.solvimex.bilinxing.api;

import com.solvimex.bilinxing.api.bean.EBBaseEntity;
import com.solvimex.bilinxing.bean.AboutBlxBean;
import com.solvimex.bilinxing.bean.AllDTBean;
import com.solvimex.bilinxing.bean.AllGiftListBean;
import com.solvimex.bilinxing.bean.AnonymousChatBean;
import com.solvimex.bilinxing.bean.AnonymousChatSceneBean;
import com.solvimex.bilinxing.bean.AnonymousInteractBean;
import com.solvimex.bilinxing.bean.AnonymousInteractItemBean;
import com.solvimex.bilinxing.bean.ApolloPlanProgressBean;
import com.solvimex.bilinxing.bean.BackGroundBean;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.CPRankListBean;
import com.solvimex.bilinxing.bean.CarDownBean;
import com.solvimex.bilinxing.bean.CheckAccountPwdBean;
import com.solvimex.bilinxing.bean.CheckUserJoinUnionBean;
import com.solvimex.bilinxing.bean.ChongZhiBean;
import com.solvimex.bilinxing.bean.CounterTitlebean;
import com.solvimex.bilinxing.bean.CouplingInfoBean;
import com.solvimex.bilinxing.bean.CpBean;
import com.solvimex.bilinxing.bean.DTlistMoreBean;
import com.solvimex.bilinxing.bean.DeviceRiskBean;
import com.solvimex.bilinxing.bean.DiyCpsBean;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.DongTaiBean;
import com.solvimex.bilinxing.bean.ExprVerBean;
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
import com.solvimex.bilinxing.bean.GroupAllMemberBean;
import com.solvimex.bilinxing.bean.GroupChatInfobean;
import com.solvimex.bilinxing.bean.GroupChatListBean;
import com.solvimex.bilinxing.bean.GroupChatReqListBean;
import com.solvimex.bilinxing.bean.GroupMemberBean;
import com.solvimex.bilinxing.bean.GroupUpdataBean;
import com.solvimex.bilinxing.bean.GuardBean;
import com.solvimex.bilinxing.bean.GuardCacheBean;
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
import com.solvimex.bilinxing.bean.MIngXIBean;
import com.solvimex.bilinxing.bean.MainSyntheticalBean;
import com.solvimex.bilinxing.bean.MeiliZhiBean;
import com.solvimex.bilinxing.bean.MengxinListBean;
import com.solvimex.bilinxing.bean.MissionCenterBean;
import com.solvimex.bilinxing.bean.NewGoodsAllbean;
import com.solvimex.bilinxing.bean.NewGoodsBean;
import com.solvimex.bilinxing.bean.NewGoodsCardBean;
import com.solvimex.bilinxing.bean.NewOpenNestBean;
import com.solvimex.bilinxing.bean.NoticeNumBean;
import com.solvimex.bilinxing.bean.OrderInitBean;
import com.solvimex.bilinxing.bean.OrderRoomBean;
import com.solvimex.bilinxing.bean.PKInitBean;
import com.solvimex.bilinxing.bean.PartyRecommendBangdanBean;
import com.solvimex.bilinxing.bean.PickStarBean;
import com.solvimex.bilinxing.bean.PickStarRecordBean;
import com.solvimex.bilinxing.bean.PingLunBean;
import com.solvimex.bilinxing.bean.PingLunListBean;
import com.solvimex.bilinxing.bean.PkhistBean;
import com.solvimex.bilinxing.bean.PrivateRedPacketBean;
import com.solvimex.bilinxing.bean.RankGiftBean;
import com.solvimex.bilinxing.bean.RedBillBean;
import com.solvimex.bilinxing.bean.RedConfigBean;
import com.solvimex.bilinxing.bean.RedEnvelopBean;
import com.solvimex.bilinxing.bean.RedPackageCompetenceBean;
import com.solvimex.bilinxing.bean.RemoveUserListBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomBulletChatBean;
import com.solvimex.bilinxing.bean.RoomCbdBean;
import com.solvimex.bilinxing.bean.RoomGiftBillBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.RoomImgBean;
import com.solvimex.bilinxing.bean.RoomListBean;
import com.solvimex.bilinxing.bean.RoomPkTypeBean;
import com.solvimex.bilinxing.bean.RoomStatBean;
import com.solvimex.bilinxing.bean.RoomTallyInfo;
import com.solvimex.bilinxing.bean.RoomTypeBean;
import com.solvimex.bilinxing.bean.RoomWealthXQItem;
import com.solvimex.bilinxing.bean.RunningWaterbean;
import com.solvimex.bilinxing.bean.SayHiBean;
import com.solvimex.bilinxing.bean.SearchBean;
import com.solvimex.bilinxing.bean.SearchListBean;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.bean.ShouYeItemBean;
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
import com.solvimex.bilinxing.bean.UnionCardListBean;
import com.solvimex.bilinxing.bean.UnionConsumeBean;
import com.solvimex.bilinxing.bean.UnionSignBean;
import com.solvimex.bilinxing.bean.UnionVipBean;
import com.solvimex.bilinxing.bean.UpImageBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.UserHomeBean;
import com.solvimex.bilinxing.bean.UserPackBean;
import com.solvimex.bilinxing.bean.UserSettingBean;
import com.solvimex.bilinxing.bean.WealthDetailListBean;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.bean.WishWallBean;
import com.solvimex.bilinxing.bean.WishWallChooseBean;
import com.solvimex.bilinxing.bean.XZbean;
import com.solvimex.bilinxing.bean.ZaDanTcImbean;
import com.solvimex.bilinxing.bean.ZanDanBean;
import com.solvimex.bilinxing.bean.ZhiFuBean;
import com.solvimex.bilinxing.bean.captchaCodeBean;
import com.solvimex.bilinxing.bean.kekebiBean;
import com.solvimex.bilinxing.business.bangdan.bean.GuardListBean;
import com.solvimex.bilinxing.business.bangdan.bean.MiYouListBean;
import com.solvimex.bilinxing.business.bangdan.bean.ShouQiListBean;
import com.solvimex.bilinxing.business.login.bean.AreaCodeBean;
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

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 描 述： 接口管理
 */

public interface ApiService {

    @POST
    Observable<EBBaseEntity<Object>> commonClientReport(@Url String url, @Body RequestBody jsonString);

    /**
     * Retrofit reads this generic return type when it creates the proxy, so the payload is parsed
     * into DeviceRiskBean. Changing the type argument is enough to change what the converter
     * builds. Nothing is sent until the Observable is subscribed, and each new subscription issues
     * a separate POST.
     */
    @POST
    Observable<EBBaseEntity<DeviceRiskBean>> doCheckDeviceRisk(@Url String url, @Body RequestBody jsonString);

    /**
     * Same shape as the device-risk check but with an untyped payload. Under the RxJava adapter an
     * HTTP error status reaches the subscriber through onError and produces no entity, so failure
     * handling belongs in onError as well as in the wrapper's result.
     */
    @POST
    Observable<EBBaseEntity<Object>> doCheckVerifyCode(@Url String url, @Body RequestBody jsonString);

    /**
     * 上传手机信息
     */
    @GET
    Observable<EBBaseEntity<Object>> doDeviceStoragePlatrorm(@Url String url, @QueryMap Map<String, String> param);


    /**
     * Each query-map entry is appended as one URL-encoded parameter. For example, a map holding
     * page=1 and size=20 turns the address list?type=2 into list?type=2&page=1&size=20. A null key
     * or value makes Retrofit throw IllegalArgumentException while building the request, so
     * callers must leave out absent entries rather than store null. The payload is declared as
     * ArrayList, so the converter builds that concrete list type.
     */
    @GET
    Observable<EBBaseEntity<ArrayList<LocationBean>>> getLocation(@Url String url, @QueryMap Map<String, String> param);

    /**
     * The payload is declared as a plain String, the narrowest of the generic getters. Use getJson
     * below when the shape of the returned data is not fixed.
     */
    @GET
    Observable<EBBaseEntity<String>> getString(@Url String url, @QueryMap Map<String, String> param);

    /**
     * JsonElement is a Gson tree type, so the payload stays an unparsed JSON tree that the caller
     * walks itself. The class is written with its full name because it is not imported.
     */
    @GET
    Observable<EBBaseEntity<com.google.gson.JsonElement>> getJson(@Url String url, @QueryMap Map<String, String> param);

    /**
     * 获取数据
     */
    @GET
    Call<ResponseBody> getdata(@Url String url, @QueryMap Map<String, String> jsonMap);

    /**
     * 下载文件
     *
     * @param fileUrl
     * @return
     */
    @GET
    @Streaming
    Observable<ResponseBody> downLoadFile(@Url String fileUrl);

    @GET
    @Streaming
    Call<ResponseBody> downloadFiles(@Url String url);

    /**
     * A raw Call<ResponseBody> skips the EBBaseEntity conversion, so the caller parses the reply
     * text itself. For a non-2xx status, Response.body() is null and the content is in
     * errorBody(). Whichever body is present must be closed to release the connection.
     */
    @POST
    Call<ResponseBody> getSmsCode(@Url String url, @Body RequestBody jsonString);

    /**
     * 邀请好友
     */
    @POST
    Call<ResponseBody> postInviteFriends(@Url String url, @Body RequestBody jsonString);

    /**
     * 上传h5参数
     */
    @POST
    Call<ResponseBody> postH5Type(@Url String url, @Body RequestBody jsonString);

    /**
     * The path and the body both come from the caller, so this one method can reach any endpoint
     * whose reply is handled as raw text. Each attempt needs a fresh call or clone(), because a
     * Call runs only once.
     */
    @POST
    Call<ResponseBody> getPostData(@Url String url, @Body RequestBody jsonString);

    /**
     * 拉黑
     */
    @POST
    Call<ResponseBody> postShieldingUser(@Url String url, @Body RequestBody jsonString);

    @Multipart
    @POST
    Call<ResponseBody> uploadMusicFile(@Url String url, @Part MultipartBody.Part file);

    /**
     * 上传头像图片
     */
    @Multipart
    @PUT
    Call<ResponseBody> uploadFile(@Url String url, @Part MultipartBody.Part file);

    @GET
    Observable<EBBaseEntity<AreaCodeBean>> getAreaCodeList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * 验证登录获取登录token
     */
    @GET
    Observable<EBBaseEntity<UserBean>> getUserCookieToken(@Url String url, @QueryMap Map<String, String> jsonMap);

    /**
     * The reply is a UserBean, shared with the login and user-info calls. A field added to or
     * renamed in that bean changes how every one of these replies is parsed.
     */
    @POST
    Observable<EBBaseEntity<UserBean>> getDLInvitationCode(@Url String url, @Body RequestBody jsonString);
    /**
     * app首页轮播图
     */
    @GET
    Observable<EBBaseEntity<ArrayList<BannerBean>>> getBannerList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 启动页获取信息
     */
    @GET
    Observable<EBBaseEntity<BannerBean>> getScreenList(@Url String url, @QueryMap Map<String, String> params);


    /**
     * 特别关注列表及关注
     */
    @GET
    Observable<EBBaseEntity<FollowUserBean>> getFollowUserList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 系统初始化数据
     */
    @GET
    Observable<EBBaseEntity<InitBean>> getInit(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 版本更新
     */
    @GET
    Observable<EBBaseEntity<SystemVersionBean>> getSystemVersion(@Url String url, @QueryMap Map<String, String> params);

    /**
     * get 检查账号密码
     */
    @GET
    Observable<EBBaseEntity<CheckAccountPwdBean>> checkAccountPwd(@Url String url, @QueryMap Map<String, String> param);

    /**
     * This method has no query map, so everything it sends travels in the request body the caller
     * built.
     */
    @POST
    Observable<EBBaseEntity<UserBean>> getPassWordLogin(@Url String url, @Body RequestBody jsonString);

    /**
     * Same signature and UserBean reply as the password login. The two differ only in the address
     * and body the caller supplies.
     */
    @POST
    Observable<EBBaseEntity<UserBean>> doLoginByJG(@Url String url, @Body RequestBody jsonString);

    /**
     * 【请求图片验证码】
     */
    @GET
    Observable<EBBaseEntity<captchaCodeBean>> getCaptchaCode(@Url String url, @QueryMap Map<String, String> param);

    /**
     * 热门
     */
    @GET
    Observable<EBBaseEntity<CommonIdsListBean>> getHomeHotRecomList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 广场
     */
    @GET
    Observable<EBBaseEntity<HomeRoomTypeListBean>> getHomeRoomTypeList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 热门Tab：房间分类及房间
     */
    @GET
    Observable<EBBaseEntity<CommonIdsListBean>> getHomeRoomList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 人气Tab：房间Item列表
     */
    @GET
    Observable<EBBaseEntity<CommonRoomListBean>> getHomePopularityRecomList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 滴滴呼叫
     */
    @GET
    Observable<EBBaseEntity<HomeFastEnterRoomBean>> requestEnterRoomResponse(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 滴滴呼叫 热门搜索
     */
    @GET
    Observable<EBBaseEntity<List<String>>> requestFastEnterRoomHotData(@Url String url, @QueryMap Map<String, String> params);

    /**
     * With an empty query map Retrofit adds no query string, so the address is requested exactly
     * as given.
     */
    @GET
    Observable<EBBaseEntity<FirstChargeActivityBean>> requestFirstChargeActivityData(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 用户抽奖中奖全服播报广播
     */
    @POST
    Observable<EBBaseEntity<FullSeverBroadcastingBean>> requestFullServerBroadcasting(@Url String url, @Body RequestBody body);

    /**
     * 用户抽奖中奖全服播报广播 任务
     */
    @GET
    Observable<EBBaseEntity<FullSeverBroadcastingBean>> requestFullServerBroadcastingTask(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 首页 发现 头部盟信房
     */
    @GET
    Observable<EBBaseEntity<HomeFindMengXinBean>> requestHomeMengXin(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 首页 发现 动态（热聊，打招呼，附近）
     */
    @GET
    Observable<EBBaseEntity<List<HomeFindMengXinBean.ListBean>>> requestHomeXinDong(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 首页 发现 盟信派 上榜 热聊
     */
    @GET
    Observable<EBBaseEntity<List<String>>> requestTrendsListSayHello(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 首页 发现 盟信派 上榜
     */
    @GET
    Observable<EBBaseEntity<List<PartyRecommendBangdanBean>>> requestPartyRecommendBangdan(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 首页 快捷加入加入房间
     */
    @GET
    Observable<EBBaseEntity<RoomShortcutBean>> requestRoomShortcut(@Url String url, @QueryMap Map<String, String> params);


    /**
     * Guild 查询用户是否属于该公会
     */
    @GET
    Observable<EBBaseEntity<CheckUserJoinUnionBean>> requestCheckUserJoinUnion(@Url String url, @QueryMap Map<String, String> params);


    /**
     * 版本确认
     */
    @GET
    Observable<EBBaseEntity<ExprVerBean>> getExprVer(@Url String url, @QueryMap Map<String, String> param);

    /*******************************************bilinxing**************************************************/

    @POST
    Observable<EBBaseEntity<UserBean>> getUserInfoUID(@Url String url, @Body RequestBody jsonString);

    /**
     * GET counterpart of getUserInfoUID: the same UserBean payload, requested with query
     * parameters instead of a body.
     */
    @GET
    Observable<EBBaseEntity<UserBean>> getUserInfo(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Shares the ArrayList<UserBean> payload with getInviUserList and getRoomUserList, so one bean
     * definition parses all three lists.
     */
    @GET
    Observable<EBBaseEntity<ArrayList<UserBean>>> getUserInfoList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Disposing the subscription before the reply arrives cancels the underlying HTTP call, so a
     * screen that disposes on exit receives no late result.
     */
    @GET
    Observable<EBBaseEntity<ShareBindBean>> getUserAccountInit(@Url String url, @QueryMap Map<String, String> param);

    /**
     * The Observable emits at most one entity and then completes, because the RxJava adapter maps
     * one HTTP exchange to one emission.
     */
    @GET
    Observable<EBBaseEntity<UserPackBean>> getUserPackBean(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<AboutBlxBean>> getAboutBlxData(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<HelpListBean>> getHelpList(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<NoticeNumBean>> getNoticeNum(@Url String url, @QueryMap Map<String, String> param);

    /**
     * The payload is a plain list of strings, the same shape as getRoomHotCbdType and getRoomId.
     */
    @GET
    Observable<EBBaseEntity<ArrayList<String>>> getUNmonth(@Url String url, @QueryMap Map<String, String> param);

    /**
     * 获取盟信列表
     */
    @GET
    Observable<EBBaseEntity<MengxinListBean>> getMengxinList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * The bean class is referenced by the exact imported name. Java names are case-sensitive, so
     * the spelling must match the class.
     */
    @GET
    Observable<EBBaseEntity<ArrayList<JieZhiLIstBean>>> getJieZhiList(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<FollowAdminBean>> getAdminList(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<FollowBlackBean>> getBlackList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * OrderInitBean payload, read from query parameters alone. Values placed in the map become
     * part of the request URL.
     */
    @GET
    Observable<EBBaseEntity<OrderInitBean>> getOrderInitBean(@Url String url, @QueryMap Map<String, String> param);

    /**
     * List form of RoomBean. getRoomJoin returns a single RoomBean, so a change to that bean
     * affects both replies.
     */
    @GET
    Observable<EBBaseEntity<ArrayList<RoomBean>>> getRoomList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Each subscription posts the body again. Resubscribing, for example through a retry operator,
     * therefore sends the payment request a second time.
     */
    @POST
    Observable<EBBaseEntity<ZhiFuBean>> getPay(@Url String url, @Body RequestBody param);

    /**
     * The verification payload is a list of strings. The resubscription rule applies here too, so
     * a retry posts the same verification body again.
     */
    @POST
    Observable<EBBaseEntity<List<String>>> googlePayVerification(@Url String url, @Body RequestBody body);

    @GET
    Observable<EBBaseEntity<OrderRoomBean>> getOrderRoomBean(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Retrofit routes calls by annotations, not by method names, so the capitalised name has no
     * effect on the request; callers just use it as declared.
     */
    @GET
    Observable<EBBaseEntity<InviteMembersBean>> GetInviteMember(@Url String url, @QueryMap Map<String, String> jsonMap);

    /**
     * The created comment is returned as a PingLunBean. getRoomCPRules and sendCPFinish use the
     * same bean, so its fields serve all three replies.
     */
    @POST
    Observable<EBBaseEntity<PingLunBean>> getCommentFabu(@Url String url, @Body RequestBody param);

    @GET
    Observable<EBBaseEntity<PingLunListBean>> getCommentList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Reply publishing mirrors comment publishing: a posted body with a typed reply, HuiFuBean
     * here.
     */
    @POST
    Observable<EBBaseEntity<HuiFuBean>> getReplyFabu(@Url String url, @Body RequestBody param);

    @GET
    Observable<EBBaseEntity<HuiFuListBean>> getReplyList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * A single DongTaiBean. getDongtaiList returns the AllDTBean collection type from the same
     * kind of query.
     */
    @GET
    Observable<EBBaseEntity<DongTaiBean>> getDongtai(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<AllDTBean>> getDongtaiList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Search parameters travel in the query map, so Retrofit URL-encodes free-text terms, spaces
     * and non-ASCII characters included.
     */
    @GET
    Observable<EBBaseEntity<SearchBean>> getSearch(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<EBBaseEntity<ArrayList<ZaDanTcImbean>>> getZaDanIm(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Returns a list of ZanDanBean, while getZaDan below returns a single one. The declared type
     * must match the reply shape, so an array where an object is declared, or the reverse, fails
     * to parse and arrives as onError.
     */
    @GET
    Observable<EBBaseEntity<ArrayList<ZanDanBean>>> getZaDanZj(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<EBBaseEntity<ZanDanBean>> getZaDan(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<EBBaseEntity<ArrayList<ZanDanBean>>> getZaDanEveryDayList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Sends a POST body yet receives the same list type as the daily list. Each subscription
     * repeats the POST.
     */
    @POST
    Observable<EBBaseEntity<ArrayList<ZanDanBean>>> getZaDanShiYong(@Url String url, @Body RequestBody param);

    /**
     * Declared as the List interface rather than ArrayList, so the converter picks the concrete
     * implementation.
     */
    @GET
    Observable<EBBaseEntity<List<HammerBean>>> getHammerAdInit(@Url String url, @QueryMap Map<String, String> params);

    /**
     * BagRedBean comes from the knapsack package rather than the shared bean package. The import
     * decides which class the reply becomes.
     */
    @GET
    Observable<EBBaseEntity<BagRedBean>> getBagRedInfo(@Url String url, @QueryMap Map<String, String> params);

    /**
     * GET twin of postH5Type. It returns a raw Call, so the reply is never unwrapped from
     * EBBaseEntity.
     */
    @GET
    Call<ResponseBody> getH5Type(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<EBBaseEntity<ArrayList<BackGroundBean>>> getBackGroundList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * The three finance detail queries share one signature and differ only in their payload bean.
     * The method the caller chooses decides how the reply is parsed, and the address decides which
     * list the server returns.
     */
    @GET
    Observable<EBBaseEntity<kekebiBean>> getFinanceKekeDetailList(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<EBBaseEntity<MeiliZhiBean>> getFinanceCharmDetailList(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<EBBaseEntity<MIngXIBean>> getFinancediamondDetailList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * FInanceBean payload. The spelling must match the imported class exactly.
     */
    @GET
    Observable<EBBaseEntity<FInanceBean>> getFInanceBean(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<EBBaseEntity<ChongZhiBean>> getFinancePlayRuler(@Url String url, @QueryMap Map<String, String> params);

    /**
     * The income statistics come back as one IncomeBean, with any filter values passed as query
     * parameters.
     */
    @GET
    Observable<EBBaseEntity<IncomeBean>> getIncomeStaticticsList(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<EBBaseEntity<RoomTallyInfo>> getRoomTallyInfo(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Observable form of fetchRoomSelfCharts further down, which returns the same
     * FollowRoomBanDanBean through a Flowable.
     */
    @GET
    Observable<EBBaseEntity<FollowRoomBanDanBean>> getRoomSelfCharts(@Url String url, @QueryMap Map<String, String> params);

    /**
     * The PK history list and getPKlist below differ in payload type, PkhistBean against
     * MainSyntheticalBean, even though both are PK lists.
     */
    @GET
    Observable<EBBaseEntity<ArrayList<PkhistBean>>> getPkHistList(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<EBBaseEntity<ArrayList<MainSyntheticalBean>>> getPKlist(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<EBBaseEntity<ArrayList<ShouYeItemBean>>> getShouyeItem(@Url String url, @QueryMap Map<String, String> params);

    /**
     * ArrayList<RoomCbdBean> payload. getRoomHotCbdType returns the matching list of type strings.
     */
    @GET
    Observable<EBBaseEntity<ArrayList<RoomCbdBean>>> getRoomHotCbd(@Url String url, @QueryMap Map<String, String> param);

    /**
     * FinanceProxyListBean payload fetched with query parameters only.
     */
    @GET
    Observable<EBBaseEntity<FinanceProxyListBean>> getFinanceProxyListBean(@Url String url, @QueryMap Map<String, String> param);

    /**
     * 获取配置
     */
    @GET
    Observable<EBBaseEntity<PKInitBean>> getPKinitbean(@Url String url, @QueryMap Map<String, String> param);

    /**
     * UserHomeBean carries the detail view. getUserInfo returns the lighter UserBean for the same
     * kind of query.
     */
    @GET
    Observable<EBBaseEntity<UserHomeBean>> getUserInfoDetail(@Url String url, @QueryMap Map<String, String> param);

    @POST
    Observable<EBBaseEntity<GroupUpdataBean>> getGroupupdata(@Url String url, @Body RequestBody jsonStr);

    @GET
    Observable<EBBaseEntity<XZbean>> getXunZhangList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * GonghuiLIstBean payload. getGongHuiSigInfo below returns SigGHBean for the same area.
     */
    @GET
    Observable<EBBaseEntity<GonghuiLIstBean>> getGongHuiList(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<EBBaseEntity<SigGHBean>> getGongHuiSigInfo(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<EBBaseEntity<SiginInBean>> getSingle(@Url String url, @QueryMap Map<String, String> params);

    /**
     * List of UnionSignBean. The related log list below uses SigUnionLogBean, so each list parses
     * into its own bean.
     */
    @GET
    Observable<EBBaseEntity<ArrayList<UnionSignBean>>> getUnisionList(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<EBBaseEntity<ArrayList<SigUnionLogBean>>> getUniSigLogList(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<EBBaseEntity<ArrayList<SignedBean>>> getSindleIn(@Url String url, @QueryMap Map<String, String> params);


    /**
     * Claiming is a POST, so a resubscription after an error sends the claim request again.
     */
    @POST
    Observable<EBBaseEntity<GetRedBean>> postGetRed(@Url String url, @Body RequestBody params);

    /**
     * getReadEnvelop and getReadEvenlopDetalis share both signature and payload type. Only the
     * address the caller passes tells them apart on the wire.
     */
    @GET
    Observable<EBBaseEntity<ArrayList<RedEnvelopBean>>> getReadEnvelop(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<EBBaseEntity<ArrayList<RedEnvelopBean>>> getReadEvenlopDetalis(@Url String url, @QueryMap Map<String, String> params);

    /**
     * A single RedEnvelopBean rather than the list form used by the two methods above.
     */
    @GET
    Observable<EBBaseEntity<RedEnvelopBean>> getRedPacketOneKey(@Url String url, @QueryMap Map<String, String> params);

    /**
     * List<RedBillBean> payload. As with the other List-typed replies, the converter picks the
     * list class.
     */
    @GET
    Observable<EBBaseEntity<List<RedBillBean>>> getRedBill(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<EBBaseEntity<List<RedConfigBean>>> getRedConfig(@Url String url, @QueryMap Map<String, String> params);

    /**
     * RedPackageCompetenceBean payload, fetched before any red packet action.
     */
    @GET
    Observable<EBBaseEntity<RedPackageCompetenceBean>> getRedCompetenceData(@Url String url, @QueryMap Map<String, String> params);

    /**
     * PrivateRedPacketBean payload. It is a separate bean from the room red packet types above.
     */
    @GET
    Observable<EBBaseEntity<PrivateRedPacketBean>> getPrivateRedPacketBean(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<EBBaseEntity<UninInfoBean>> getUninInfoBean(@Url String url, @QueryMap Map<String, String> param);

    /**
     * GroupChatListBean for the list. getGroupChatinfo and getGroupChatDetail both return
     * GroupChatInfobean.
     */
    @GET
    Observable<EBBaseEntity<GroupChatListBean>> getGroupChatlist(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<GroupChatInfobean>> getGroupChatinfo(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Action replies come back as raw text through Call. The caller either runs execute() on a
     * background thread or uses enqueue() with a callback, because Android forbids network I/O on
     * the main thread and execute() there throws NetworkOnMainThreadException.
     */
    @GET
    Call<ResponseBody> getGroupQuit(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<GroupChatReqListBean>> getGroupChatReq(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Raw Call like getGroupQuit: the caller reads and closes the body, and must clone() the call
     * to repeat the request.
     */
    @GET
    Call<ResponseBody> getGroupKickout(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<GroupAllMemberBean>> getGroupAllMember(@Url String url, @QueryMap Map<String, String> param);

    /**
     * GroupMemberBean here against GroupAllMemberBean above. The two member queries parse into
     * different beans.
     */
    @GET
    Observable<EBBaseEntity<GroupMemberBean>> getGroupMember(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Call<ResponseBody> getGroupNotice(@Url String url, @QueryMap Map<String, String> param);

    /**
     * The admin change is sent as GET query parameters, so the values appear in the request URL.
     */
    @GET
    Call<ResponseBody> getGroupSetAdmin(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<ArrayList<UserBean>>> getInviUserList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * RemoveUserListBean list. Invitable users instead come back as UserBean through
     * getInviUserList.
     */
    @GET
    Observable<EBBaseEntity<ArrayList<RemoveUserListBean>>> getRemoveUserList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Same GroupChatInfobean payload as getGroupChatinfo, so one bean parses both replies.
     */
    @GET
    Observable<EBBaseEntity<GroupChatInfobean>> getGroupChatDetail(@Url String url, @QueryMap Map<String, String> param);

    /**
     * The report is posted as a body but answered through a raw Call, unlike the typed POSTs
     * above.
     */
    @POST
    Call<ResponseBody> getGroupjuBao(@Url String url, @Body RequestBody param);

    @GET
    Call<ResponseBody> getInviteRefuse(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Accept and refuse share one signature. The caller-supplied address alone decides which
     * action the server performs.
     */
    @GET
    Call<ResponseBody> getInviteAgree(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<ArrayList<String>>> getRoomHotCbdType(@Url String url, @QueryMap Map<String, String> param);


    /**
     * UserSettingBean payload requested with query parameters.
     */
    @GET
    Observable<EBBaseEntity<UserSettingBean>> getUseSetInfo(@Url String url, @QueryMap Map<String, String> param);

    /**
     * ArrayList<UpImageBean> payload. The upload itself goes through uploadFile, not through this
     * query.
     */
    @GET
    Observable<EBBaseEntity<ArrayList<UpImageBean>>> getUpImage(@Url String url, @QueryMap Map<String, String> param);


    /*******************************************************任务*******************************************************/
    @GET
    Observable<EBBaseEntity<ArrayList<TaskDataBean>>> getTaskList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 获取任务列表
     */
    @GET
    Observable<EBBaseEntity<MissionCenterBean>> requestSignInAndTaskList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * ApolloPlanProgressBean payload. It sits with the task queries that return TaskDataBean and
     * MissionCenterBean.
     */
    @GET
    Observable<EBBaseEntity<ApolloPlanProgressBean>> getApolloPlanProgress(@Url String url, @QueryMap Map<String, String> params);

    /*******************************************************商店*******************************************************/
    @GET()
    Observable<EBBaseEntity<ArrayList<CarDownBean>>> getCarDown(@Url String url, @QueryMap Map<String, String> param);

    @GET()
    Observable<EBBaseEntity<ToolsSelectDataBean>> getToolsSelect(@Url String url, @QueryMap Map<String, String> param);

    /**
     * 礼物列表
     */
    @GET()
    Observable<EBBaseEntity<GiftListBean>> getGiftList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * GiftDownBean list. The gift catalogue itself comes from getGiftList as a GiftListBean.
     */
    @GET()
    Observable<EBBaseEntity<ArrayList<GiftDownBean>>> getGiftDown(@Url String url, @QueryMap Map<String, String> param);

    /**
     * The payload is a list of the nested RankGiftBean.ListBean.GiftBean type, so the reply holds
     * bare gift entries. getRankGift below returns the enclosing RankGiftBean instead.
     */
    @GET
    Observable<EBBaseEntity<ArrayList<RankGiftBean.ListBean.GiftBean>>> getGiftOneToOne(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<RankGiftBean>> getRankGift(@Url String url, @QueryMap Map<String, String> param);

    /**
     * NewGoodsCardBean payload. getGoods and getGoodslis return NewGoodsBean lists and
     * NewGoodsAllbean respectively.
     */
    @GET
    Observable<EBBaseEntity<NewGoodsCardBean>> getCard(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<ArrayList<NewGoodsBean>>> getGoods(@Url String url, @QueryMap Map<String, String> param);

    /**
     * DiyMallBean payload. Its nested DiyItemBean is the item type that getMyselefDIy returns as a
     * list.
     */
    @GET
    Observable<EBBaseEntity<DiyMallBean>> getDiyGoodList(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<ArrayList<DiyMallBean.DiyItemBean>>> getMyselefDIy(@Url String url, @QueryMap Map<String, String> param);

    /**
     * DiyCpsBean payload fetched by query.
     */
    @GET
    Observable<EBBaseEntity<DiyCpsBean>> getGoodsCp(@Url String url, @QueryMap Map<String, String> param);

    /**
     * NewGoodsAllbean payload. The spelling must match the imported class.
     */
    @GET
    Observable<EBBaseEntity<NewGoodsAllbean>> getGoodslis(@Url String url, @QueryMap Map<String, String> param);


    /*******************************************************盟农*******************************************************/
    /**
     * 约我、立即联系的数据
     */
    @GET()
    Observable<EBBaseEntity<IntimateBean>> getFriendsIntimate(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 在玩
     */
    @GET
    Observable<EBBaseEntity<FriendsPlayingBean>> getFriendsPlayingList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 技能认证
     */
    @GET
    Observable<EBBaseEntity<SkillExamineBean>> getAuditUserInfo(@Url String url, @QueryMap Map<String, String> params);

    /***
     * 是否需要开通技能
     */
    @GET
    Observable<EBBaseEntity<Object>> getSkillOpenUpdate(@Url String url, @QueryMap Map<String, String> params);

    /****
     * 获取技能列表
     */
    @GET
    Observable<EBBaseEntity<List<SkillBean>>> getAllSkill(@Url String url, @QueryMap Map<String, String> params);

    /*******************************************************新订单*******************************************************/

    @GET
    Observable<EBBaseEntity<ArrayList<OrderNewTypeBean>>> getOrderNewHomeType(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 根据订单类型获得派单列表(不要勾选门槛的data)
     */
    @GET
    Observable<EBBaseEntity<ArrayList<OrderNewTypeItemBean>>> getOrderNewHomeTypeItemList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 获取猜你喜欢列表
     */
    @GET
    Observable<EBBaseEntity<ArrayList<OrderNewTypeItemBean>>> getGuessLikeList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 当前服务中的用户-创建订单
     */
    @POST
    Observable<EBBaseEntity<PlaceOrderResponseBean>> requestPlaceOrder(@Url String url, @Body RequestBody params);

    /**
     * 创建订单填写信息
     */
    @GET
    Observable<EBBaseEntity<SkillDetailsBean>> getSkillDetails(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 查看我发布的所有订单
     */
    @GET
    Observable<EBBaseEntity<OrderListBean>> getOrderNewList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 订单取消
     */
    @GET
    Observable<EBBaseEntity<OrderHandleAfterStatusBean>> getOrderNewQuxiao(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 订单确定完成
     */
    @GET
    Observable<EBBaseEntity<OrderHandleAfterStatusBean>> getOrderNewWancheng(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 查看商家对订单订单评价列表
     */
    @GET
    Observable<EBBaseEntity<OrderCommentBean>> getOrderCommentList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 根据订单id获得订单详情
     */
    @GET
    Observable<EBBaseEntity<OrderDetailsBean>> getOrderNewDetails(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 查看我服务中的订单-技能数据
     */
    @GET
    Observable<EBBaseEntity<ArrayList<OrderSkillBean>>> getOrderNewUserSkillList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 请求技能下的标签列表
     */
    @GET
    Observable<EBBaseEntity<ArrayList<OrderNewTypeBean.LabelBean>>> getSkillLabelList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 当前服务中的用户-接收订单
     */
    @GET
    Observable<EBBaseEntity<OrderHandleAfterStatusBean>> getOrderNewJieshou(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 当前服务中的用户-拒绝订单
     */
    @GET
    Observable<EBBaseEntity<OrderHandleAfterStatusBean>> getOrderNewJujue(@Url String url, @QueryMap Map<String, String> params);


    /**
     * Evaluate and appeal return the same OrderHandleAfterStatusBean as the cancel, complete,
     * accept and reject calls, so one bean models the order state after each action. Both are
     * POSTs, so a retry sends the evaluation body again.
     */
    @POST
    Observable<EBBaseEntity<OrderHandleAfterStatusBean>> postOrderNewEvaluate(@Url String url, @Body RequestBody params);

    @POST
    Observable<EBBaseEntity<OrderHandleAfterStatusBean>> postOrderNewAppeal(@Url String url, @Body RequestBody params);

    /**
     * The bean comes from the bangdan package's ShouQiListBean; the two queries below likewise use
     * that package's MiYouListBean and GuardListBean.
     */
    @GET
    Observable<EBBaseEntity<ShouQiListBean>> getBangdanShouqiList(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<MiYouListBean>> getBangdanMiYouList(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<GuardListBean>> getBangdanGuardList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * GuardBean list, with GuardCacheBean as a separate list type in the next query.
     */
    @GET
    Observable<EBBaseEntity<ArrayList<GuardBean>>> getGuardType(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<ArrayList<GuardCacheBean>>> getGuardCache(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Written with its full name because GuardListBean is already imported from the bangdan
     * package. The simple name here would refer to that other class.
     */
    @GET
    Observable<EBBaseEntity<com.solvimex.bilinxing.bean.GuardListBean>> getGuardrank(@Url String url, @QueryMap Map<String, String> param);

    /**
     * CPRankListBean payload. The CP pairing details come from getCouplingInfo and getCpbean.
     */
    @GET
    Observable<EBBaseEntity<CPRankListBean>> getCPRankList(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<WealthDetailListBean>> getWealthDetai(@Url String url, @QueryMap Map<String, String> param);

    /**
     * A list of the nested WealthRankListBean.ListBean type, not the outer bean.
     */
    @GET
    Observable<EBBaseEntity<ArrayList<WealthRankListBean.ListBean>>> getWealthRankList(@Url String url, @QueryMap Map<String, String> param);


    @GET
    Observable<EBBaseEntity<CouplingInfoBean>> getCouplingInfo(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<CpBean>> getCpbean(@Url String url, @QueryMap Map<String, String> param);

    /**
     * The rules reply reuses PingLunBean, the same bean as the comment publishing reply.
     */
    @GET
    Observable<EBBaseEntity<PingLunBean>> getRoomCPRules(@Url String url, @QueryMap Map<String, String> param);

    /**
     * POST with a body, answered with PingLunBean like getRoomCPRules. A retry posts the finish
     * request again.
     */
    @POST
    Observable<EBBaseEntity<PingLunBean>> sendCPFinish(@Url String url, @Body RequestBody param);


    /**
     * SigLogBean payload, a separate bean from the union sign log items above.
     */
    @GET
    Observable<EBBaseEntity<SigLogBean>> getMyUnHistList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Returns Flowable instead of Observable. For a single HTTP reply the difference is only the
     * RxJava type the caller composes with, since one response yields one emission.
     */
    @GET
    Flowable<EBBaseEntity<FollowRoomBanDanBean>> fetchRoomSelfCharts(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Flowable of UnionCardListBean. The union VIP queries below use Observable, so callers
     * combining them must bridge the two types.
     */
    @GET
    Flowable<EBBaseEntity<UnionCardListBean>> fetchUnionCardList(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<UnionConsumeBean>> fetchUnionVipAndConsume(@Url String url, @QueryMap Map<String, String> param);

    /**
     * UnionVipBean payload. fetchUnionVipAndConsume returns UnionConsumeBean for the combined
     * view.
     */
    @GET
    Observable<EBBaseEntity<UnionVipBean>> fetchUnionVipList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Flowable twin of getBannerList with the same ArrayList<BannerBean> payload.
     */
    @GET
    Flowable<EBBaseEntity<ArrayList<BannerBean>>> fetchBannerList(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<GetMainBean>> getMain(@Url String url, @QueryMap Map<String, String> param);

    /**
     * TemplateBlockBean payload, fetched separately from the GetMainBean reply of getMain.
     */
    @GET
    Observable<EBBaseEntity<TemplateBlockBean>> getMoreBlock(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Flowable with an untyped payload. The status change is carried in GET query parameters, so
     * its values appear in the request URL.
     */
    @GET
    Flowable<EBBaseEntity<Object>> doChangeUnionStatus(@Url String url, @QueryMap Map<String, String> param);

    //****************************************主播中心*****************************/
    @GET
    Observable<EBBaseEntity<RoomStatBean>> getAnalysisStatRoomList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * GuildBillBean payload. The per-room bill below returns a List<RoomGiftBillBean> instead.
     */
    @GET
    Observable<EBBaseEntity<GuildBillBean>> getGuildBill(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<EBBaseEntity<List<RoomGiftBillBean>>> getGuildRoomBill(@Url String url, @QueryMap Map<String, String> params);
    //****************************************主播中心*****************************/


    @GET
    Observable<EBBaseEntity<ArrayList<RoomPkTypeBean>>> getRoomTypeList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * 滴滴呼叫 热门
     */
    @GET
    Observable<EBBaseEntity<RoomListBean>> getRoomCharts(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Same RoomListBean payload as getRoomCharts. The two differ only in name and in the address
     * the caller passes.
     */
    @GET
    Observable<EBBaseEntity<RoomListBean>> getRoomLIstBean(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<ArrayList<String>>> getRoomId(@Url String url, @QueryMap Map<String, String> param);

    /**
     * RoomTypeBean list. getRoomTypeList above returns RoomPkTypeBean, a separate room-type bean.
     */
    @GET
    Observable<EBBaseEntity<ArrayList<RoomTypeBean>>> getRoomType(@Url String url, @QueryMap Map<String, String> param);

    /**
     * List of NewOpenNestBean. getRoomTypeFast returns its nested NewOpenNestItemBean entries
     * directly.
     */
    @GET
    Observable<EBBaseEntity<List<NewOpenNestBean>>> getNestTypeList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * A single RoomBean. Its nested HotCallBean is the payload of getRoomHotCallStatus.
     */
    @GET
    Observable<EBBaseEntity<RoomBean>> getRoomJoin(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<ArrayList<UserBean>>> getRoomUserList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * SearchListBean is generic and bound here to RoomImgBean. The type argument is kept in the
     * method signature, so the converter can build RoomImgBean items. postListPickUsers binds the
     * same wrapper to PickStarRecordBean.
     */
    @GET
    Observable<EBBaseEntity<SearchListBean<RoomImgBean>>> getRoomImgList(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<AllGiftListBean>> getRoomLs(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<MusicBean>> getMusicBean(@Url String url, @QueryMap Map<String, String> param);

    /**
     * HeartMoShiBean payload fetched by query.
     */
    @GET
    Observable<EBBaseEntity<HeartMoShiBean>> getHeartMoData(@Url String url, @QueryMap Map<String, String> param);

    /**
     * PickStarBean payload. The selection records come back through postListPickUsers.
     */
    @GET
    Observable<EBBaseEntity<PickStarBean>> getPickStarBean(@Url String url, @QueryMap Map<String, String> param);

    /**
     * 择优挑选玩家
     */
    @POST
    Observable<EBBaseEntity<SearchListBean<PickStarRecordBean>>> postListPickUsers(@Url String url, @Body RequestBody param);

    /**
     * Generic POST that returns a StringBean. With the caller supplying both address and body, it
     * can serve any endpoint whose reply fits that bean.
     */
    @POST
    Observable<EBBaseEntity<StringBean>> postStringBean(@Url String url, @Body RequestBody param);

    /**
     * GET counterpart of postStringBean with the same payload.
     */
    @GET
    Observable<EBBaseEntity<StringBean>> getStringBean(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Returns the same GiftListBean as the GET getGiftList, but sends its parameters as a POST
     * body.
     */
    @POST
    Observable<EBBaseEntity<GiftListBean>> getGiftpagList(@Url String url, @Body RequestBody param);

    /**
     * A list of the nested NewOpenNestBean.NewOpenNestItemBean type, without the enclosing bean.
     */
    @GET
    Observable<EBBaseEntity<List<NewOpenNestBean.NewOpenNestItemBean>>> getRoomTypeFast(@Url String url, @QueryMap Map<String, String> param);

    /**
     * 申请提现
     */
    @POST
    Observable<EBBaseEntity<List<String>>> postStringList(@Url String url, @Body RequestBody param);

    /**
     * 申请提现初始化
     */
    @GET
    Observable<EBBaseEntity<FinanceBuyOderListbean>> getFinanceBuyOderListbean(@Url String url, @QueryMap Map<String, String> param);


    /**
     * Untyped POST. Only the wrapper tells the caller whether the request succeeded.
     */
    @POST
    Observable<EBBaseEntity<Object>> postRoomHostOpenDaojishi(@Url String url, @Body RequestBody param);

    /**
     * Joining is a typed Observable returning GameJoinBean, while gameQuit below is a raw Call.
     * The two ends of a game session are therefore handled through different call styles.
     */
    @POST
    Observable<EBBaseEntity<GameJoinBean>> gameJoin(@Url String url, @Body RequestBody param);

    /**
     * Raw Call for quitting. The caller must run it off the main thread or enqueue it, and close
     * the body.
     */
    @POST
    Call<ResponseBody> gameQuit(@Url String url, @Body RequestBody param);

    /**************************************************荣誉**************************************************/
    // 荣誉-》获取所有的小标题列表
    @GET
    Observable<EBBaseEntity<CounterTitlebean>> getCounterTitleLists(@Url String url, @QueryMap Map<String, String> param);

    //获取荣誉墙内容列表接口
    @GET
    Observable<EBBaseEntity<MyGiftWallBean>> getMyGiftWall(@Url String url, @QueryMap Map<String, String> param);

    /********************************************************房间管理****************************************************/
    /**
     * 获取禁言列表
     */
    @GET
    Observable<EBBaseEntity<RoomBlackListBean>> getRoomLaheiList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * 设置禁言
     */
    @GET
    Observable<EBBaseEntity<Object>> getRoomLaheiSetting(@Url String url, @QueryMap Map<String, String> param);

    /**
     * List<RoomBulletChatBean> payload. Sending uses sendRoomBulletChatData below, which returns a
     * raw Call.
     */
    @GET
    Observable<EBBaseEntity<List<RoomBulletChatBean>>> getRoomBulletChatData(@Url String url, @QueryMap Map<String, String> param);

    /**
     * The chat message is posted as a body and the reply read as raw text, so no EBBaseEntity
     * unwrapping takes place.
     */
    @POST
    Call<ResponseBody> sendRoomBulletChatData(@Url String url, @Body RequestBody param);


    /**
     * 社区话题
     */
    @GET
    Observable<EBBaseEntity<TopicListBean>> getTrendsTopicList(@Url String url, @QueryMap Map<String, String> jsonMap);

    /**
     * 社区-公共话题详情
     */
    @GET
    Observable<EBBaseEntity<TopicDetailBean>> getTrendsTopicDetail(@Url String url, @QueryMap Map<String, String> jsonMap);

    /**
     * 社区-公共话题详情-的详情页 查看盟言列表
     */
    @GET
    Observable<EBBaseEntity<DTlistMoreBean>> getTrendsLikeList(@Url String url, @QueryMap Map<String, String> jsonMap);

    /**
     * RoomWealthXQItem list. getRoomWealthXQT returns the RunningWaterbean summary type.
     */
    @GET
    Observable<EBBaseEntity<ArrayList<RoomWealthXQItem>>> getRoomWealthXQ(@Url String url, @QueryMap Map<String, String> param);

    /**
     * 获取当前房间的 一场直播流水
     */
    @GET
    Observable<EBBaseEntity<RunningWaterbean>> getRoomWealthXQT(@Url String url, @QueryMap Map<String, String> param);

    /**************************************************盟信**************************************************/
    /**
     * 盟信相关
     */
    @GET
    Observable<EBBaseEntity<SayHiBean>> getSayHiBean(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 盟取消
     */
    @GET
    Observable<EBBaseEntity<Object>> getUnionQuit(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Payload is the nested RoomBean.HotCallBean, not a full RoomBean.
     */
    @GET
    Observable<EBBaseEntity<RoomBean.HotCallBean>> getRoomHotCallStatus(@Url String url, @QueryMap Map<String, String> param);

    /**
     * A single RoomHostInfoBean. getRoomPTInfo returns a list of the same bean.
     */
    @GET
    Observable<EBBaseEntity<RoomHostInfoBean>> getRoomHostInfo(@Url String url, @QueryMap Map<String, String> param);

    /**
     * 欢迎盟词
     */
    @GET
    Observable<EBBaseEntity<List<String>>> getListString(@Url String url, @QueryMap Map<String, String> param);

    /**
     * 贵族榜单
     */
    @GET
    Observable<EBBaseEntity<ArrayList<RoomHostInfoBean>>> getRoomPTInfo(@Url String url, @QueryMap Map<String, String> param);

    /**************************************************匿名**************************************************/
    @GET
    Observable<EBBaseEntity<AnonymousChatBean>> getAnonymousInfo(@Url String url, @QueryMap Map<String, String> param);

    /**
     * List<AnonymousChatSceneBean> payload. getAnonymousInfo returns the AnonymousChatBean it sits
     * beside.
     */
    @GET
    Observable<EBBaseEntity<List<AnonymousChatSceneBean>>> getAnonymousSceneList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * AnonymousInteractBean payload. Sending an action returns the single
     * AnonymousInteractItemBean below.
     */
    @GET
    Observable<EBBaseEntity<AnonymousInteractBean>> getAnonymousAction(@Url String url, @QueryMap Map<String, String> param);

    /**
     * The action is sent as GET query parameters, so its values travel in the request URL.
     */
    @GET
    Observable<EBBaseEntity<AnonymousInteractItemBean>> getAnonymousActionSend(@Url String url, @QueryMap Map<String, String> param);

    /**************************************************许愿**************************************************/
    @GET
    Observable<EBBaseEntity<WishWallBean>> getWishInfo(@Url String url, @QueryMap Map<String, String> param);

    /**
     * WishWallChooseBean list. Its nested WishWallChooseItemBean is the payload list of
     * getWishTypeList.
     */
    @GET
    Observable<EBBaseEntity<ArrayList<WishWallChooseBean>>> getWishSearchTypeList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * A list of the nested WishWallChooseItemBean entries, without the enclosing bean.
     */
    @GET
    Observable<EBBaseEntity<ArrayList<WishWallChooseBean.WishWallChooseItemBean>>> getWishTypeList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Posts one wish and gets a single WishWallBean back. postWishList below returns a list of the
     * same bean.
     */
    @POST
    Observable<EBBaseEntity<WishWallBean>> postWish(@Url String url, @Body RequestBody param);

    /**
     * POST returning ArrayList<WishWallBean>. A retry posts the body again.
     */
    @POST
    Observable<EBBaseEntity<ArrayList<WishWallBean>>> postWishList(@Url String url, @Body RequestBody param);

    /**
     * Shares RadioStationWishGiftListBean with getRadioStationWishGiftMy. Only the address
     * separates the two queries.
     */
    @GET
    Observable<EBBaseEntity<RadioStationWishGiftListBean>> getRadioStationWishGiftList(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<RadioStationWishGiftListBean>> getRadioStationWishGiftMy(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Adding and deleting are done through GET, so the parameters sit in the URL. With an untyped
     * payload, success is judged from the wrapper alone.
     */
    @GET
    Observable<EBBaseEntity<Object>> addRadioStationWishGift(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<Object>> deleteRadioStationWishGift(@Url String url, @QueryMap Map<String, String> param);

    /**************************************************粉丝团**************************************************/
    @GET
    Observable<EBBaseEntity<FansClubDetailsBean>> getRoomFansClubDetails(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Shares MyGuardListBean with getRoomFansClubMyGuardList. One bean parses both guard lists.
     */
    @GET
    Observable<EBBaseEntity<MyGuardListBean>> getRoomFansClubGuardList(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<MyGuardListBean>> getRoomFansClubMyGuardList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * LevelListBean payload fetched by query.
     */
    @GET
    Observable<EBBaseEntity<LevelListBean>> getRoomFansClubLevelList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * MyJoinFansClubBean payload. Quitting a club goes through the untyped getRoomFansClubQuit.
     */
    @GET
    Observable<EBBaseEntity<MyJoinFansClubBean>> getRoomFansClubMyJoin(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<Object>> getRoomFansClubQuit(@Url String url, @QueryMap Map<String, String> param);

    /**
     * TaskListBean payload. The weekly challenge tasks use WeekTaskBean through
     * getRoomWeekTaskList.
     */
    @GET
    Observable<EBBaseEntity<TaskListBean>> getRoomFansClubTaskList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Wearing and removing share one untyped GET. The parameters the caller passes decide the
     * action.
     */
    @GET
    Observable<EBBaseEntity<Object>> getRoomFansClubWearOrRemove(@Url String url, @QueryMap Map<String, String> param);

    /**
     * The new badge name is posted as a body, so a resubscription sends the rename again.
     */
    @POST
    Observable<EBBaseEntity<Object>> postFansClubFixBadageName(@Url String url, @Body RequestBody param);

    /**
     * WeekTaskBean payload, imported from the week-challenge package.
     */
    @GET
    Observable<EBBaseEntity<WeekTaskBean>> getRoomWeekTaskList(@Url String url, @QueryMap Map<String, String> param);

    /**************************************************抽奖**************************************************/
    @POST
    Observable<EBBaseEntity<List<RoomLuckDrawBean>>> getRoomLuckDraw(@Url String url, @Body RequestBody param);

    /**
     * RoomLuckDrawBalanceBean is shared by the balance query, the exchange POST and the unit-price
     * query, so one bean holds all three replies.
     */
    @GET
    Observable<EBBaseEntity<RoomLuckDrawBalanceBean>> getRoomLuckDrawBalance(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Exchange is a POST. Retrying it sends the exchange request again.
     */
    @POST
    Observable<EBBaseEntity<RoomLuckDrawBalanceBean>> getRoomLuckDrawExchangeProp(@Url String url, @Body RequestBody param);

    /**
     * List<RoomLuckDrawPrizeListBean> payload. The converter picks the list implementation.
     */
    @GET
    Observable<EBBaseEntity<List<RoomLuckDrawPrizeListBean>>> getRoomLuckDrawPrizeList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Ranking and record list share List<RoomLuckDrawRecordListBean>. Only the address separates
     * them.
     */
    @GET
    Observable<EBBaseEntity<List<RoomLuckDrawRecordListBean>>> getRoomLuckDrawRanking(@Url String url, @QueryMap Map<String, String> param);

    @GET
    Observable<EBBaseEntity<List<RoomLuckDrawRecordListBean>>> getRoomLuckDrawRecordList(@Url String url, @QueryMap Map<String, String> param);

    /**
     * The rule text arrives as a bare String payload rather than a bean.
     */
    @GET
    Observable<EBBaseEntity<String>> getRoomLuckDrawRule(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Unit price reuses RoomLuckDrawBalanceBean, so the caller reads the price from that bean's
     * fields.
     */
    @GET
    Observable<EBBaseEntity<RoomLuckDrawBalanceBean>> getRoomLuckDrawUnitPrice(@Url String url, @QueryMap Map<String, String> param);

    /**
     * 公会房间消费列表
     */
    @GET
    Observable<EBBaseEntity<UnionRoomListBean>> getUnionRoomList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 公会房间消费数据
     */
    @GET
    Observable<EBBaseEntity<List<RoomConnsumerBean>>> getUnionRoomConsumerUser(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 公会房间神奇数据
     */
    @GET
    Observable<EBBaseEntity<List<UnionShowRoomBean>>> getUnionRoomShow(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 签约公会列表
     */
    @GET
    Observable<EBBaseEntity<UnionHomeBean>> getUnionHome(@Url String url, @QueryMap Map<String, String> params);

    /**
     * /签约公会 已加入公会
     */
    @GET
    Observable<EBBaseEntity<UnionDetailsBean>> getUnionDetails(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 公会成员
     */
    @GET
    Observable<EBBaseEntity<UnionMemberListBean>> getUnionMemberList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 会成员-踢出
     */
    @GET
    Observable<EBBaseEntity<Object>> getUnionMemberKick(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 公会申请加入列表
     */
    @GET
    Observable<EBBaseEntity<UnionApplyJoinBean>> getUnionApplyJoin(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 公会申请加入申请列表
     */
    @GET
    Observable<EBBaseEntity<UnionApplyBean>> getUnionApplyList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 会长功能展示列表
     */
    @GET
    Observable<EBBaseEntity<UnionPresidentServiceBean>> getUnionPresidetService(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 公会-礼包列表
     */
    @GET
    Observable<EBBaseEntity<UnionGiftBagBean>> getUnionGiftBagList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 公会-礼包列表-领取
     */
    @GET
    Observable<EBBaseEntity<Object>> getUnionGiftBagReceive(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 公会-角色列表
     */
    @GET
    Observable<EBBaseEntity<List<RoleListBean>>> getUnionRoleList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 公会-角色列表-任命角色 appoint
     */
    @GET
    Observable<EBBaseEntity<AppointBean>> getUnionRoleAppoint(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 公会-角色列表-解除角色
     */
    @GET
    Observable<EBBaseEntity<Object>> getUnionRoleRelieve(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 公会-房间-最新台数
     */
    @GET
    Observable<EBBaseEntity<OpenHallLogTodayBean>> getUnionRoomOpenHallLogToday(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 公会-房间-开台-记录
     */
    @GET
    Observable<EBBaseEntity<OpenHallLogBean>> getUnionRoomOpenHallLog(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 公会-房间-设置超级管理员
     */
    @GET
    Observable<EBBaseEntity<Object>> getUnionRoomSuperManagerSetting(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 公会-房间-取消超级管理员
     */
    @GET
    Observable<EBBaseEntity<Object>> getUnionRoomSuperManagerCancel(@Url String url, @QueryMap Map<String, String> params);

}
