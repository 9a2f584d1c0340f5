/*
 * Pairs an id with a topicPic string; TopicDetail keeps a list of these, and both values are set
 * in the constructor and can be replaced through setters.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

//问诊Topic图片
public class TopicPic implements Serializable {
    private static final long serialVersionUID = 2288917612505261604L;
    private String id;
    private String topicPic;


    public TopicPic(String id, String topicPic) {
        this.id = id;
        this.topicPic = topicPic;
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTopicPic() {
        return topicPic;
    }

    public void setTopicPic(String topicPic) {
        this.topicPic = topicPic;
    }
}
