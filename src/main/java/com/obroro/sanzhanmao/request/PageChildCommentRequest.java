/*
 * Asks for one page of the replies to a comment, with the page index and size given by the caller;
 * no default or bound is applied here.
 */
package com.obroro.sanzhanmao.request;

/**
 * Request body for one page of the replies under a comment.
 */
public class PageChildCommentRequest {
    private Integer pageIndex;
    private Integer pageSize;
    /**
     * Names the parent comment whose replies are paged.
     */
    private Integer commentId;

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getCommentId() {
        return commentId;
    }

    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
    }
}
