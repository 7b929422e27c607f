/*
 * Holds one post as the client receives it and passes it on: content, author, display time,
 * counters and the viewer's flags. Each is a nullable value behind a getter and a setter. Which
 * content fields matter depends on type, and nothing here enforces that. As a Serializable object,
 * its SimpleUserDTO and its list must serialize too, so the list must be a serializable
 * implementation.
 */
package com.obroro.sanzhanmao.model;

import java.io.Serializable;
import java.util.List;

/**
 * A post: type 1 article (htmlContent, textContent), 2 video (videoUrl, cover in imageUrls).
 * like and collect are the caller's own flags. Serializable, it travels in Intents.
 */
public class PostDTO implements Serializable {
    private Integer id;
    /**
     * Compare this with equals rather than ==, since == on boxed Integers compares references and
     * only small values are cached.
     */
    private Integer type;
    private String title;
    private String htmlContent;
    private String textContent;
    private String videoUrl;
    /**
     * The getter and the setter share one list reference; nothing here copies it.
     */
    private List<String> imageUrls;
    private SimpleUserDTO user;
    private String showTime;
    /**
     * The counts are not tied to the like and collect flags in this class. Toggling a flag on the
     * client must also adjust the matching count for the two to stay in step.
     */
    private Integer likeCount;
    private Integer collectCount;
    private Integer commentCount;
    /**
     * A null value throws when unboxed, so test it with Boolean.TRUE.equals, as with collect.
     */
    private Boolean like;
    private Boolean collect;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public SimpleUserDTO getUser() {
        return user;
    }

    public void setUser(SimpleUserDTO user) {
        this.user = user;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(Integer collectCount) {
        this.collectCount = collectCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Boolean getLike() {
        return like;
    }

    public void setLike(Boolean like) {
        this.like = like;
    }

    public Boolean getCollect() {
        return collect;
    }

    public void setCollect(Boolean collect) {
        this.collect = collect;
    }
}
