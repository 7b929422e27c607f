/*
 * Carries the fields of a new comment, filled in through setters. No method checks that the reply
 * fields agree with type.
 */
package com.obroro.sanzhanmao.request;

/**
 * Request body creating a comment. type 1 is a top-level comment, 2 a reply under
 * parentCommentId to replyUserId.
 */
public class CreateCommentRequest {
    /**
     * Stored as given; nothing here trims it or checks its length.
     */
    private String content;
    private Integer postId;
    /**
     * Goes with replyUserId for type 2. Nothing here requires or clears either of them for type 1.
     */
    private Integer parentCommentId;
    private Integer type;
    private Integer replyUserId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }

    public Integer getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId(Integer parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(Integer replyUserId) {
        this.replyUserId = replyUserId;
    }
}
