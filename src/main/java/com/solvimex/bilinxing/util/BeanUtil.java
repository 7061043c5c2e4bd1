/*
 * Pulls user ids out of a list and builds a UserBean from an order chat message.
 */
package com.solvimex.bilinxing.util;

import com.solvimex.bilinxing.bean.OrderImMessageBean;
import com.solvimex.bilinxing.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

public class BeanUtil {

    public static List<String> getUserIds(List<UserBean> users) {
        List<String> ids = new ArrayList<>();
        // A null list gives an empty list, never null.
        if (users != null) {
            for (UserBean user : users) {
                ids.add(user.getUser_id());
            }
        }
        return ids;
    }

    /** 订单聊天消息的发送者（id、认证、勋章、财富值、魅力值）作为 UserBean */
    public static UserBean orderImMessageBeanToUserBean(OrderImMessageBean bean) {
        UserBean user = new UserBean();
        user.setUser_id(bean.getFid());
        user.setV(bean.getV());
        user.setMedal(bean.getMedal());
        // 0.0 is the fallback handed to the converter; the cast to long drops the fraction, so
        // "12.9" becomes 12.
        user.setWealth_balance((long) CovertUtil.convertToDouble(bean.getWc(), 0.0));
        user.setCharm_balance((long) CovertUtil.convertToDouble(bean.getGc(), 0.0));
        return user;
    }
}
