/*
 * Holds one game account listing as plain mutable state. Each field is a boxed value or a
 * reference behind a getter and a setter, so any field is null until it is set, and no method
 * checks or converts a value. Because the class is Serializable, every field's runtime value must
 * serialize as well. UserDTO does, and the image list must be a serializable List implementation
 * such as ArrayList.
 */
package com.obroro.sanzhanmao.model;

import java.io.Serializable;
import java.util.List;

/**
 * A game account on sale. price is in fen, waitTime in days, state as GameAccountStateEnum.
 * Serializable, it travels in Intents.
 */
public class GameAccountDTO implements Serializable {
    private Integer gameAccountId;
    private String system;
    private String accountType;
    private String serviceArea;
    private String description;
    /**
     * Whole fen as an Integer, for example 12345 fen is 123.45 yuan. Any conversion for display
     * happens outside this class.
     */
    private Integer price;
    private Integer waitTime;
    /**
     * The getter returns the same list reference that the setter stored, so a change made to the
     * list by either side shows up in this object.
     */
    private List<String> imageUrls;
    private Integer state;
    /**
     * Boxed Boolean, like recommend: null is a third state besides true and false. Unboxing it in
     * a condition throws a NullPointerException, so test it with Boolean.TRUE.equals.
     */
    private Boolean collect;
    private Boolean recommend;
    private Integer visitCount;
    private Integer collectCount;
    /**
     * Already-formatted display text rather than a timestamp; nothing here parses it.
     */
    private String showTime;
    /**
     * The selling user is carried as a whole Serializable UserDTO, so it travels through an Intent
     * together with this account.
     */
    private UserDTO gameAccountUser;

    public Integer getGameAccountId() {
        return gameAccountId;
    }

    public void setGameAccountId(Integer gameAccountId) {
        this.gameAccountId = gameAccountId;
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

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Boolean getCollect() {
        return collect;
    }

    public void setCollect(Boolean collect) {
        this.collect = collect;
    }

    public Boolean getRecommend() {
        return recommend;
    }

    public void setRecommend(Boolean recommend) {
        this.recommend = recommend;
    }

    public Integer getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(Integer visitCount) {
        this.visitCount = visitCount;
    }

    public Integer getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(Integer collectCount) {
        this.collectCount = collectCount;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public UserDTO getGameAccountUser() {
        return gameAccountUser;
    }

    public void setGameAccountUser(UserDTO gameAccountUser) {
        this.gameAccountUser = gameAccountUser;
    }
}
