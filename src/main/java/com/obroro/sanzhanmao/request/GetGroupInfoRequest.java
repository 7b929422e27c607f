package com.obroro.sanzhanmao.request;

/**
 * Request body naming the IM group whose info is fetched.
 */
public class GetGroupInfoRequest {
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
