/*
 * Retrofit interface for group endpoints under the relative path group/, each a POST wrapped in
 * ApiResponse. They return a group's details as GroupDTO, a user count as Long data, and a list of
 * SimpleUserDTO users. The body types are the ones declared below.
 */
package com.obroro.sanzhanmao.http;

import com.obroro.sanzhanmao.model.GroupDTO;
import com.obroro.sanzhanmao.model.SimpleUserDTO;
import com.obroro.sanzhanmao.request.CreatePostRequest;
import com.obroro.sanzhanmao.request.GetGroupInfoRequest;
import com.obroro.sanzhanmao.request.UpdatePostRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GroupService extends ServiceAPI{

    @POST("group/getInfo")
    Call<ApiResponse<GroupDTO>> getInfo(@Body GetGroupInfoRequest getGroupInfoRequest);

    @POST("group/getUserCount")
    Call<ApiResponse<Long>> getUserCount(@Body CreatePostRequest createPostRequest);

    @POST("group/pageUser")
    Call<ApiResponse<List<SimpleUserDTO>>> pageUser(@Body UpdatePostRequest updatePostRequest);
}
