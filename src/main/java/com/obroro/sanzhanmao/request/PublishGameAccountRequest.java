/*
 * Carries the fields of a new game account listing. UpdateGameAccountRequest extends this class
 * and adds only the account id, so a field added here is sent by both.
 */
package com.obroro.sanzhanmao.request;

import java.util.List;

/**
 * Request body publishing a game account. price is in fen.
 */
public class PublishGameAccountRequest {
    private String system;
    private String accountType;
    private String serviceArea;
    private String description;
    /**
     * Fen as an Integer, so a user entry of 88.50 yuan becomes 8850. Input with decimals must be
     * turned into whole fen before it is set.
     */
    private Integer price;
    /**
     * An Integer stored as given; nothing here checks its range.
     */
    private Integer waitTime;
    /**
     * Stored by reference, so the caller's own list is what gets sent.
     */
    private List<String> imageUrls;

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

    public String getServiceArea() {
        return serviceArea;
    }

    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(Integer waitTime) {
        this.waitTime = waitTime;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
