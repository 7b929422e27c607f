/*
 * Bean holding a post id and a Boolean like flag. Both stay null until set, since only the default
 * constructor exists.
 */
package com.obroro.sanzhanmao.request;

public class LikePostRequest {
    private Boolean like;
    private Integer postId;

    public Boolean getLike() {
        return like;
    }

    public void setLike(Boolean like) {
        this.like = like;
    }

    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }
}
