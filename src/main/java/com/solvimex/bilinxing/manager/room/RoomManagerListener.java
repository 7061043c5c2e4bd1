/*
 * Declares callbacks that hand room events to whatever class implements it. Most carry a
 * RoomImMessageBean, a type from this same package and so used without an import. The rest carry
 * host lists, tally data, room or PK beans, flags, text or plain numbers. Every method except
 * radioStationWish is abstract, so an implementing class must define all the others. The interface
 * holds no state and fixes no order of calls; both lie with the caller and the implementer.
 */
package com.solvimex.bilinxing.manager.room;

import com.solvimex.bilinxing.ani.AnimatioListener;
import com.solvimex.bilinxing.base.RoomMessageBean;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.HeartMoShiBean;
import com.solvimex.bilinxing.bean.PKInitBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.RoomTallyInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 描 述： 语音房的回调；RoomManager 按房间 IM 消息的 k 调用对应的方法
 */
public interface RoomManagerListener {

    /**
     * Takes an IMultiItem, the adapter item type, rather than a message bean, so any item the
     * adapter can show can be passed.
     */
    void addGpMessage(IMultiItem item);

    void addUser(RoomImMessageBean bean);

    void alphaAndApollowPublicScreen(RoomImMessageBean bean);

    void anonyAction(RoomImMessageBean bean);

    void anonyAddUser(RoomImMessageBean bean);

    void anonyExcep(RoomImMessageBean bean);

    void anonyExcepConfrim(RoomImMessageBean bean);

    void anonyRemoveMes(RoomImMessageBean bean);

    void anonyRemoveUser(RoomImMessageBean bean);

    void bulletChatCallBack(RoomImMessageBean bean);

    void cancelRoomSpanpkMsg(RoomImMessageBean bean);

    void changeRoomBack(RoomImMessageBean bean);

    void changeTopic(RoomImMessageBean bean);

    void changgeRoomActionType();

    void clearGiftNum(ArrayList<RoomHostInfoBean> list);

    void clearScreen(RoomImMessageBean bean);

    void closeGiftNum(ArrayList<RoomHostInfoBean> list);

    void countdownRoomSpanpkMsg(RoomImMessageBean bean);

    void dZPPublish(RoomImMessageBean bean);

    void dZPRefush(RoomImMessageBean bean);

    void dZPRefushOne();

    void dZPState(RoomImMessageBean bean);

    /**
     * The only method here that is handed a listener object: along with one host, the host list
     * and the message, it receives an AnimatioListener that the implementer can call back into.
     */
    void expressionAnimation(RoomHostInfoBean info, ArrayList<RoomHostInfoBean> list, AnimatioListener listener, RoomImMessageBean bean);

    void fightTreasureCreate(RoomImMessageBean bean);

    void fightTreasureJoin(RoomImMessageBean bean);

    void fightTreasureSuccess(RoomImMessageBean bean);

    void finishActi();

    void goToOpenLineRoomActivity(RoomBean roomBean);

    void hitPointsRoomSpanpkMsg(RoomImMessageBean bean);

    void hotChange(RoomImMessageBean bean);

    void iniPk(PKInitBean pkInitBean);

    void iniRoom(boolean flag, RoomBean roomBean);

    void joinRoomSucces();

    void kongzhiChatRec();

    void musicCallBack(RoomImMessageBean bean);

    void nestChangeType(RoomImMessageBean bean);

    void onCloseLoading();

    void onReceveBaoXiang(RoomImMessageBean bean);

    void onShowLoading();

    void onSystemMessage(RoomImMessageBean bean);

    void onlineUserVoiceOn_Off(RoomHostInfoBean info, String text, boolean flag);

    void ptmivMkfChange(boolean flag, boolean flag2);

    /**
     * Empty default body: an implementer that ignores this event need not override it, and calling
     * it on one that doesn't does nothing.
     */
    default void radioStationWish(RoomImMessageBean bean) {
    }

    void reOnlin();

    /**
     * User ids arrive as a HashSet, so each id appears once however many times it was added.
     */
    void reUsPM(HashSet<String> userIds);

    /**
     * Receives the message together with a list of its nested TuBean entries.
     */
    void receveGift(RoomImMessageBean bean, List<RoomImMessageBean.TuBean> list);

    void refChatAdapter(RoomImMessageBean bean);

    /**
     * Gets the tally entries and the host list together, where refHostGiftNum and refOwnerGiftNum
     * get the tally list alone.
     */
    void refGiftNum(List<RoomTallyInfo.TallyDataBean> list, ArrayList<RoomHostInfoBean> list2);

    void refHost(RoomHostInfoBean info, RoomBean roomBean);

    void refHostGiftNum(List<RoomTallyInfo.TallyDataBean> list);

    void refIsSelectXind();

    void refOwnerGiftNum(List<RoomTallyInfo.TallyDataBean> list);

    void refPKLeReNum(String text, String text2);

    void refPTUsers(List<RoomHostInfoBean> list);

    void refRoom(RoomBean roomBean, ArrayList<RoomHostInfoBean> list, boolean flag, boolean flag2);

    void refRoomIsSeclect();

    void refXinDon(int value);

    void refXinDonMess(long time);

    void remUser(RoomImMessageBean bean);

    void respondRoomSpanpkMsg(RoomImMessageBean bean);

    void roomAdChange(RoomImMessageBean bean);

    void roomAdNoticeNum(RoomImMessageBean bean);

    void roomChangeMicroOrder(RoomImMessageBean bean);

    void roomCollect(RoomImMessageBean bean);

    void roomFullFloatScreen(RoomImMessageBean bean);

    void roomGameRecord(RoomImMessageBean bean);

    void roomHostOpenDaojishi(RoomImMessageBean bean);

    void roomRecieveImg(RoomImMessageBean bean);

    void roomVipIn(RoomImMessageBean bean);

    void roomWelcome(RoomImMessageBean bean);

    void setDaoJiTime(long time);

    void setPKPublis(RoomImMessageBean bean);

    void setPKState(RoomImMessageBean bean);

    void setPKcfContent(String text);

    void shouHuOpen(RoomImMessageBean bean);

    void showCar();

    void showGongGao();

    /**
     * Gets only the nested MaxSendTallyDataBean, not the whole message it belongs to.
     */
    void showGuiBIngxi(RoomImMessageBean.MaxSendTallyDataBean data);

    void showPkAni();

    void showPlayAni(RoomImMessageBean bean);

    void showRedStartMess(RoomImMessageBean bean);

    void showXDChose(ArrayList<HeartMoShiBean.SelectDataBean> list, ArrayList<RoomHostInfoBean> list2);

    void showXingDongPublic(RoomImMessageBean bean, ArrayList<RoomHostInfoBean> list);

    void showZp(boolean flag);

    void sowRoomSpanpkMsg(RoomImMessageBean bean);

    void startGameMsg(RoomImMessageBean bean);

    void startRoomSpanpkMsg(RoomImMessageBean bean);

    void stopRoomSpanpkMsg(RoomImMessageBean bean);

    void usePrivilegeCardCallBack(RoomImMessageBean bean);

    /**
     * Both voice events take a RoomMessageBean from the base package, not the RoomImMessageBean
     * the message callbacks use.
     */
    void voiceEventnetAudioStats(RoomMessageBean message);

    void voiceEventnetWorkQuality(RoomMessageBean message);

    void zDBanner();

    void zaDanMess(RoomImMessageBean bean);

    void zcmivMkfChange(boolean flag);
}
