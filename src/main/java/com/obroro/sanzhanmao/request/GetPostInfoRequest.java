package com.obroro.sanzhanmao.request;

/**
 * Request body naming the post whose details are fetched.
 */
public class GetPostInfoRequest {
    private Integer postId;

    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }
}
