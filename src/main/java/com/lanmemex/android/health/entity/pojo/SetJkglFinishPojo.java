/*
 * Extends JkglListPojo with the time fields of a health-management task. The page key goes to the
 * parent constructor, and six time strings are stored here. Every value is a plain string, so no
 * date format is checked; callers must supply whatever format the receiver expects.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 通过分页功能查询健康管理当天时间轴信息
 */
public class SetJkglFinishPojo extends JkglListPojo implements Serializable {
    private static final long serialVersionUID = -6022336782314734821L;
    /**
     * The task's own time, kept apart from the begin/end and op begin/end pairs below.
     */
    private String task_time;
    //插入时间
    private String insert_date;
    //任务开始执行时间
    private String op_begin_time;
    //任务结束执行时间
    private String op_end_time;
    //任务开始执行时间
    private String begin_time;
    //任务结束执行时间
    private String end_time;

    /**
     * The argument order differs from the field order: begin and end come first and task_time
     * comes last. So new SetJkglFinishPojo(key, b, e, d, ob, oe, t) stores t in task_time. All
     * seven are strings, so swapping two of them still compiles.
     */
    public SetJkglFinishPojo(String pageKey, String begin_time, String end_time,
                             String insert_date, String op_begin_time, String op_end_time, String task_time) {
        super(pageKey);
        this.begin_time = begin_time;
        this.end_time = end_time;

        this.insert_date = insert_date;
        this.op_begin_time = op_begin_time;
        this.op_end_time = op_end_time;
        this.task_time = task_time;
    }

    public String getTask_time() {
        return task_time;
    }

    public void setTask_time(String task_time) {
        this.task_time = task_time;
    }

    public String getInsert_date() {
        return insert_date;
    }

    public void setInsert_date(String insert_date) {
        this.insert_date = insert_date;
    }

    public String getOp_begin_time() {
        return op_begin_time;
    }

    public void setOp_begin_time(String op_begin_time) {
        this.op_begin_time = op_begin_time;
    }

    public String getOp_end_time() {
        return op_end_time;
    }

    public void setOp_end_time(String op_end_time) {
        this.op_end_time = op_end_time;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
