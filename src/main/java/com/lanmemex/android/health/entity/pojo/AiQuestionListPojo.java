/*
 * Request naming, by string id, the question whose reply list is wanted.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 问题的回复列表
 */
public class AiQuestionListPojo extends BasePojo {
    private String questionId;

    public AiQuestionListPojo(String questionId) {
        this.questionId = questionId;
    }
}
