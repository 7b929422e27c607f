/*
 * Asks for one page of posts, narrowed by plateId, userId or both. Nothing here makes the two
 * exclusive.
 */
package com.obroro.sanzhanmao.request;

/**
 * Request body for one page of posts, optionally of one plate or one user.
 */
public class PagePostRequest {
    private Integer pageIndex;
    private Integer pageSize;
    /**
     * Copying a PlateDTO id here carries a null when the plate is the 全部 plate.
     */
    private Integer plateId;
    private Integer userId;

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

    public Integer getPlateId() {
        return plateId;
    }

    public void setPlateId(Integer plateId) {
        this.plateId = plateId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
