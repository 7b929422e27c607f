/*
 * Serializable bean holding a post id and a Boolean collect flag. Both fields stay null until
 * their setters are called, since only the default constructor exists.
 */
package com.obroro.sanzhanmao.request;

import java.io.Serializable;

public class CollectPostRequest implements Serializable {
    private Boolean collect;
    private Integer postId;

    public Boolean getCollect() {
        return collect;
    }

    public void setCollect(Boolean collect) {
        this.collect = collect;
    }

    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }
}
