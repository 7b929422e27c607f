/*
 * Collects the fields of a new post through setters. UpdatePostRequest extends this class with
 * only an id, so any field added here is also sent with updates.
 */
package com.obroro.sanzhanmao.request;

import java.util.List;

/**
 * Request body creating a post. type 1 is an article, 2 a video.
 */
public class CreatePostRequest {
    private String title;
    /**
     * Two forms of the body are sent side by side. Nothing here derives one from the other, so the
     * caller fills both.
     */
    private String htmlContent;
    private String textContent;
    /**
     * Stored by reference, not copied.
     */
    private List<String> imageUrls;
    private Integer type;
    private Integer plateId;
    /**
     * Meant for type 2 posts; nothing here checks it against type.
     */
    private String videoUrl;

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

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getPlateId() {
        return plateId;
    }

    public void setPlateId(Integer plateId) {
        this.plateId = plateId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
