/*
 * Asks for one page of one user's game accounts filtered by state. All four values are boxed and
 * null until set.
 */
package com.obroro.sanzhanmao.request;

/**
 * Request body for one page of a user's game accounts in the given state.
 */
public class PageUserGameAccountRequest {
    private Integer pageIndex;
    private Integer pageSize;
    private Integer userId;
    /**
     * Holds a state code as GameAccountDTO.state does; nothing here checks that it is a known
     * code.
     */
    private Integer state;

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

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
