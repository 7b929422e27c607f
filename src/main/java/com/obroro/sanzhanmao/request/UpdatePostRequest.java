package com.obroro.sanzhanmao.request;

/**
 * Request body updating the post with the given id: the fields of a new post plus its id.
 */
public class UpdatePostRequest extends CreatePostRequest {
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
