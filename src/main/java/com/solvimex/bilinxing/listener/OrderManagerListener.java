/*
 * Callback for order room events: chat messages, expression animations, received gifts with their
 * TuBean list, room setup, a timing count, closing, info display and play animations; implementers
 * must handle all eight.
 */
package com.solvimex.bilinxing.listener;

import com.solvimex.bilinxing.bean.OrderImMessageBean;
import com.solvimex.bilinxing.bean.OrderRoomBean;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;

import java.util.List;

public interface OrderManagerListener {

    void refChatAdapter(OrderImMessageBean bean1);

    void expressionAnimation(OrderImMessageBean bean1);

    void receveGift(OrderImMessageBean bean1, List<RoomImMessageBean.TuBean> beans);

    void initRoom(OrderRoomBean bean);

    void timing(long timingNum);

    void beingClose(OrderRoomBean bean);

    void showInfo(OrderRoomBean bean);

    void showPlayAni(OrderImMessageBean bean);




}
