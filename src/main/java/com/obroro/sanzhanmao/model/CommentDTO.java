/*
 * Plain data holder for one comment as the server returns it, with one getter and setter per field
 * and no logic of its own. Replies are CommentDTO objects inside commentList, so a thread forms a
 * tree.
 */
package com.obroro.sanzhanmao.model;

import java.util.List;

/**
 * A comment. Top-level ones carry their first replies in commentList and hasMoreComment
 * when more exist; replyUser is set on a reply to someone.
 */
public class CommentDTO {
    /**
     * Boxed, so a comment without an id keeps null here.
     */
    private Integer id;
    private String content;
    /**
     * Kept as a String, so no date parsing happens in this class.
     */
    private String showTime;
    private SimpleUserDTO user;
    private SimpleUserDTO replyUser;
    private List<CommentDTO> commentList;
    private Boolean hasMoreComment;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public SimpleUserDTO getUser() {
        return user;
    }

    public void setUser(SimpleUserDTO user) {
        this.user = user;
    }

    public SimpleUserDTO getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(SimpleUserDTO replyUser) {
        this.replyUser = replyUser;
    }

    public List<CommentDTO> getCommentList() {
        // Returns the stored list itself, so changes made through it change this comment.
        return commentList;
    }

    public void setCommentList(List<CommentDTO> commentList) {
        this.commentList = commentList;
    }

    public Boolean getHasMoreComment() {
        // Boxed Boolean may be null; unboxing it to boolean would then throw NullPointerException.
        return hasMoreComment;
    }

    public void setHasMoreComment(Boolean hasMoreComment) {
        this.hasMoreComment = hasMoreComment;
    }
}
