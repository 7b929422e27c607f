/*
 * Builds the query for one page of listed game accounts. It carries paging, optional system and
 * type filters, a sort choice, and two ranges, one on price and one on service number. Each field
 * starts null until set, and no method checks the values against each other.
 */
package com.obroro.sanzhanmao.request;

/**
 * Request body for one page of game accounts in sale. Filters left null are not applied;
 * prices are in fen, filterType 1 price desc, 2 price asc, 3 most collected.
 */
public class PageGameAccountRequest {
    private Integer pageIndex;
    private Integer pageSize;
    private String system;
    private String accountType;
    /**
     * Check for null before unboxing, since a null filterType used in a switch or an int
     * comparison throws a NullPointerException.
     */
    private Integer filterType;
    /**
     * In fen, so a range of 100 to 500 yuan is startPrice 10000 and endPrice 50000. Nothing here
     * checks that the start is not above the end.
     */
    private Integer startPrice;
    private Integer endPrice;
    /**
     * A second range of the same shape as the price pair, on service numbers; either end may stay
     * null.
     */
    private Integer startServiceNum;
    private Integer endServiceNum;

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

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public Integer getFilterType() {
        return filterType;
    }

    public void setFilterType(Integer filterType) {
        this.filterType = filterType;
    }

    public Integer getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(Integer startPrice) {
        this.startPrice = startPrice;
    }

    public Integer getEndPrice() {
        return endPrice;
    }

    public void setEndPrice(Integer endPrice) {
        this.endPrice = endPrice;
    }

    public Integer getStartServiceNum() {
        return startServiceNum;
    }

    public void setStartServiceNum(Integer startServiceNum) {
        this.startServiceNum = startServiceNum;
    }

    public Integer getEndServiceNum() {
        return endServiceNum;
    }

    public void setEndServiceNum(Integer endServiceNum) {
        this.endServiceNum = endServiceNum;
    }
}
