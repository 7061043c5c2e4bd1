/*
 * Models a mission-center state: a flag for today's sign, a gift flag and a list of weekly
 * entries. Each WeeksBean can point to a TopWeekBean carrying the same three values, sign, desc
 * and active, and both types have setters so callers can rewrite them on existing objects.
 * ItemsBean holds one task's progress, frequency, reward number and status values. Its only setter
 * is for is_get, so that is the one task value a caller can change.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class MissionCenterBean {
    /**
     * These are ints rather than booleans, so callers compare them against numbers. They have no
     * setters, so they read 0 unless the private field is written directly.
     */
    private int isSignOfToday;
    private int canGetGfit;
    private List<WeeksBean> weeks;

    public int getIsSignOfToday() {
        return isSignOfToday;
    }

    public int getCanGetGfit() {
        return canGetGfit;
    }

    public List<WeeksBean> getWeeks() {
        return weeks;
    }

    /**
     * TaskBean has no fields of its own. It only encloses ItemsBean, which is reached as
     * TaskBean.ItemsBean.
     */
    public static class TaskBean {

        public static class ItemsBean {
            private int progress;
            private int frequency;
            private String name;
            private int number;
            private int is_get;
            private int can_get;
            private int id;
            private String action;

            public int getProgress() {
                return progress;
            }

            public int getFrequency() {
                return frequency;
            }

            public String getName() {
                return name;
            }

            public int getNumber() {
                return number;
            }

            public int getIs_get() {
                return is_get;
            }

            public void setIs_get(int is_get) {
                this.is_get = is_get;
            }

            public int getCan_get() {
                return can_get;
            }

            public int getId() {
                return id;
            }

            public String getAction() {
                return action;
            }
        }
    }

    /**
     * Mirrors the sign, desc and active fields of WeeksBean, but only sign can be read back
     * through a getter.
     */
    public static class TopWeekBean {
        private int active;
        private String desc;
        private int sign;

        public void setActive(int active) {
            this.active = active;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }
    }

    public static class WeeksBean {
        private int sign;
        private String desc;
        private int active;
        private TopWeekBean topWeekBean;

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getActive() {
            return active;
        }

        public void setActive(int active) {
            this.active = active;
        }

        public TopWeekBean getTopWeekBean() {
            return topWeekBean;
        }

        public void setTopWeekBean(TopWeekBean topWeekBean) {
            this.topWeekBean = topWeekBean;
        }
    }
}
