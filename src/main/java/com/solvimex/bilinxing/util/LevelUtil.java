package com.solvimex.bilinxing.util;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.LevelListBean;
import com.solvimex.bilinxing.manager.UserManager;

import java.util.List;

/**
 * Levels from values, over the level lists the app keeps on ErBanApp: null when the list is not
 * loaded or the value reaches no level.
 */
public class LevelUtil {

    private static double toNumber(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Tiers in ascending order: the first whose max is above the value wins; a max of 0 on the
     * last tier is open-ended; below the first tier's min there is no level.
     */
    private static WealthRankListBean.ListBean rank(List<WealthRankListBean.ListBean> list, Object value) {
        if (list == null) {
            return null;
        }
        double v = toNumber(value);
        for (int i = 0; i < list.size(); i++) {
            WealthRankListBean.ListBean tier = list.get(i);
            if (i == 0 && toNumber(tier.getMin_value()) > v) {
                return null;
            }
            double max = toNumber(tier.getMax_value());
            if (max > v || (max == 0 && i == list.size() - 1)) {
                return tier;
            }
        }
        return null;
    }

    /** 财富等级 */
    public static WealthRankListBean.ListBean getWealth(Object value) {
        return rank(ErBanApp.instance.wealRankList, value);
    }

    /** 魅力等级 */
    public static WealthRankListBean.ListBean getCharm(Object value) {
        return rank(ErBanApp.instance.charmRankList, value);
    }

    /** 粉丝团等级：亲密度达到的最高一级 */
    public static LevelListBean.ListBean getFansClubLevelList(Object intimate) {
        List<LevelListBean.ListBean> list = ErBanApp.instance.fansClubLevelList;
        if (list == null) {
            return null;
        }
        double v = toNumber(intimate);
        LevelListBean.ListBean level = null;
        for (LevelListBean.ListBean item : list) {
            if (toNumber(item.getMin_value()) <= v) {
                level = item;
            }
        }
        return level;
    }

    /** 自己使用中的新座驾（goods_type 2，is_new_mount "1"）的动画，没有为 "" */
    public static String getCar() {
        UserBean user = UserManager.getInstance().getUserBean();
        if (user == null || user.getAttires() == null) {
            return "";
        }
        for (DiyMallBean.DiyItemBean attire : user.getAttires()) {
            if (attire.getGoods_type() == 2 && "1".equals(attire.getIs_new_mount())) {
                return attire.getAnimate_resource();
            }
        }
        return "";
    }
}
