/*
 * Carries an IM group's id, display name and avatar link as three nullable strings, each set on
 * its own through a setter; nothing here checks or formats them.
 */
package com.obroro.sanzhanmao.model;

/**
 * An IM group as the group info provider needs it.
 */
public class GroupDTO {
    /**
     * A String id, unlike the Integer ids used by the other models.
     */
    private String groupId;
    private String groupName;
    private String avatarUrl;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
