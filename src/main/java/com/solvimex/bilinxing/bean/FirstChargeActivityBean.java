/*
 * Groups a list of ListBean entries with one ActivityBean and one FinanceBean, all three nested
 * here and all read-only.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class FirstChargeActivityBean {
    private List<ListBean> list;
    private ActivityBean activity;
    private FinanceBean finance;

    public List<ListBean> getList() {
        return list;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public FinanceBean getFinance() {
        return finance;
    }

    public static class ActivityBean {
        private String rule;

        public String getRule() {
            return rule;
        }
    }

    /**
     * This type is the nested one, resolved as FirstChargeActivityBean.FinanceBean;
     * recharge_diamond_sum is a string that callers must parse.
     */
    public static class FinanceBean {
        private String recharge_diamond_sum;

        public String getRecharge_diamond_sum() {
            return recharge_diamond_sum;
        }
    }

    public static class ListBean {
        /**
         * status is a string, so checks against it must use equals rather than a numeric
         * comparison.
         */
        private String status;
        private String image;

        public String getStatus() {
            return status;
        }

        public String getImage() {
            return image;
        }
    }
}
