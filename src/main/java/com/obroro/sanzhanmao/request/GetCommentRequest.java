package com.obroro.sanzhanmao.request;

/**
 * Request body naming the comment whose details are fetched.
 */
public class GetCommentRequest {
    private Integer commentId;

    public Integer getCommentId() {
        return commentId;
    }

    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
    }
}
