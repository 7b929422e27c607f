/*
 * Asks for one page of a post's comments. pageIndex, pageSize and postId are boxed and stay null
 * until set, and nothing here fills in defaults.
 */
package com.obroro.sanzhanmao.request;

/**
 * Request body for one page of a post's top-level comments.
 */
public class PageCommentRequest {
    private Integer pageIndex;
    private Integer pageSize;
    /**
     * Keyed by post, whereas the replies request is keyed by comment.
     */
    private Integer postId;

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

    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }
}
