/*
 * Holds a list of FAQQuestion entries behind a null-safe getter.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：FAQ提问
 */
public class FAQIndexResponse implements Serializable {

    private List<FAQQuestion> questionList;

    public List<FAQQuestion> getQuestionList() {
        // A null list yields a new empty ArrayList on each call, so anything added to it is not
        // kept in this object.
        if (questionList == null)
            return new ArrayList<>();
        return questionList;
    }

    public void setQuestionList(List<FAQQuestion> questionList) {
        this.questionList = questionList;
    }


}
