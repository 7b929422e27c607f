package com.obroro.sanzhanmao.request;

/**
 * Request body naming the post to delete.
 */
public class DeletePostRequest {
    private Integer postId;

    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }
}
