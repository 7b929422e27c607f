/*
 * Carries paging and one Boolean option, all boxed and null until set.
 */
package com.obroro.sanzhanmao.request;

/**
 * Request body for one page of plates. ignoreAll leaves out the 全部 plate.
 */
public class PagePlateRequest {
    private Integer pageIndex;
    private Integer pageSize;
    /**
     * Boxed, so besides true and false it can be null, which must be checked before unboxing.
     */
    private Boolean ignoreAll;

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

    public Boolean getIgnoreAll() {
        return ignoreAll;
    }

    public void setIgnoreAll(Boolean ignoreAll) {
        this.ignoreAll = ignoreAll;
    }
}
