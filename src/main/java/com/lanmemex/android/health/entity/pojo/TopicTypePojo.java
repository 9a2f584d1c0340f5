/*
 * Paged topic listing for one topic type. The page number and size go to PagePojo, and the type
 * and last access time are kept here.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 功能：查询话题信息
 */
public class TopicTypePojo extends PagePojo implements Serializable{
    //话题类型（1：大家帮，2：知识库，3：通知）	Type不能为空
    private int type;
    //客户端用来判断该类型下的话题是否有更新（如果没有更新则返回ResultCode=3072;如果有则返回ResultCode=0）
    private Long accessTime;

    /**
     * accessTime is a boxed Long, so a caller may pass null for it, while type is a primitive int
     * and always carries a number.
     */
    public TopicTypePojo(int pageNo, int pageSize, int type, Long accessTime) {
        super(pageNo, pageSize);
        this.type = type;
        this.accessTime = accessTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getAccessTime() {
        return accessTime;
    }

    public void setAccessTime(Long accessTime) {
        this.accessTime = accessTime;
    }
}
