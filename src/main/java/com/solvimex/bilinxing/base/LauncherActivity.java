/*
 * Collects the app's screen navigation into static helpers. Each helper builds an Intent for one
 * target screen, adds the extras that screen reads, and starts it: from any Context, or from an
 * Activity or Fragment with a fixed request code when a result is expected. Most helpers add
 * FLAG_ACTIVITY_NEW_TASK so they also work from a non-Activity context. Room entry takes several
 * steps: goToVoiceChatActivity checks double taps and the shared state in RoomManager,
 * OneToOneManger and OrderChatManager; startChatActivity makes sure the RongIM connection is
 * usable; startChatActivityForConnected picks the room screen from cached or freshly fetched room
 * data and reports an enter_room event. The recharge, payment-password and music helpers also wait
 * on a first-pay flag, a server account check or a runtime permission before navigating.
 */
package com.solvimex.bilinxing.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.AnonymousChatSceneListActivity;
import com.solvimex.bilinxing.activity.EmplyChatActivity;
import com.solvimex.bilinxing.activity.GameChatActivity;
import com.solvimex.bilinxing.activity.LoadingActivity;
import com.solvimex.bilinxing.activity.MyVoiceActivity;
import com.solvimex.bilinxing.activity.OrderChatRoomActivity;
import com.solvimex.bilinxing.activity.PhonographtActivity;
import com.solvimex.bilinxing.activity.PkChoseActivity;
import com.solvimex.bilinxing.activity.RadinStationBangDanActivity;
import com.solvimex.bilinxing.activity.RadioStationActivity;
import com.solvimex.bilinxing.activity.RankingListActivity;
import com.solvimex.bilinxing.activity.RedEnvelopeDetailsActivity;
import com.solvimex.bilinxing.activity.RoomClassificationActivity;
import com.solvimex.bilinxing.activity.RoomManagerActivity;
import com.solvimex.bilinxing.activity.ShareCpActivity;
import com.solvimex.bilinxing.activity.ShareFriendImActivity;
import com.solvimex.bilinxing.activity.ShowVoicePKActivity;
import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.activity.VoiceChatHeatActivity;
import com.solvimex.bilinxing.activity.VoiceChatOneToOneActivity;
import com.solvimex.bilinxing.activity.VoiceChatPKActivity;
import com.solvimex.bilinxing.activity.VoiceMusicActivity;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.bean.CancelAccountBean;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.DongTaiBean;
import com.solvimex.bilinxing.bean.GroupChatInfobean;
import com.solvimex.bilinxing.bean.PingLunBean;
import com.solvimex.bilinxing.bean.RedEnvelopBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.bean.SigNullActivity;
import com.solvimex.bilinxing.bean.SiginInBean;
import com.solvimex.bilinxing.bean.TopicBean;
import com.solvimex.bilinxing.bean.UserPackBean;
import com.solvimex.bilinxing.bean.VoicePkBean;
import com.solvimex.bilinxing.business.bangdan.BangdanExplainActivity;
import com.solvimex.bilinxing.business.bangdan.NewFhBangActivity;
import com.solvimex.bilinxing.business.homepage.FrendListCpActivity;
import com.solvimex.bilinxing.business.homepage.MyDongTaiActivity;
import com.solvimex.bilinxing.business.homepage.MyFriendActivity;
import com.solvimex.bilinxing.business.homepage.UnionCardActivity;
import com.solvimex.bilinxing.business.homepage.UserHomeActivity;
import com.solvimex.bilinxing.business.homepage.UserInfoBJActivity;
import com.solvimex.bilinxing.business.login.AreaCodeActivity;
import com.solvimex.bilinxing.business.login.BasicDataNewActivity;
import com.solvimex.bilinxing.business.login.PasswordActivity;
import com.solvimex.bilinxing.business.login.RegisterActivity;
import com.solvimex.bilinxing.business.login.RegisterSmsActivity;
import com.solvimex.bilinxing.business.message.FriendNotisActivity;
import com.solvimex.bilinxing.business.message.MengxinListActivity;
import com.solvimex.bilinxing.business.message.group.GroupChatActivity;
import com.solvimex.bilinxing.business.message.group.GroupDataActivity;
import com.solvimex.bilinxing.business.message.group.GroupDetailsActivity;
import com.solvimex.bilinxing.business.message.group.GroupInviteFriendsActivity;
import com.solvimex.bilinxing.business.message.group.GroupMembercardActivity;
import com.solvimex.bilinxing.business.message.group.GroupMembersActivity;
import com.solvimex.bilinxing.business.message.group.GroupOfNewsMessageActivity;
import com.solvimex.bilinxing.business.my.AboutBlxActivity;
import com.solvimex.bilinxing.business.my.FangKeActivity;
import com.solvimex.bilinxing.business.my.InviteActivity;
import com.solvimex.bilinxing.business.my.MyRoomActivity;
import com.solvimex.bilinxing.business.my.MyVipBannerActivity;
import com.solvimex.bilinxing.business.my.UserHeiMindanActivity;
import com.solvimex.bilinxing.business.my.WeathRankLIstActivity;
import com.solvimex.bilinxing.business.my.XiaoHeiWuActivity;
import com.solvimex.bilinxing.business.my.ZuJiActivity;
import com.solvimex.bilinxing.business.my.authentication.AuthenFalseActivity;
import com.solvimex.bilinxing.business.my.authentication.AuthenticationActivity;
import com.solvimex.bilinxing.business.my.bind.BindActivity;
import com.solvimex.bilinxing.business.my.bind.BindPhoneActivity;
import com.solvimex.bilinxing.business.my.bind.BindPhoneEditActivity;
import com.solvimex.bilinxing.business.my.bind.BindPhoneEditTwoActivity;
import com.solvimex.bilinxing.business.my.bind.BindQqActivity;
import com.solvimex.bilinxing.business.my.bind.BindWeiBoActivity;
import com.solvimex.bilinxing.business.my.bind.BindWeiXinActivity;
import com.solvimex.bilinxing.business.my.bind.KekeCoinSetPwdVerifyActivity;
import com.solvimex.bilinxing.business.my.bind.SetKekePwdActivity;
import com.solvimex.bilinxing.business.my.fanclub.MyBadgeForAnchorActivity;
import com.solvimex.bilinxing.business.my.give.MyHistrListActivity;
import com.solvimex.bilinxing.business.my.give.SendZsActivity;
import com.solvimex.bilinxing.business.my.guanxi.CPLevelActivity;
import com.solvimex.bilinxing.business.my.guanxi.CPRankListActivity;
import com.solvimex.bilinxing.business.my.guanxi.CloseDetailActivity;
import com.solvimex.bilinxing.business.my.guanxi.GuanXiActivity;
import com.solvimex.bilinxing.business.my.helpandfeedback.ContactOfficialActivity;
import com.solvimex.bilinxing.business.my.helpandfeedback.CustomServiceActivity;
import com.solvimex.bilinxing.business.my.helpandfeedback.HelpAndFeedbackActivity;
import com.solvimex.bilinxing.business.my.helpandfeedback.OpinionBackActivity;
import com.solvimex.bilinxing.business.my.knapsack.MyToolsActivity;
import com.solvimex.bilinxing.business.my.knapsack.ToolsChoseActivity;
import com.solvimex.bilinxing.business.my.mall.AttireActivity;
import com.solvimex.bilinxing.business.my.mall.BuyFriendListActivity;
import com.solvimex.bilinxing.business.my.mall.DIYMallActivity;
import com.solvimex.bilinxing.business.my.medal.XunZhangActivity;
import com.solvimex.bilinxing.business.my.missioncenter.MissionFixActivity;
import com.solvimex.bilinxing.business.my.missioncenter.SignInActivity;
import com.solvimex.bilinxing.business.my.setting.CloseFriendActivity;
import com.solvimex.bilinxing.business.my.setting.GiftSettingActivity;
import com.solvimex.bilinxing.business.my.setting.LanguageSettingActivity;
import com.solvimex.bilinxing.business.my.setting.SKSelectActivity;
import com.solvimex.bilinxing.business.my.setting.SettingActivity;
import com.solvimex.bilinxing.business.my.setting.deleteaccount.DeleteAccountInfoActivity;
import com.solvimex.bilinxing.business.my.setting.deleteaccount.DeleteAccountNoticeActivity;
import com.solvimex.bilinxing.business.my.setting.deleteaccount.LogoutEmsCodeActivity;
import com.solvimex.bilinxing.business.my.signingsystem.SigApplyFixActivity;
import com.solvimex.bilinxing.business.my.signingsystem.SigInfoActivity;
import com.solvimex.bilinxing.business.my.signingsystem.SigningActivity;
import com.solvimex.bilinxing.business.my.signingsystem.SigningGonghuiActivity;
import com.solvimex.bilinxing.business.my.union.UnionDetailsActivity;
import com.solvimex.bilinxing.business.my.union.UnionHomeActivity;
import com.solvimex.bilinxing.business.my.union.presidentservice.PresidentServiceNumActivity;
import com.solvimex.bilinxing.business.my.union.presidentservice.UnionRoomActivity;
import com.solvimex.bilinxing.business.my.union.unionmember.MemberDetailsActivity;
import com.solvimex.bilinxing.business.my.union.unionmember.UnionMemberActivity;
import com.solvimex.bilinxing.business.my.union.useless.AdvanceAndWithdrawalActivity;
import com.solvimex.bilinxing.business.my.union.useless.PresidentPrivilegeActivity;
import com.solvimex.bilinxing.business.my.union.useless.PresidentServiceActivity;
import com.solvimex.bilinxing.business.my.union.useless.SigAdminActivity;
import com.solvimex.bilinxing.business.my.union.useless.UnionCertificationActivity;
import com.solvimex.bilinxing.business.my.vip.VipHomeActivity;
import com.solvimex.bilinxing.business.my.wallet.ChongZhiActivity;
import com.solvimex.bilinxing.business.my.wallet.HuozZsListActivity;
import com.solvimex.bilinxing.business.my.wallet.MeiLiZhiActivity;
import com.solvimex.bilinxing.business.my.wallet.MyQianBaoActivity;
import com.solvimex.bilinxing.business.my.wallet.RunningWaterActivity;
import com.solvimex.bilinxing.business.my.wallet.SetAccountPwdActivity;
import com.solvimex.bilinxing.business.my.wallet.ZhuanshiMinXiActivity;
import com.solvimex.bilinxing.business.my.youngpersonmodel.JaZhangMiMaActivity;
import com.solvimex.bilinxing.business.my.youngpersonmodel.JiaZhangSettingActivity;
import com.solvimex.bilinxing.business.my.youngpersonmodel.JiaZhangWjmmActivity;
import com.solvimex.bilinxing.business.my.youngpersonmodel.ShuRuJiaMiMaActivity;
import com.solvimex.bilinxing.business.onetoone.FindOneToOneActivity;
import com.solvimex.bilinxing.business.onetoone.MeetEvaluateActivity;
import com.solvimex.bilinxing.business.onetoone.OneToOneChatActivity;
import com.solvimex.bilinxing.business.onetoone.OneToOneManger;
import com.solvimex.bilinxing.business.order.AddAppealActivity;
import com.solvimex.bilinxing.business.order.AddEvaluateActivity;
import com.solvimex.bilinxing.business.order.OrderCenterActivity;
import com.solvimex.bilinxing.business.order.OrderDetailsActivity;
import com.solvimex.bilinxing.business.order.OrderEvaluateDetailsActivity;
import com.solvimex.bilinxing.business.order.SkillAuthFalseActivity;
import com.solvimex.bilinxing.business.order.SkillAuthFalseAddInfoActivity;
import com.solvimex.bilinxing.business.order.SkillAuthFalseStatusActivity;
import com.solvimex.bilinxing.business.order.SkillAuthTrueActivity;
import com.solvimex.bilinxing.business.order.SkillDetailsActivity;
import com.solvimex.bilinxing.business.other.ChoseLoactianOrGuojiaActivity;
import com.solvimex.bilinxing.business.other.FreedomActivity;
import com.solvimex.bilinxing.business.other.GengDuoActivity;
import com.solvimex.bilinxing.business.other.UpdataActivity;
import com.solvimex.bilinxing.business.other.WeiHuActivity;
import com.solvimex.bilinxing.business.report.jubaoActivity;
import com.solvimex.bilinxing.business.room.GiftWallActivity;
import com.solvimex.bilinxing.business.room.IncomeStatisticsActivity;
import com.solvimex.bilinxing.business.room.NoticeEditActivity;
import com.solvimex.bilinxing.business.room.OpenLineRoomActivity;
import com.solvimex.bilinxing.business.room.OpenNestActivity;
import com.solvimex.bilinxing.business.room.RoomBlackListActivity;
import com.solvimex.bilinxing.business.room.alpha.AlphaProjectResultActivity;
import com.solvimex.bilinxing.business.room.alpha.BreakSilverEggsActivity;
import com.solvimex.bilinxing.business.room.alpha.ZSEggsActivity;
import com.solvimex.bilinxing.business.room.alpha.ZaEggsActivity;
import com.solvimex.bilinxing.business.room.apollo.ApolloPlanResultActivity;
import com.solvimex.bilinxing.business.room.bangdan.RoomBangdanActivity;
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawBean;
import com.solvimex.bilinxing.business.room.music.MyMusicActivity;
import com.solvimex.bilinxing.business.room.radiostationweekchallenge.WeekChallengeActivity;
import com.solvimex.bilinxing.business.room.radiostationwish.RadioStationWishActivity;
import com.solvimex.bilinxing.business.room.radiostationwish.RadioStationWishGiftSetActivity;
import com.solvimex.bilinxing.business.room.redpacket.HandOutRedEnvelopeActivity;
import com.solvimex.bilinxing.business.room.setpassword.RoomPassWordActivity;
import com.solvimex.bilinxing.business.room.setting.AdminActivity;
import com.solvimex.bilinxing.business.room.setting.BackGroudActivity;
import com.solvimex.bilinxing.business.room.setting.BlackListActivity;
import com.solvimex.bilinxing.business.room.setting.ChoseRoomTypeActivity;
import com.solvimex.bilinxing.business.room.setting.RemoveUserListActivity;
import com.solvimex.bilinxing.business.room.setting.RoomJieShaoActivity;
import com.solvimex.bilinxing.business.room.setting.RoomNaStActivity;
import com.solvimex.bilinxing.business.room.setting.RoomTagActivity;
import com.solvimex.bilinxing.business.samecity.SameCityActivity;
import com.solvimex.bilinxing.business.samecity.SameCityCommitActivity;
import com.solvimex.bilinxing.business.search.FindActivity;
import com.solvimex.bilinxing.business.splash.FirstActivity;
import com.solvimex.bilinxing.business.trends.DianZanListActivity;
import com.solvimex.bilinxing.business.trends.DongTaiXQActivity;
import com.solvimex.bilinxing.business.trends.HuiFuXQActivity;
import com.solvimex.bilinxing.business.trends.LoactionActivity;
import com.solvimex.bilinxing.business.trends.PublishTrendActivity;
import com.solvimex.bilinxing.business.trends.VideoPlayerActivity;
import com.solvimex.bilinxing.business.trends.at.AtChooseUserActivity;
import com.solvimex.bilinxing.business.trends.at.ChoseUserActivity;
import com.solvimex.bilinxing.business.trends.topic.AddTopicActivity;
import com.solvimex.bilinxing.business.trends.topic.HotTopicActivity;
import com.solvimex.bilinxing.business.trends.topic.TopicDetailActivity;
import com.solvimex.bilinxing.business.useless.RedeemCodeActivity;
import com.solvimex.bilinxing.business.web.CustomerServiceWebActivity;
import com.solvimex.bilinxing.business.web.WebViewActivity;
import com.solvimex.bilinxing.business.wish.SendWishActivity;
import com.solvimex.bilinxing.business.wish.WishWallActivity;
import com.solvimex.bilinxing.dialog.CommonDialogWithoutDF;
import com.solvimex.bilinxing.dialog.firstchargeactivity.FirstChargeDialog;
import com.solvimex.bilinxing.dialog.firstchargeactivity.RechargeBenefitsActivity;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.main.XingYuActivity;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.OrderChatManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.util.VersionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static methods and no fields, so helpers are called without an instance and share no
 * state between calls except what they read from the app's manager singletons.
 */
public class LauncherActivity {

    //打开app首页
    public static void gotoFirstActivity(Context context) {
        // NEW_TASK is added because the platform requires it when startActivity is called on a
        // Context that is not an Activity, such as the application context; the helpers below that
        // set it do so for the same reason.
        Intent intent = new Intent(context, FirstActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //查找
    public static void goToFindActivity(Context context) {
        // Starts the search screen with no extras, so it opens in its default state whichever
        // screen calls it.
        Intent intent = new Intent(context, FindActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //首充
    public static void goToFirstChargeActivity(Context context) {
        // Opens the recharge-benefits screen directly, without the first-pay check that
        // goToChongZhiActivity performs before choosing between the first-charge dialog and the
        // recharge screen.
        Intent intent = new Intent(context, RechargeBenefitsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //翻牌排行榜
    public static void goToNewFhBangActivity(Context context,boolean isGift) {
        Intent intent = new Intent(context, NewFhBangActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The boolean goes in under the key TYPE_BD. NewFhBangActivity must read that exact key;
        // if the key is renamed here only, the reader silently falls back to its default value.
        intent.putExtra("TYPE_BD",isGift);
        context.startActivity(intent);
    }

    public static void goToBangdanExplainActivity(Context context,int index) {
        Intent intent = new Intent(context, BangdanExplainActivity.class);
        // The index travels as an int extra, so the receiving screen has to read it with
        // getIntExtra under the key index.
        intent.putExtra("index",index);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToShowVoicePKActivity(Context context, VoicePkBean bean) {
        Intent intent = new Intent(context, ShowVoicePKActivity.class);
        // putExtra with an object only compiles through its Parcelable or Serializable overload,
        // so VoicePkBean must implement one of those for the bean to travel under the key data.
        intent.putExtra("data",bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToSKSelectActivity(Context context) {
        Intent intent = new Intent(context, SKSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts the history list with no extras; like most helpers here, it sets NEW_TASK so a
     * non-Activity context can be passed.
     */
    public static void goToMyHistrListActivity(Context context) {
        Intent intent = new Intent(context, MyHistrListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToSendZsActivity(Context context) {
        Intent intent = new Intent(context, SendZsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToHuozZsListActivity(Context context) {
        Intent intent = new Intent(context, HuozZsListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToShareCpActivity(Context context, String userId) {
        Intent intent = new Intent(context, ShareCpActivity.class);
        // The user id is stored under the short key usid, not userId, and that is the key
        // ShareCpActivity has to look up.
        intent.putExtra("usid", userId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //打蛋
    public static void goToZaEggs(Context context) {
        // The three egg screens, this one and the two below, are started the same way with no
        // extras, so they receive nothing from this Intent.
        Intent intent = new Intent(context, ZaEggsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToSilverEggs(Context context) {
        Intent intent = new Intent(context, BreakSilverEggsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToZSEggsActivity(Context context) {
        Intent intent = new Intent(context, ZSEggsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //cp列表
    public static void goToFrendListCpActivity(Context context) {
        // The CP friend list opens with no extras; any user it shows is not chosen by this call.
        Intent intent = new Intent(context, FrendListCpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //cprank
    public static void goToCPRankListActivity(Context context) {
        Intent intent = new Intent(context, CPRankListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //房间设置密码
    public static void goToRoomPassWordActivity(Context context) {
        // The password screen receives no room id in the Intent, so it does not learn from here
        // which room it applies to.
        Intent intent = new Intent(context, RoomPassWordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToRegisterActivity(Context context,String type,String areaCode) {
        Intent intent = new Intent(context, RegisterActivity.class);
        // The keys TYPE and area_code are the same ones used by goToRegisterSmsActivity and
        // goToPasswordActivity, which keeps one naming across the register, SMS and password
        // screens. goToSetKekePwdVerifyActivity reaches this helper with type 5 when the account
        // has no phone.
        intent.putExtra("TYPE", type);
        intent.putExtra("area_code",areaCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void goToAreaCodeActivity(Activity activity) {
        Intent intent = new Intent(activity, AreaCodeActivity.class);
        // Request code 1500 is the value the calling Activity's onActivityResult must match to
        // receive this screen's result. No NEW_TASK flag is set, because launching for a result
        // into a new task makes the result come back cancelled.
        activity.startActivityForResult(intent,1500);
    }

    public static void goToRegisterSmsActivity(Context context,String phone,String type,String areaCode) {
        Intent intent = new Intent(context, RegisterSmsActivity.class);
        // Passes the phone along with TYPE and area_code as three string extras under the keys
        // shared with the register and password helpers.
        intent.putExtra("PHONE", phone);
        intent.putExtra("TYPE", type);
        intent.putExtra("area_code",areaCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToPasswordActivity(Context context,String phone,String code,String type,String areaCode) {
        Intent intent = new Intent(context, PasswordActivity.class);
        // Sends four string extras, PHONE, CODE, TYPE and area_code, which PasswordActivity reads
        // by exactly these keys.
        intent.putExtra("PHONE", phone);
        intent.putExtra("CODE", code);
        intent.putExtra("TYPE", type);
        intent.putExtra("area_code",areaCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToUserInfoBJActivity(Activity activity) {
        Intent intent = new Intent(activity, UserInfoBJActivity.class);
        // Request code 0 is also used by goToXunZhangActivity, go2UnionCardActivity and the go2
        // union helpers, so a caller that launches more than one of them cannot tell their results
        // apart by code alone.
        activity.startActivityForResult(intent, 0);
    }

    //独立的房间界面
    public static void goToRoomSettingActivity(Activity activity, String type) {
        // The TYPE string is passed through unchanged, and the result comes back to the calling
        // Activity under request code 178.
        Intent intent = new Intent(activity, RoomManagerActivity.class);
        intent.putExtra("TYPE", type);
        activity.startActivityForResult(intent, 178);
    }

    //房间命名
    public static void goToRoomSetingActivity(Activity activity) {
        Intent intent = new Intent(activity, RoomNaStActivity.class);
        // Shares request code 100 with goToRoomJieShaoActivity and goToJzsActivity, so an Activity
        // that launches more than one of these must tell their results apart by other means.
        activity.startActivityForResult(intent, 100);
    }

    //房间标签
    public static void goToRoomTagActivity(Activity activity) {
        Intent intent = new Intent(activity, RoomTagActivity.class);
        // Request code 1320 is also used by goToAtChooseUserActivity and goToSendWishActivity.
        activity.startActivityForResult(intent, 1320);
    }

    /**
     * Unlike most helpers, this one takes the text first and the Activity second. The text goes in
     * under the key data for RoomJieShaoActivity to read.
     */
    public static void goToRoomJieShaoActivity(String data, Activity activity) {
        Intent intent = new Intent(activity, RoomJieShaoActivity.class);
        intent.putExtra("data", data);
        activity.startActivityForResult(intent, 100);
    }

    public static void goToBackgroundActivity(Context context) {
        // Background selection is started without a result, so any choice made there does not come
        // back through onActivityResult of the caller.
        Intent intent = new Intent(context, BackGroudActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToChoseRoomTypeActivity(Activity activity) {
        Intent intent = new Intent(activity, ChoseRoomTypeActivity.class);
        // Launched for a result with request code 213, so only an Activity can call it; a Service
        // or application context cannot be passed.
        activity.startActivityForResult(intent, 213);
    }
    public static void goToAdminActivity(Context context) {
        Intent intent = new Intent(context, AdminActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void goToBlackListActivity(Context context) {
        Intent intent = new Intent(context, BlackListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * The argument order is roomId then context, the reverse of most helpers here. The id is
     * passed under the key roomId.
     */
    public static void goToRemoveUserListActivity(String roomId,Context context) {
        Intent intent = new Intent(context, RemoveUserListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("roomId",roomId);
        context.startActivity(intent);
    }
    /**
     * 房间主持色子选择
     */
    public static void goToPkChoseActivity(Fragment fragment) {
        // Uses Fragment.startActivityForResult, so the result with request code 3 is delivered to
        // the fragment's own onActivityResult. The fragment must be attached, or getContext
        // returns null.
        Intent intent = new Intent(fragment.getContext(), PkChoseActivity.class);
        fragment.startActivityForResult(intent, 3);
    }
    /**
     * img_type and fromType are string extras and room_type is a boolean, so the receiver must
     * read room_type with getBooleanExtra.
     */
    public static void goToRoomBangdanActivity(Activity activity,String imgType,boolean roomType,String fromType) {
        Intent intent = new Intent(activity, RoomBangdanActivity.class);
        intent.putExtra("img_type",imgType);
        intent.putExtra("room_type",roomType);
        intent.putExtra("fromType",fromType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
    /**
     * 进入登录界面 但是需要填写必要资料的
     * ：以下去从填写资料界面跳转到主界面
     */
    public static void goToBasicDataActivity(Context context) {
        // Opens the basic-data screen with no register extra; only the overload below adds one.
        Intent intent = new Intent(context, BasicDataNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Same target and flags as the overload above. The only difference is the register string
     * extra, which is absent when the one-argument overload is used.
     */
    public static void goToBasicDataActivity(Context context,String register) {
        Intent intent = new Intent(context, BasicDataNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("register",register);
        context.startActivity(intent);
    }

    /**
     * 兑换码
     */
    public static void goToRedeemCodeActivity(Context context) {
        // No NEW_TASK flag is set here, so callers should pass an Activity context.
        Intent intent = new Intent(context, RedeemCodeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入主界面
     */
    public static void goToMainActivity(Context context) {
        // Starts MainActivity with no type extra. The other MainActivity helpers below all send a
        // type string to tell the screen why it was opened.
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 进入主界面UrlURLScheme的跳转
     */
    public static void goToMainActivityURIScheme(Context context, String type, Bundle bundle) {
        // Writes both the type and the bundle extras even when the bundle is null, whereas
        // goToMainActivityWithType below leaves a null bundle out.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("bundle", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * 进入主界面
     * 切换语言
     */
    public static void goToMainActivity(Context context, String extra) {
        // Uses the same type key as the other MainActivity helpers, so MainActivity recognises
        // this entry by the fixed value main_recreat.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type", "main_recreat");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToMainActivityCBD(Context context) {
        // No NEW_TASK flag is set, so unlike the other MainActivity helpers this one needs an
        // Activity context.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type", "cbd");
        context.startActivity(intent);
    }

    public static void goToMainActivityWithType(Context context, String type, Bundle extra) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type", type);
        // A null bundle is left out entirely, so MainActivity finds no bundle key at all rather
        // than a key mapped to null.
        if (extra != null) {
            intent.putExtra("bundle", extra);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToMainActivityTYPE(Context context, String type, String extra1, String extra2) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type", type);
        // Each extra is added only when Utlis.isEmp returns false for it, so MainActivity can find
        // either key missing. For example, a set extra1 with an empty extra2 yields only sot.
        if (!Utlis.isEmp(extra1)) {
            intent.putExtra("sot", extra1);
        }
        if (!Utlis.isEmp(extra2)) {
            intent.putExtra("is_black", extra2);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 进入签到界面
     */
    public static void goSignInActivity(Context context, SiginInBean bean) {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.putExtra("sigin", bean);
        // CLEAR_TOP without NEW_TASK: if SignInActivity is already in the current task, the
        // activities above it are finished and it comes to the front. Because NEW_TASK is absent,
        // the context should be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 进入个人主页
     *
     * @param context
     */
    public static void goToUserHomeActivity(Context context, String user_code) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        // user_code selects whose home page opens; the overload below adds a Bundle under the key
        // bundle.
        intent.putExtra("user_code", user_code);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 进入个人主页
     * 和donghutai界面传入数据的时候判断区分下
     * @param context
     */
    public static void goToUserHomeActivity(Context context, String user_code, Bundle bundle) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        intent.putExtra("user_code", user_code);
        // The bundle is nested under its own key rather than merged, so the receiver gets it with
        // getBundleExtra and unpacks it itself.
        intent.putExtra("bundle",bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * 进入动态界面
     * @param context
     */
    public static void goToMyDongTaiActivity(Context context, String user_code) {
        Intent intent = new Intent(context, MyDongTaiActivity.class);
        // Passes the same user_code key as the home page helpers, so one user id can be handed to
        // either screen unchanged.
        intent.putExtra("user_code", user_code);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 系统设置界面
     */
    public static void goToSetting(Context context) {
        // The settings screen opens with no extras; NEW_TASK lets non-Activity contexts use it
        // too.
        Intent intent = new Intent(context, SettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 关于eban界面
     */
    public static void goToAboutBlx(Context context) {
        Intent intent = new Intent(context, AboutBlxActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 设置界面 语言的设置
     */
    public static void goToLanguageSetting(Context context) {
        // Opens language settings. After a change, MainActivity can be restarted with the
        // main_recreat type through the two-argument goToMainActivity.
        Intent intent = new Intent(context, LanguageSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 密友
     */
    public static void goToCloseFriendSetting(Context context) {
        Intent intent = new Intent(context, CloseFriendActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 申请公会界面
     */
    public static void goToSigApplyActivity(Context context) {
        // Starts the application screen with no extras, so it has no preselected union from this
        // call.
        Intent intent = new Intent(context, SigApplyFixActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 会员中心
     */
    public static void goToVipBannerActivity(Context context) {
        // Opens the VIP banner screen; gotoVipHome further down opens a different screen,
        // VipHomeActivity.
        Intent intent = new Intent(context, MyVipBannerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
     /**
     * 粉丝专属勋章     */
    public static void goToMyBadgeForAnchorActivity(Context context,Bundle bundle) {
        Intent intent = new Intent(context, MyBadgeForAnchorActivity.class);
        // The caller's Bundle is nested under the key bundle rather than merged into the Intent,
        // so MyBadgeForAnchorActivity must call getBundleExtra before reading any value.
        intent.putExtra("bundle",bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToSigAdminActivity(Context context){
        Intent intent = new Intent(context, SigAdminActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void goToSigningActivity(Context context){
        Intent intent = new Intent(context, SigningActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void goToSigInfoActivity(Context context,String type){
        Intent intent = new Intent(context, SigInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // TYPE is written after setFlags. The order does not matter, since both calls only change
        // the Intent before startActivity sends it.
        intent.putExtra("TYPE",type);
        context.startActivity(intent);
    }
    public static void goToSigNullActivity(Context context){
        Intent intent = new Intent(context, SigNullActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void goToSigningGonghuiActivity(Context context,String id){
        Intent intent = new Intent(context, SigningGonghuiActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The union id goes under the upper-case key ID, which SigningGonghuiActivity must read as
        // is.
        intent.putExtra("ID",id);
        context.startActivity(intent);
    }
    //一对一匹配界面
    public static void goToFindOneToOneActivity(Context context) {
        // Starts one-to-one matching with no extras; the live one-to-one state is kept in
        // OneToOneManger, not in this Intent.
        Intent intent = new Intent(context, FindOneToOneActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    //一对一房间
    public static void goToOneToOneChatActivity(Context context) {
        Intent intent = new Intent(context, OneToOneChatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    //一对一房间结束匹配对象评价
    public static void goToMeetEvaluateActivity(Activity activity,String name ,String url) {
        // Uses Activity.startActivity without flags, so the evaluation screen joins the caller's
        // task. The name and url strings go under smr_name and smr_url.
        Intent intent = new Intent(activity, MeetEvaluateActivity.class);
        intent.putExtra("smr_name",name);
        intent.putExtra("smr_url",url);
        activity.startActivity(intent);
    }

    //重置家长密码
    public static void goToJiaZhangWjmmActivity(Context context) {
        Intent intent = new Intent(context, JiaZhangWjmmActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * bind phone
     */
    public static void goToBindActivity(Context context) {
        // Opens the bind overview screen; the specific bind helpers below start their own screens
        // directly.
        Intent intent = new Intent(context, BindActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToBindPhoneActivity(Context context, String bindphone) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        // The bound phone string is passed under the key phone, which goToBindXgPhoneActivity also
        // uses.
        intent.putExtra("phone", bindphone);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToBindWeiXinActivity(Activity activity, Bundle bundle) {
        // The three social bind helpers all use request code 1000. This one nests the caller's
        // Bundle under from_bundle, while the other two pass a string under the key type.
        Intent intent = new Intent(activity, BindWeiXinActivity.class);
        intent.putExtra("from_bundle",bundle);
        activity.startActivityForResult(intent, 1000);
    }

    public static void goToBindQqActivity(Activity activity, String phone) {
        // The parameter named phone is stored under the key type, so BindQqActivity reads it as
        // type.
        Intent intent = new Intent(activity, BindQqActivity.class);
        intent.putExtra("type", phone);
        activity.startActivityForResult(intent, 1000);
    }

    public static void goToBindWeiBoActivity(Activity activity, String phone) {
        // Same key and request code as goToBindQqActivity, so a caller handling both results must
        // tell them apart by something other than the request code.
        Intent intent = new Intent(activity, BindWeiBoActivity.class);
        intent.putExtra("type", phone);
        activity.startActivityForResult(intent, 1000);
    }
    //新手机 绑定其他账号
    public static void goToEditPhoneTwoActivity(Context context) {
        // Opens the second phone-edit screen with no extras; any data from the first step is not
        // carried through this Intent.
        Intent intent = new Intent(context, BindPhoneEditTwoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    //修改手机号码
    public static void goToBindXgPhoneActivity(Context context, String bindphone) {
        Intent intent = new Intent(context, BindPhoneEditActivity.class);
        // Uses the same phone key as goToBindPhoneActivity but opens the edit screen instead.
        intent.putExtra("phone", bindphone);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /*******************************
     * 关系
     ************************************/
    public static void goToGuanXiActivity(Context context, String type) {
        Intent intent = new Intent(context, GuanXiActivity.class);
        // The relationship type string is passed under the lower-case key type.
        intent.putExtra("type",type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 排行榜
     *
     * @param context
     * @param bangdan_name 排行榜名称
     */
    public static void goToBdActivity(Context context, String bangdan_name) {
        // Delegates with childtype 0, so callers that need a sub-list use the three-argument
        // overload.
        goToBdActivity(context, bangdan_name, 0);
    }

    /**
     * 排行榜
     *
     * @param context
     * @param bangdan_name 排行榜名称
     * @param childtype    排行榜子类型
     */
    public static void goToBdActivity(Context context, String bangdan_name, int childtype) {
        Intent intent = new Intent(context, RankingListActivity.class);
        // The list name goes in under the key type and the sub-type as an int under childtype. For
        // example, goToBdActivity(ctx, name) sends childtype 0.
        intent.putExtra("type", bangdan_name);
        intent.putExtra("childtype", childtype);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /*******************************
     * 家长模式
     ************************************/

    public static void goToShuRuJiaMiMaActivity(Context context) {
        // Starts the parent-password entry screen without a result; goToJzsActivity below opens a
        // different password screen for a result.
        Intent intent = new Intent(context, ShuRuJiaMiMaActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    public static void goToJzsActivity(Activity activity) {
        // Request code 100 is shared with the room naming and room introduction helpers.
        Intent intent = new Intent(activity, JaZhangMiMaActivity.class);
        activity.startActivityForResult(intent, 100);
    }

    /******************************
     *  活动选择举报类型
     ********************************/
    public static void goTojubaoActivity(Context context, String us_code, String us_TYPE) {
        Intent intent = new Intent(context, jubaoActivity.class);
        // The target code and its type are passed as two strings under us_code and us_TYPE, with
        // mixed case in the second key.
        intent.putExtra("us_code", us_code);
        intent.putExtra("us_TYPE", us_TYPE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /******************************
     *  黑名单
     ********************************/
    public static void goToUserHeiMingd(Context context) {
        // Opens the user blacklist with no extras; goToRoomBlackListActivity further down opens
        // the room blacklist and passes a room id.
        Intent intent = new Intent(context, UserHeiMindanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /*******************************
     * 主播认证 未认证
     ************************************/
    public static void goToAuthenticationWei(Context context) {
        // Opens the screen for users who are not yet verified; the caller decides which of this
        // and goToAuthenticationYi applies.
        Intent intent = new Intent(context, AuthenFalseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /*******************************
     * 主播认证 已认证
     ************************************/
    public static void goToAuthenticationYi(Context context) {
        // Opens the verified-state screen; nothing in this call checks the user's verification
        // state.
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }
    /*******************************
     * 魅力值
     ************************************/
    public static void goToMeiLiZhiActivity(Context context) {
        Intent intent = new Intent(context, MeiLiZhiActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /*******************************
     * 钻石明细
     ************************************/
    public static void goToZhuanshiMinXiActivity(Context context) {
        Intent intent = new Intent(context, ZhuanshiMinXiActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    //充值
    public static void goToChongZhiActivity(Context context) {
        // Reads the first-pay flag from the cached user bean. When it is true, the first-charge
        // dialog is shown instead, and the recharge screen opens only when the dialog calls back.
        if(UserManager.getInstance().getUserBean().isIs_first_pay()){
            FirstChargeDialog firstChargeDialog = new FirstChargeDialog(context, "other", new FirstChargeDialog.OnReceiveListener() {
                @Override
                public void callback(String v) {
                    goToChongZhiActivityFinal(context,"1");
                }
            });
            // The dialog is shown on the Activity that ErBanApp records as resumed, cast to
            // FragmentActivity to get its support FragmentManager. When that field is null, no
            // dialog appears and no screen opens.
            Activity acitivity  = ErBanApp.instance.onResumedAcitivity;
            if (acitivity != null){
                firstChargeDialog.show(((FragmentActivity)acitivity).getSupportFragmentManager());
            }

        }else {
            goToChongZhiActivityFinal(context,"1");
        }

    }
//充值banner跳转
    public static void goToChongZhiActivitys(Context context) {
        // Mirrors goToChongZhiActivity but finishes with type 2, which starts the recharge screen
        // for a result. Both paths then need an Activity context for the cast in
        // goToChongZhiActivityFinal.
        if(UserManager.getInstance().getUserBean().isIs_first_pay()){
            FirstChargeDialog firstChargeDialog = new FirstChargeDialog(context, "other", new FirstChargeDialog.OnReceiveListener() {
                @Override
                public void callback(String v) {
                    goToChongZhiActivityFinal(context,"2");
                }
            });
            Activity acitivity  = ErBanApp.instance.onResumedAcitivity;
            if (acitivity != null){
                firstChargeDialog.show(((FragmentActivity)acitivity).getSupportFragmentManager());
            }

        }else {
            goToChongZhiActivityFinal(context,"2");
        }

    }

    /**
     * type = 2是跳转banner所以是startActivityForResult
     * @param context
     * type ==1正着跳转
     */
    public static void goToChongZhiActivityFinal(Context context,String type) {
        //如果type = 1是正常跳转，type = 2是banner跳转
        if ("1".equals(type)) {
            // Type 1 starts with NEW_TASK and expects no result, so any Context works.
            Intent intent = new Intent(context, ChongZhiActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if ("2".equals(type)) {
            // Type 2 casts the context to Activity and uses request code 13034, so a non-Activity
            // context throws ClassCastException. Any type other than 1 or 2 starts nothing.
            Intent intent = new Intent(context, ChongZhiActivity.class);
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 13034);
        }
    }

    //选择地区
    public static void goToChoseLoactianOrGuojiaActivity(Activity activity) {
        Intent intent = new Intent(activity, ChoseLoactianOrGuojiaActivity.class);
        // Request code 10034 is the value the calling Activity matches to receive the chosen
        // location.
        activity.startActivityForResult(intent, 10034);

    }

    /*******************************
     * 访客
     ************************************/
    public static void goToFangKeActivity(Context context) {
        // Opens the visitor list with no extras, so it shows the current user's data by default.
        Intent intent = new Intent(context, FangKeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /*******************************
     * 足迹
     ************************************/
    public static void goToZuJiActivity(Context context) {
        Intent intent = new Intent(context, ZuJiActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /*******************************
     * 更多
     ************************************/
    public static void goToGengDuoActivity(Context context, String us_list, String us_list_name) {
        Intent intent = new Intent();
        // Sets the target with setClass on an empty Intent, which has the same effect as the
        // two-argument constructor used elsewhere.
        intent.setClass(context, GengDuoActivity.class);
        // Both strings go in under us_list and us_list_name, which GengDuoActivity reads by these
        // keys.
        intent.putExtra("us_list", us_list);
        intent.putExtra("us_list_name", us_list_name);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /*******************************
     * 我的钱包
     ************************************/
    public static void goToMyQianBaoActivity(Context context) {
        // Opens the wallet screen; recharge itself goes through goToChongZhiActivity and its
        // first-pay check.
        Intent intent = new Intent(context, MyQianBaoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /*******************************
     * 小黑屋
     ************************************/
    public static void goToXhwActivity(Context context) {
        Intent intent = new Intent(context, XiaoHeiWuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /*******************************
     * 专为孩子设定的青少年界面
     ************************************/
    public static void goToJiaZhangSettingActivity(Context context) {
        // Opens the parental settings screen directly, with no password check in this call.
        Intent intent = new Intent(context, JiaZhangSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /*******************************
     * 心愿相关
     ************************************/
    public static void gotoRadioStationWishActivity(Activity  activity, Bundle bundle) {
        Intent intent = new Intent(activity, RadioStationWishActivity.class);
        // The caller's Bundle is nested under the key bundle, the same layout as in the gift-set
        // helper below.
        intent.putExtra("bundle",bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
    /*******************************
     *心愿礼物设置界面
     ************************************/
    public static void gotoRadioStationWishGiftSetActivity(Activity  activity, Bundle bundle) {
        Intent intent = new Intent(activity, RadioStationWishGiftSetActivity.class);
        // Same layout as gotoRadioStationWishActivity: a nested bundle and NEW_TASK, started from
        // the given Activity.
        intent.putExtra("bundle",bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
    /*******************************
     * 匿名聊天界面
     ************************************/
    public static void gotoAnonyChatSceneListActivity(Context context) {
            //当前如果有房间，则离开房间
            if (RoomManager.getInstance().isLiveRoom) {
                // Only when a room is live: a confirmation dialog is built, and navigation is left
                // to its confirm button.
                CommonDialogWithoutDF msgError = new CommonDialogWithoutDF(context);
                msgError.setContent(context.getString(R.string.change_room_notice));
                msgError.setTextLeft(context.getString(R.string.click_error));
                msgError.setTextRight(context.getString(R.string.goto_change), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //用户主动离开当前房间
                        RoomManager.getInstance().leaveRoom(0);
                        // The confirm button leaves the room first and only then starts the list
                        // screen. It starts without NEW_TASK, so this branch relies on the context
                        // being an Activity.
                        Intent intent = new Intent(context, AnonymousChatSceneListActivity.class);
                        context.startActivity(intent);
                        msgError.dismiss();
                    }
                }).show();
                // Returning here means cancelling the dialog leaves the user in the room and opens
                // nothing.
                return;
            }

        // Reached only when no room is live; here NEW_TASK is added so any Context works.
        Intent intent = new Intent(context, AnonymousChatSceneListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 进入到房间
     */
    public static void goToVoiceChatActivity(Context context, String room_id, String imgType,Bundle bundle) {
        // Delegates with jumpType -2, the same default that the shortcut overload of
        // startChatActivity uses.
        goToVoiceChatActivity(context, room_id, -2, imgType, bundle);
    }

    /**
     * @param context
     * @param jumpType 进入房间的方式 一般都是 -2 快速加入
     * @param imgType  房间大图
     */
    public static void goToVoiceChatActivity(Context context, String room_id,int jumpType, String imgType, Bundle bundle) {
        //重复点击
        if (NoDoubleClickUtils.isDoubleClick()) {
            // A second tap within NoDoubleClickUtils' window returns here and has no effect.
            return;
        }
        //用户点击进入房间
        //当前如果有房间，则离开房间
        if (RoomManager.getInstance().isLiveRoom &&
                (RoomManager.getInstance().getmRoomBean() == null || !room_id.equals(RoomManager.getInstance().getmRoomBean().getRoom_id()))) {
            // This branch runs only when a room is live and the target differs from the cached
            // room, or when no room is cached; for example, live in room A and tapping room B.
            // Tapping A again skips it and reopens A through the path below. room_id is
            // dereferenced when a room is cached, so it must not be null.
            if (jumpType == -3) {
                //不做点击房间确认
                RoomManager.getInstance().leaveRoom(room_id, 0);
                // Jump type -3 skips confirmation: the room is left at once and LoadingActivity
                // receives the jump type and bundle, but not room_id, which went only to
                // leaveRoom.
                goToLoadingActivity(context,jumpType,bundle);
                return;
            }
            // Any other jump type asks first. Only the confirm button leaves the room and goes on
            // to LoadingActivity; cancelling keeps the current room.
            CommonDialogWithoutDF msgError = new CommonDialogWithoutDF(context);
            msgError.setContent(context.getString(R.string.change_room_notice));
            msgError.setTextLeft(context.getString(R.string.click_error));
            msgError.setTextRight(context.getString(R.string.goto_change), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //用户主动离开当前房间
                    RoomManager.getInstance().leaveRoom(room_id, 0);
                    goToLoadingActivity(context,jumpType,bundle);
                    msgError.dismiss();
                }
            }).show();
            return;
        }

        //如果是快切模式，不做房间场景切换
        if (OneToOneManger.getInstance().is_live) {
            //用户主动离开当前房间
            OneToOneManger.getInstance().kuaiqie_id = room_id;
            // In one-to-one quick-switch mode, the target id is kept in OneToOneManger.kuaiqie_id
            // and LoadingActivity starts with no extras. That field is therefore the only place
            // this path hands the id over.
            OneToOneManger.getInstance().leaveRoom(2);
            goToLoadingActivity(context);
            return;
        }

        //点单模式中
        if (OrderChatManager.getInstance().is_live || OrderChatManager.getInstance().is_wating) {
            // While an order chat is live or waiting, room entry is refused with a one-button
            // warning and nothing else happens.
            CommonDialogWithoutDF msgError = new CommonDialogWithoutDF(context);
            msgError.setContent(context.getString(R.string.order_to_other_warning));
            msgError.setTextLeft(context.getString(R.string.logon_button_qd)).show();
            return;
        }

        // Subscribers receive the room id as the message bean. It is posted only on the path that
        // continues to startChatActivity, not on the leave-and-load or quick-switch paths above.
        MessageBean messageBean4 = new MessageBean();
        messageBean4.setMes_code(19);
        messageBean4.setBean(room_id);
        EventBus.getDefault().post(messageBean4);

        // is_Open_Room is always false here, and the jump type continues as bd_position.
        startChatActivity(context, room_id, false,jumpType, imgType, bundle);
    }

    public static void startChatActivity(Context context,String room_id, boolean is_Open_Room,int bd_position,String imgType, Bundle bundle) {
        // Branches on RongIM's current connection status, so room entry proceeds only when the IM
        // connection is up or can be brought up.
        RongIMClient.ConnectionStatusListener.ConnectionStatus status = RongIM.getInstance().getCurrentConnectionStatus();
        switch (status) {
            case SUSPEND:
            case TIMEOUT:
            case UNCONNECTED: {
                //断开连接了就尝试帮您连接上，登录进去
                LoadingDialog.show(Utils.getContext());
                // Reconnects with the token held by ErBanApp. On success, the same arguments
                // continue to startChatActivityForConnected; on error, the loading dialog opened
                // above is closed and the error code is shown as a toast.
                RongIM.connect(ErBanApp.getRong_token(), new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String s) {
                        //去连接消息
                        startChatActivityForConnected(context, room_id,is_Open_Room, bd_position, imgType, bundle);
                    }

                    @Override
                    public void onError(RongIMClient.ConnectionErrorCode e) {
                        LoadingDialog.stop();
                        ToastUtils.show(e + "");
                    }

                    @Override
                    public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                    }
                });
            }
            break;
            case TOKEN_INCORRECT: {
                //token过期时需要在您的服务器获取新的 token
                LoadingDialog.stop();
                ToastUtils.show(Utils.getContext().getString(R.string.rong_token_error));
            }
            break;
            case NETWORK_UNAVAILABLE: {
                // Without a network, entry ends with a toast and no retry.
                LoadingDialog.stop();
                ToastUtils.show(Utils.getContext().getString(R.string.common_wlbky));
            }
            break;
            case CONN_USER_BLOCKED:
            case KICKED_OFFLINE_BY_OTHER_CLIENT: {
                // For a blocked user or a login from another device, entry stops and
                // UserManager.logout runs with empty callbacks, so nothing here reacts to its
                // outcome.
                LoadingDialog.stop();
                ToastUtils.show(Utils.getContext().getString(R.string.zhaiqitashebeidenglu));
                //退出登录善后处理
                UserManager.getInstance().logout(new ResponseListener() {
                    @Override
                    public void error(String msg) {

                    }

                    @Override
                    public void success(Object obj) {

                    }
                });
            }
            break;
            case CONNECTED:
            case CONNECTING:
            case DISCONNECTED:
            default: {
                // CONNECTED, CONNECTING, DISCONNECTED and any status not listed continue right
                // after showing the loading dialog, without waiting for a connection.
                LoadingDialog.show(Utils.getContext());
                startChatActivityForConnected(context, room_id, is_Open_Room, bd_position, imgType, bundle);
                break;
            }
        }
    }

    /**
     * Chooses the room screen and starts it. If RoomManager already caches this room, the cached
     * type and flags decide at once; otherwise the room is fetched from the server and the same
     * choice is made in the callback, which also closes the loading dialog.
     */
    private static void startChatActivityForConnected(Context context,String room_id, boolean is_Open_Room,int bd_position, String imgType, Bundle bundle) {
        if (RoomManager.getInstance().getmRoomBean() != null
                && RoomManager.getInstance().getmRoomBean().getRoom_id().equals(room_id)) {
            // The numeric room type id becomes a string, so the switch below compares text. For
            // example, id 7 gives "7" and picks VoiceMusicActivity.
            String type = RoomManager.getInstance().getmRoomBean().getRoom_type().getId() + "";
            //根据传过来的参数选择性启动
            Intent intent = new Intent(context, VoiceChatActivity.class);
            // Types 1, 7, 9 and 14 map to their own screens; any other type keeps
            // VoiceChatActivity unless a later check replaces it.
            switch (type) {
                case "1":
                    intent = new Intent(context, RadioStationActivity.class);
                    break;
                case "7":
                    intent = new Intent(context, VoiceMusicActivity.class);
                    break;
                case "9":
                    intent = new Intent(context, VoiceChatOneToOneActivity.class);
                    break;
                case "14":
                    intent = new Intent(context, EmplyChatActivity.class);
                    break;
                default:
                    break;
            }
            //18-37是游戏房
            if(RoomManager.getInstance().getmRoomBean().getRoom_type().getId()>=18&&RoomManager.getInstance().getmRoomBean().getRoom_type().getId()<=37){
                intent = new Intent(context, GameChatActivity.class);
            }
            //pk
            if (RoomManager.getInstance().getmRoomBean().getAction_type() == 2) {
                // Later checks overwrite earlier ones, so in this branch the order is switch, game
                // range, PK, heart. A type 20 room with action_type 2 opens VoiceChatPKActivity,
                // and heart_opened 1 wins over both.
                intent = new Intent(context, VoiceChatPKActivity.class);
            }
            if(RoomManager.getInstance().getmRoomBean().getHeart_opened()==1){
                intent = new Intent(context, VoiceChatHeatActivity.class);
            }
            // Reports the entry before starting the screen, with the jump type as the room source;
            // for example, -2 becomes the string "-2".
            enterRoomBuryingPoint(context,room_id,type,bd_position+"");
            intent.putExtra("room_id", room_id);
            intent.putExtra("room_id", room_id);
            // room_Type holds the string form of the type id and ROOM_JUMP_TYPE holds the int jump
            // type; the room screens read these exact keys.
            intent.putExtra("room_Type", type);
            intent.putExtra(Constant.ROOM_JUMP_TYPE, bd_position);
            intent.putExtra("IS_OPEN_ROOM", is_Open_Room);
            intent.putExtra("room_Img", imgType);
            intent.putExtra("bundle", bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            //数据不匹配 有可能是服务器返回
            PublicApi.getRoomInfo(room_id, new ResponseListener() {
                @Override
                public void success(Object obj) {
                    // The server reply is cast to RoomBean. The selection below uses the same
                    // screens as the cached branch, but in a different order of checks.
                    RoomBean bean = (RoomBean) obj;
                    String type = bean.getRoom_type().getId() + "";
                    //根据传过来的参数选择性启动
                    Intent intent = new Intent(context, VoiceChatActivity.class);
                    switch (type) {
                        case "1":
                            intent = new Intent(context, RadioStationActivity.class);
                            break;
                        case "7":
                            intent = new Intent(context, VoiceMusicActivity.class);
                            break;
                        case "9":
                            intent = new Intent(context, VoiceChatOneToOneActivity.class);
                            break;
                        case "14":
                            intent = new Intent(context, EmplyChatActivity.class);
                            break;
                        case "18":
                            intent = new Intent(context, GameChatActivity.class);
                            break;
                        default:
                            break;
                    }

                    //pk
                    if (bean.getAction_type() == 2) {
                        intent = new Intent(context, VoiceChatPKActivity.class);
                    }

                    if(bean.getHeart_opened()==1){
                        intent = new Intent(context, VoiceChatHeatActivity.class);
                    }
                    //18-37是游戏房
                    if(bean.getRoom_type().getId()>=18&&bean.getRoom_type().getId()<=37){
                        // Here the game range check comes last, so it wins over PK and heart. A
                        // type 20 room with action_type 2 and heart_opened 1 opens
                        // GameChatActivity, whereas the cached branch would open
                        // VoiceChatHeatActivity for the same data.
                        intent = new Intent(context, GameChatActivity.class);
                    }

                    enterRoomBuryingPoint(context,room_id,type,bd_position+"");
                    // The loading dialog opened in startChatActivity is closed here, after the
                    // screen is chosen and just before it starts.
                    LoadingDialog.stop();
                    intent.putExtra("room_id", room_id);
                    intent.putExtra("room_id", room_id);
                    intent.putExtra("room_Type", type);
                    intent.putExtra(Constant.ROOM_JUMP_TYPE, bd_position);
                    intent.putExtra("IS_OPEN_ROOM", is_Open_Room);
                    intent.putExtra("room_Img", imgType);
                    intent.putExtra("bundle", bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                @Override
                public void error(String msg) {
                    // Both failure callbacks close the loading dialog and show the server's
                    // message, and no room screen opens.
                    LoadingDialog.stop();
                    ToastUtils.show(msg);
                }

                @Override
                public void onCodeError(int code, String error) {
                    LoadingDialog.stop();
                    ToastUtils.show(error);
                }
            });

        }

    }


    /**
     * Sends one enter_room event both to BuryingPointManager's setAdjustData and to its Firebase
     * report. Each value gets the prefix bibo_event_: room 123 of type 7 entered with jump type -2
     * gives bibo_event_123, bibo_event_7 and bibo_event_-2.
     */
    private static void enterRoomBuryingPoint(Context context, String room_id, String roomType,String roomfrom){
        Bundle bundle = new Bundle();
        bundle.putString("room_id","bibo_event_"+room_id);
        bundle.putString("room_type","bibo_event_"+roomType);
        bundle.putString("room_from","bibo_event_"+roomfrom);
        BuryingPointManager.getInstance().setAdjustData("enter_room",bundle);
        // The Firebase report also receives the prefixed source as a separate argument, in
        // addition to the bundle.
        BuryingPointManager.getInstance().firebaseReport(context, FirebaseAnalytics.getInstance(context), "enter_room","bibo_event_" +roomfrom,bundle);
    }
    public static void gotoChangeChatActivity(Context context, String room_id, String imgType, Bundle bundle) {
        // Switching rooms is handled exactly like a normal entry with the default jump type, so
        // this only delegates.
        goToVoiceChatActivity(context, room_id,imgType,bundle);
    }
    public static void startChatActivity(Context context, String roomId, boolean isOpenRoom, String room_img, Bundle bundle) {
        // Skips the double-tap, live-room and order checks in goToVoiceChatActivity and goes
        // straight to the connection check, with bd_position -2 and the caller's isOpenRoom value.
        startChatActivity(context, roomId,isOpenRoom, -2, room_img, bundle);
    }

    /**
     * 进入到动画等待界面
     *
     * @param context
     */
    public static void goToLoadingActivity(Context context) {
        // This form carries no extras and is used by the one-to-one quick switch, where the target
        // id is held in OneToOneManger.
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToLoadingActivity(Context context, int  jumpType, Bundle bundle) {
        Intent intent = new Intent(context, LoadingActivity.class);
        // Used by the leave-and-load paths in goToVoiceChatActivity. The jump type goes under
        // Constant.ROOM_JUMP_TYPE, the same key the room screens read.
        intent.putExtra(Constant.ROOM_JUMP_TYPE,jumpType);
        intent.putExtra("bundle",bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 礼物墙界面
     * @param context
     */
    public static void goToGiftWallActivity(Context context){
        Intent intent = new Intent(context, GiftWallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 礼物播放设置界面
     * @param context
     */
    public static void goToGiftSettingActivity(Context context){
        Intent intent = new Intent(context, GiftSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 通告编辑
     * @param context
     */
    public static void goToNoticeEditActivity(Context context,int type){
        Intent intent = new Intent(context, NoticeEditActivity.class);
        // The notice type is an int extra under the key type, so NoticeEditActivity must read it
        // with getIntExtra.
        intent.putExtra("type",type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //魅力值排行榜
    public static void goToWeathRankLIstActivity(Context context){
        Intent intent = new Intent(context, WeathRankLIstActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToDIYMallActivity(Context context,String diy_type){
        Intent intent = new Intent(context, DIYMallActivity.class);
        // DIY_TYPE is the same key that goToAttireActivity uses, so one type string can open
        // either screen.
        intent.putExtra("DIY_TYPE",diy_type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToMyWoDeBeiBaoActivity(Context context){
        goToMyWoDeBeiBaoActivity(context,true); //默认房间内
    }

    public static void goToMyWoDeBeiBaoActivity(Context context,boolean isGift){
        Intent intent = new Intent(context, MyToolsActivity.class);
        // The boolean goes in under isGift; the one-argument overload above always sends true.
        intent.putExtra("isGift",isGift);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //选择礼物使用方式
    public static void goToToolsChoseActivity(Fragment fragment,UserPackBean.UserPackItemBean bean){
        // The bean travels under TOOLS_ITEM. Its result, with request code 4660, goes to the
        // fragment, not to its host Activity.
        Intent intent = new Intent(fragment.getContext(), ToolsChoseActivity.class);
        intent.putExtra("TOOLS_ITEM",bean);
        fragment.startActivityForResult(intent,4660);
    }


    public static void goToMyRoomActivity(Context context){
        Intent intent = new Intent(context, MyRoomActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void goToRunningWaterActivity(String room_id,Context context){
        Intent intent = new Intent(context, RunningWaterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Takes the room id before the context and stores it under the upper-case key ROOM_ID.
        intent.putExtra("ROOM_ID",room_id);
        context.startActivity(intent);
    }
    public static void goToMyVoiceActivity(Context context){
        Intent intent = new Intent(context, MyVoiceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static void goToFriendNotisActivity(Context context,String type){
        Intent intent = new Intent(context, FriendNotisActivity.class);
        intent.putExtra("TYPE",type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToDongTaiXQActivity(Context context,DongTaiBean bean){
        Intent intent = new Intent(context, DongTaiXQActivity.class);
        // This overload sends the whole bean under dongtai, while the one below sends only an id
        // under dongtaiId, so DongTaiXQActivity has to handle either key.
        intent.putExtra("dongtai",bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToDongTaiXQActivity(Context context,String id){
        Intent intent = new Intent(context, DongTaiXQActivity.class);
        intent.putExtra("dongtaiId",id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void goToHuiFuXQActivity(Activity activity, PingLunBean bean){
        // The comment bean goes under pinglun, and the result returns with request code 1.
        Intent intent = new Intent(activity, HuiFuXQActivity.class);
        intent.putExtra("pinglun",bean);
        activity.startActivityForResult(intent,1);
    }

   /**
    * Delegates with an empty PUBLISH_TREND_TYPE string.
    */
   public static void goToReleaseNewsActivity(Context context, TopicBean bean, FragmentManager fm){
        goToReleaseNewsActivity(context,bean,"");
    }
    public static void goToReleaseNewsActivity(Context context, TopicBean bean, String publishTrendType){
        Intent intent = new Intent(context, PublishTrendActivity.class);
        // The topic bean is sent even when it is null, in which case PublishTrendActivity finds no
        // topic value under topic.
        intent.putExtra("topic",bean);
        intent.putExtra("PUBLISH_TREND_TYPE",publishTrendType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void goToChoseUserActivity(Activity activity){
        Intent intent = new Intent(activity, ChoseUserActivity.class);
        // Request code 4660 is also used by goToLoactionActivity and the fragment-based
        // goToToolsChoseActivity.
        activity.startActivityForResult(intent,4660);
    }
    public static void goToAtChooseUserActivity(Activity activity, Bundle bundle){
        Intent intent = new Intent(activity, AtChooseUserActivity.class);
        // The caller's Bundle is nested under bundleAt, and the result returns under request code
        // 1320.
        intent.putExtra("bundleAt",bundle);
        activity.startActivityForResult(intent,1320);
    }

    public static void goToLoactionActivity(Activity activity){
        Intent intent = new Intent(activity, LoactionActivity.class);
        // Shares request code 4660 with goToChoseUserActivity, so an Activity that opens both must
        // tell the results apart by their data.
        activity.startActivityForResult(intent,4660);
    }

    public static void goToAddTopicActivity(Activity activity, Bundle bundle){
        Intent intent = new Intent(activity, AddTopicActivity.class);
        // The caller's Bundle is nested under bundleTopic, and the result returns with request
        // code 810.
        intent.putExtra("bundleTopic",bundle);
        activity.startActivityForResult(intent,810);
    }
    public static void goToTopicDetailActivity(Context context,int topic_id,String title){
        Intent intent = new Intent(context, TopicDetailActivity.class);
        // topic_id is an int extra and the title string goes under topic_name.
        intent.putExtra("topic_id",topic_id);
        intent.putExtra("topic_name",title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void goToHotTopicActivity(Context context){
      // No NEW_TASK flag is set, so callers should pass an Activity context.
      Intent intent = new Intent(context, HotTopicActivity.class);
      context.startActivity(intent);
    }
    public static  void goToVideoPlayerActivity(Context context,String video_path,String image_path){
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        // Passes the video and cover image paths as strings under video_path and image_path.
        intent.putExtra("video_path",video_path);
        intent.putExtra("image_path",image_path);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToDianZanListActivity(Context context,String content_id){
        Intent intent = new Intent(context, DianZanListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The content id goes under content_id; the list is not passed in and is left to
        // DianZanListActivity.
        intent.putExtra("content_id",content_id);
        context.startActivity(intent);
    }

    public static void  goToOpenLineRoomActivity(Activity activity, RoomBean bean){
        Intent intent = new Intent(activity, OpenLineRoomActivity.class);
        // The room bean travels under room_data, the same key goToOpenNestActivity uses.
        intent.putExtra("room_data",bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void goToBuyFriendListActivity(Context context, DiyMallBean.DiyItemBean bean,int type,int time){
        // The arguments arrive as type then time, but time is stored under NUM and type under
        // TYPE, with the item bean under CHOSE.
        Intent intent = new Intent(context, BuyFriendListActivity.class);
        intent.putExtra("CHOSE",bean);
        intent.putExtra("NUM",time);
        intent.putExtra("TYPE",type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //工会
    public static void goToGonghuiActivity(String union_id, Context context){
        Intent intent;
            // Always opens UnionHomeActivity, with no extras on the Intent.
            intent = new Intent(context, UnionHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 系统自定义的webview
     * @param context
     * @param title
     * @param url
     */
    public static void goToWebViewActivity(Context context,String title,String url,Bundle bundle){
        Intent intent = new Intent(context, WebViewActivity.class);
        // title, url and a nested bundle are the three extras WebViewActivity reads.
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        intent.putExtra("bundle",bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToOpenWebViewActivity(Context context,String url){
        // Hands the URL, after Utlis.apendH5 processes it, to whichever app handles ACTION_VIEW
        // for it rather than to the in-app WebViewActivity. If no app can handle it, startActivity
        // throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Utlis.apendH5(url)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToZaixinKefuActivity(Context context,String url){
     Intent intent = new Intent(context, CustomerServiceWebActivity.class);
     // The URL goes under targetUrl; the overload below also puts the title under the key type.
     intent.putExtra("targetUrl",url);
     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
     context.startActivity(intent);
    }
    public static void goToZaixinKefuActivity(Context context,String url,String title){
        Intent intent = new Intent(context, CustomerServiceWebActivity.class);
        intent.putExtra("targetUrl",url);
        // The title is stored under the key type, not title.
        intent.putExtra("type",title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToXunZhangActivity(Activity activity,String uid){
        Intent intent = new Intent(activity, XunZhangActivity.class);
        // The user id goes under upper-case UID, and the result returns with request code 0.
        intent.putExtra("UID",uid);
        activity.startActivityForResult(intent,0);
    }

    public static void  goToOpenUpdataActivity(Context context,String ignore_date,String url,int type,String version_id){
        // Sends the ignore date, download URL, int TYPE and version id, four extras that
        // UpdataActivity reads by these keys.
        Intent intent = new Intent(context, UpdataActivity.class);
        intent.putExtra("ignore_date",ignore_date);
        intent.putExtra("url",url);
        intent.putExtra("TYPE",type);
        intent.putExtra("version_id",version_id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void goToWeiHu(Context context,String msg,String endDate){
        Intent intent = new Intent(context, WeiHuActivity.class);
        intent.putExtra("msg",msg);
        // The end date is stored under the key type, next to the message under msg.
        intent.putExtra("type",endDate);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void goToShareFriendImActivity(Context context,String type,String title, String img,String id,String content,String url){
        // content goes under cts and url under sig; the other four keys match their parameter
        // names.
        Intent intent = new Intent(context, ShareFriendImActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("title",title);
        intent.putExtra("img",img);
        intent.putExtra("id",id);
        intent.putExtra("cts",content);
        intent.putExtra("sig",url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Fetches the account state first, so navigation happens later in the callback. A null reply
     * opens nothing. An empty phone sends the user to registration with type 5 and the returned
     * area code, without btType. Otherwise the verify screen opens with btType and type 4.
     */
    public static void goToSetKekePwdVerifyActivity(int btType,Context context){
        //点击支付按钮 先去以往数据数据
        PublicApi.getAccountInit(new ResponseListener() {
            @Override
            public void success(Object obj) {
                ShareBindBean shareBindBean = (ShareBindBean)obj;
                if(shareBindBean!=null){
                    if(TextUtils.isEmpty(shareBindBean.getPhone())){
                        LauncherActivity.goToRegisterActivity(context,"5",shareBindBean.getArea_code());
                    }else {
                        LauncherActivity.goToSetKekePwdVerifyActivity(btType,"4",context);
                    }
                }
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });
    }
    public static void goToSetKekePwdVerifyActivity(int btType,String type,Context context){
        Intent intent = new Intent(context, KekeCoinSetPwdVerifyActivity.class);
        // btType is an int extra and type is a string, so the two are read with different getters
        // in KekeCoinSetPwdVerifyActivity.
        intent.putExtra("btType",btType);
        intent.putExtra("type",type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void goToSetKekePwdActivity(int type, Context context,String sms) {
        Intent intent = new Intent(context, SetKekePwdActivity.class);
        // Here type is an int, unlike the string type of the verify screen, and the sms string
        // goes under sms.
        intent.putExtra("type",type);
        intent.putExtra("sms",sms);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToSettingAccountPwd(Context context) {
        Intent intent = new Intent(context, SetAccountPwdActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToRadinStationBangDanActivity(Context context) {
        Intent intent = new Intent(context, RadinStationBangDanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToFreedomActivity(Context context,String name){
        Intent intent = new Intent(context, FreedomActivity.class);
        intent.putExtra("name",name);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void goToRoomClassificationActivity(Context context){
        // No flags and no extras are set; the overload below adds type and certified and sets
        // NEW_TASK.
        Intent intent = new Intent(context, RoomClassificationActivity.class);
        context.startActivity(intent);
    }
    public static void goToRoomClassificationActivity(Context context, int type, String id){
        Intent intent = new Intent(context, RoomClassificationActivity.class);
        intent.putExtra("type",type);
        // The id string is stored under the key certified, next to the int type.
        intent.putExtra("certified",id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToReadEnvelopDetailsActivity(Context context, RedEnvelopBean bean){
        Intent intent = new Intent(context, RedEnvelopeDetailsActivity.class);
        // The red envelope bean goes in under the key RedEnvelopBean, spelled exactly as the class
        // name.
        intent.putExtra("RedEnvelopBean",bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void goToHandOutRedEnvelopeActivity(Context context){
        Intent intent = new Intent(context, HandOutRedEnvelopeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToWishWallActivity(Context context){
        Intent intent = new Intent(context, WishWallActivity.class);
        // No NEW_TASK flag is set, so callers should pass an Activity context.
        context.startActivity(intent);
    }

    public static void  goToSendWishActivity(Activity activity){
        Intent intent = new Intent(activity, SendWishActivity.class);
        // Request code 1320 is also used by the room tag and at-user helpers.
        activity.startActivityForResult(intent,1320);
    }
    public static  void goToCloseDetailActivity(Activity activity,String id){
        Intent intent = new Intent(activity, CloseDetailActivity.class);
        // The id goes under userId, and the screen joins the caller's task because no flags are
        // set.
        intent.putExtra("userId",id);
        activity.startActivity(intent);
    }
    public static  void goToCpLevel(Context context,int cpValue){
        Intent intent = new Intent(context, CPLevelActivity.class);
        // The CP value is an int extra under cpValue.
        intent.putExtra("cpValue",cpValue);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static  void goToInviteActivity(Context context){
        Intent intent = new Intent(context, InviteActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 客服中心
     * @param context
     */
    public static  void goToHelpAndFeedbackActivity(Context context){
        Intent intent = new Intent(context, HelpAndFeedbackActivity.class);
        // No NEW_TASK flag is set, so callers should pass an Activity context.
        context.startActivity(intent);
    }

    public static  void goToOpinion(Context context){
        Intent intent = new Intent(context, OpinionBackActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static  void goToCustomServiceActivity(Context context){
        Intent intent = new Intent(context, CustomServiceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static  void goToContactOffcialActivity(Context context){
        Intent intent = new Intent(context, ContactOfficialActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToSameCityActivity(Context context){
        Intent intent = new Intent(context, SameCityActivity.class);
        // No flags are set, so the screen joins the caller's task and needs an Activity context.
        context.startActivity(intent);
    }

    public static void goToSameCityCommitActivity(Activity activity){
        Intent intent = new Intent(activity, SameCityCommitActivity.class);
        // Started from the given Activity with no flags or extras.
        activity.startActivity(intent);
    }

    /**
     * 用于去系统设置中打开定位服务
     *
     * @param context
     */
    public static void openLocation(Context context) {
        // Opens the system location settings, which belong to another app, so NEW_TASK is set.
        Intent i = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static void goToAppSetting(Context context){
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package: URI built from the app's own package name points the system details screen
        // at this app.
        intent.setData(Uri.fromParts("package", ErBanApp.instance.getPackageName(), null));
        context.startActivity(intent);
    }

    public static void goToMyFriendActivity(Context context){
        Intent intent = new Intent(context, MyFriendActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void goToPhonographtActivity(Context context){
        Intent intent = new Intent(context, PhonographtActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToAttireActivity(Context context,String diy_type){
        Intent intent = new Intent(context, AttireActivity.class);
        // Uses DIY_TYPE like goToDIYMallActivity, but opens AttireActivity.
        intent.putExtra("DIY_TYPE",diy_type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToDeleteAccountNoticeActivity(Context context){
        Intent intent = new Intent(context, DeleteAccountNoticeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToDeleteAccountInfoActivity(Context context){
        Intent intent = new Intent(context, DeleteAccountInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToLogOutCmsActivity(Context context, CancelAccountBean bean){
        Intent intent = new Intent(context, LogoutEmsCodeActivity.class);
        // The account bean travels under the key bean to the code entry screen.
        intent.putExtra("bean",bean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToMissionActivity(Context context){
        Intent intent = new Intent(context, MissionFixActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToGroupChatActivity(Context context){
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToGroupDataActivity(Context context,String group_id){
        Intent intent = new Intent(context, GroupDataActivity.class);
        // The group id string goes under group_id, the key that most group helpers below share.
        intent.putExtra("group_id",group_id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToGroupMembercardActivity(Activity activity,String user_id,String group_id){
        Intent intent = new Intent(activity, GroupMembercardActivity.class);
        intent.putExtra("user_id",user_id);
        intent.putExtra("group_id",group_id);
        // The user and group ids are sent as strings, and the result returns with request code 2.
        activity.startActivityForResult(intent,2);
    }

    public static void goToGroupMembersActivity(Context context,String group_id,String group_type){
        Intent intent = new Intent(context, GroupMembersActivity.class);
        intent.putExtra("group_id",group_id);
        // group_type is passed as a string next to group_id.
        intent.putExtra("group_type",group_type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToGroupInviteFriendsActivity(Context context,String group_id,String member_type){
        Intent intent = new Intent(context, GroupInviteFriendsActivity.class);
        intent.putExtra("group_id",group_id);
        // member_type is passed as a string next to group_id.
        intent.putExtra("member_type",member_type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToGroupDetailsActivity(Context context, GroupChatInfobean group_id){
        Intent intent = new Intent(context, GroupDetailsActivity.class);
        // The whole GroupChatInfobean is sent under the key group_id, so GroupDetailsActivity must
        // read an object there, not a string.
        intent.putExtra("group_id",group_id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToGroupOfNewsMessageActivity(Context context,String group_id){
        Intent intent = new Intent(context, GroupOfNewsMessageActivity.class);
        intent.putExtra("group_id",group_id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 梦信界面
     * @param context
     */
    public static void gotoMengxinListActivity(Context context) {
        Intent intent = new Intent(context, MengxinListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 礼物统计页面
     * @param context
     */
    public static void gotoIncomeStatisticsActivity(Context context) {
        Intent intent = new Intent(context, IncomeStatisticsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 电台周榜
     */
    public static void gotoWeekChallengeActivity(Context context){
        Intent intent = new Intent(context, WeekChallengeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 巢主权限
     * @param context
     */
    public static void goToOpenNestActivity(Context context, RoomBean bean,int type){
        Intent intent = new Intent(context, OpenNestActivity.class);
        intent.putExtra("room_data",bean);
        // The room bean goes under room_data and the int type under jump_type.
        intent.putExtra("jump_type",type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * 黑名单
     * @param context
     */
    public static void goToRoomBlackListActivity(Context context, String roomId){
        Intent intent = new Intent(context, RoomBlackListActivity.class);
        // Unlike goToRemoveUserListActivity, the room id here uses the key room_id.
        intent.putExtra("room_id",roomId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<? extends Activity> clazz){
            // Generic form for screens that need no extras; NEW_TASK lets any Context start them.
            Intent intent = new Intent(context, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<? extends Activity> clazz,Bundle bundle){
      Intent intent = new Intent(context, clazz);
        // The caller's Bundle is nested under bundle, the same layout that many named helpers here
        // use.
        intent.putExtra("bundle",bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void go2UnionCardActivity(Activity activity, String userCode){
        Intent intent = new Intent(activity, UnionCardActivity.class);
        // The user code is stored under user_id, and the result returns with request code 0.
        intent.putExtra("user_id",userCode);
        activity.startActivityForResult(intent,0);
    }

    public static void gotoUnionDetails(Context context, String union_id){
        Intent intent = new Intent(context, UnionDetailsActivity.class);
        // union_id_key is shared by the union details, service, room and member helpers.
        intent.putExtra("union_id_key",union_id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void gotoPresidentServiceNumActivity(Context context, String union_id){
        Intent intent = new Intent(context, PresidentServiceNumActivity.class);
        intent.putExtra("union_id_key",union_id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void gotoUnionAllRoomActivity(Activity activity, String unionID,int  requestCode){
        Intent intent = new Intent(activity, UnionRoomActivity.class);
        intent.putExtra("union_id_key",unionID);
        // Unlike the other helpers, the request code is chosen by the caller, who must use the
        // same value in onActivityResult.
        activity.startActivityForResult(intent,requestCode);
    }

    public static void gotoUnionMember(Context context, String unionID){
        Intent intent = new Intent(context, UnionMemberActivity.class);
        intent.putExtra("union_id_key",unionID);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void gotoUnionMemberDetails(Context context,Bundle bundle){
        // Member details receive only the nested bundle, not a separate union id key.
        Intent intent = new Intent(context, MemberDetailsActivity.class);
        intent.putExtra("bundle",bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void go2PresidentServiceActivity(Activity activity){
        Intent intent = new Intent(activity, PresidentServiceActivity.class);
        // This and the three helpers below all use request code 0 from an Activity.
        activity.startActivityForResult(intent,0);
    }
    public static void go2UnionCertificationActivity(Activity activity){
        Intent intent = new Intent(activity, UnionCertificationActivity.class);
        activity.startActivityForResult(intent,0);
    }

    public static void go2PresidentPrivilegeActivity(Activity activity){
        Intent intent = new Intent(activity, PresidentPrivilegeActivity.class);
        activity.startActivityForResult(intent,0);
    }
    public static void go2AdvanceAndWithdrawalActivity(Activity activity){
        Intent intent = new Intent(activity, AdvanceAndWithdrawalActivity.class);
        activity.startActivityForResult(intent,0);
    }

    public static void gotoVipHome(Context context){
        Intent intent = new Intent(context, VipHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static void gotoAlphaProjectResultActivity(Activity activity, ArrayList<RoomLuckDrawBean> data, int type){
        Intent intent = new Intent(activity, AlphaProjectResultActivity.class);
        // ArrayList is Serializable, so the list goes through putExtra's Serializable overload,
        // and every RoomLuckDrawBean in it must be serializable for the Intent to be sent. Request
        // code 13 is also used by the Apollo result helper.
        intent.putExtra("list", data);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent,13);
    }
    public static void gotoApolloPlanResultActivity(Activity activity, ArrayList<RoomLuckDrawBean> data, int type){
        Intent intent = new Intent(activity, ApolloPlanResultActivity.class);
        // Same extras and request code 13 as the Alpha result helper, so a caller using both must
        // tell the results apart by other means.
        intent.putExtra("list", data);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent,13);
    }

    public static void gotoOrderChatRoomActivity(Context context,String call_id,String room_id,String token){
        Intent intent = new Intent(context, OrderChatRoomActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Passes call_id, room_id and token as strings; the overload below opens the same screen
        // without them.
        intent.putExtra("call_id",call_id);
        intent.putExtra("room_id",room_id);
        intent.putExtra("token",token);
        context.startActivity(intent);
    }

    public static void gotoOrderChatRoomActivity(Context context){
        Intent intent = new Intent(context, OrderChatRoomActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Opens the order chat room with no extras, so it carries no call, room or token from
        // here.
        context.startActivity(intent);
    }
    public static void gotoXingyuActivity(Context context){
        Intent intent = new Intent(context, XingYuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToMyMusicActivity(Context context){

        String[] permission;
        // From Android 13, audio access is asked for with READ_MEDIA_AUDIO; older versions ask for
        // the two storage permissions instead.
        if(VersionUtil.isAndroid13()){
            permission = new String[]{Manifest.permission.READ_MEDIA_AUDIO};
        }else {
            permission = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,//读取
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }

        // The context is cast to Activity for RxPermissions, so a non-Activity context throws
        // ClassCastException before any request is made.
        RxPermissions rxPermissions = new RxPermissions((Activity) context);//创建rxPermission
        rxPermissions
                .request(permission)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {

                        // RxPermissions emits one Boolean for the whole array, true only when
                        // every permission in it is granted; a single denial shows the toast and
                        // opens nothing.
                        if (granted) {
                            // All requested permissions are granted
                            Intent intent = new Intent(context, MyMusicActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);

                        } else {
                            ToastUtils.show(Utils.getContext().getString(R.string.common_yinyuebofangqixuyaoduxiequanxian));
                        }
                    }
                });
    }

    /**
     * 陪玩详情
     * @param context
     */
    public static void goToOrderSkillDetailActivity(Context context, Bundle bundle){
        Intent intent = new Intent(context, SkillDetailsActivity.class);
        // The caller's Bundle is nested under bundle, which is the layout the order and skill
        // helpers below share.
        intent.putExtra("bundle",bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * 查看评价详情
     * @param context
     */
    public static void goToOrdeEvaluateDetailsActivity(Context context, Bundle bundle){
        Intent intent = new Intent(context, OrderEvaluateDetailsActivity.class);
        intent.putExtra("bundle",bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 订单详情
     * @param context
     */
    public static void goToOrdeDetailsActivity(Context context, String orderId){
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        // Unlike its neighbours, this helper passes a plain order_id string instead of a nested
        // bundle.
        intent.putExtra("order_id",orderId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 添加评价
     * @param context
     */
    public static void goToAddEvaluateActivity(Context context, Bundle bundle){
        Intent intent = new Intent(context, AddEvaluateActivity.class);
        intent.putExtra("bundle",bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 添加申述
     * @param context
     */
    public static void goToAddAppealActivity(Context context, Bundle bundle){
        Intent intent = new Intent(context, AddAppealActivity.class);
        intent.putExtra("bundle",bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 订单中心
     * @param context
     */
    public static void goToOrderCenterActivity(Context context){
        Intent intent = new Intent(context, OrderCenterActivity.class);
        // The order center opens with no extras and with NEW_TASK added through addFlags.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 接单认证 未认证
     * @param context
     */
    public static void goToSkillAuthFalseActivity(Context context){
        Intent intent = new Intent(context, SkillAuthFalseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 接单认证添加资料 未认证
     * @param context
     */
    public static void goToSkillAuthFalseAddInfoActivity(Context context, Bundle bundle){
        Intent intent = new Intent(context, SkillAuthFalseAddInfoActivity.class);
        intent.putExtra("bundle",bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 接单认证 已认证
     * @param context
     */
    public static void goToSkillAuthTrueActivity(Context context, String  data){
        Intent intent = new Intent(context, SkillAuthTrueActivity.class);
        // The data string is passed under the key data, not inside a bundle.
        intent.putExtra("data",data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 接单认证 未认证 状态修改
     * @param context
     */
    public static void goToSkillAuthFalseStatusActivity(Context context, Bundle bundle){
        Intent intent = new Intent(context, SkillAuthFalseStatusActivity.class);
        // Same nested bundle layout as the other skill auth helpers; NEW_TASK allows any Context.
        intent.putExtra("bundle",bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
