/*
 * Current stage of a plan, with an id, category code and name, begin and end times, an int state,
 * a canClick flag and a nested DetailBean. Every field is read-only here and stays 0, false or
 * null until filled from outside.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 健康计划当前阶段
 */
public class JkjhCurrent implements Serializable {
    private String id;
    private String categoryCode;
    private String categoryName;
    private String beginTime;
    private String endTime;
    private int state;    // 0 未开始 1 进行中 2 已完成 3 未完成 4 失效
    /**
     * Separate from state; this class does not derive one from the other.
     */
    private boolean canClick;
    private DetailBean detail;

    public String getId() {
        return id;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getState() {
        return state;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public DetailBean getDetail() {
        return detail;
    }

    /**
     * Static and Serializable, so the outer detail field can be serialized along with JkjhCurrent.
     * It holds a NameEntity name, several time strings, finishPercent and a remark.
     */
    public static class DetailBean implements Serializable {
        private NameEntity name;
        private String time;
        private String opBeginTime;
        private String opEndTime;
        private String opTime;
        /**
         * Kept as a string rather than a number, so any arithmetic with it needs parsing first.
         */
        private String finishPercent;
        private String remark;

        public NameEntity getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getOpBeginTime() {
            return opBeginTime;
        }

        public String getOpEndTime() {
            return opEndTime;
        }

        public String getOpTime() {
            return opTime;
        }

        public String getFinishPercent() {
            return finishPercent;
        }

        public String getRemark() {
            return remark;
        }
    }
}
