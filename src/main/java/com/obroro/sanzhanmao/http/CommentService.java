/*
 * Retrofit interface for comment endpoints under the relative path comment/. Every call is a POST
 * with a request object as the body and an ApiResponse wrapper. The calls fetch one comment, page
 * through top-level or child comments, and create a comment.
 */
package com.obroro.sanzhanmao.http;

import com.obroro.sanzhanmao.model.CommentDTO;
import com.obroro.sanzhanmao.request.CreateCommentRequest;
import com.obroro.sanzhanmao.request.GetCommentRequest;
import com.obroro.sanzhanmao.request.PageChildCommentRequest;
import com.obroro.sanzhanmao.request.PageCommentRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CommentService extends ServiceAPI {
    @POST("comment/getInfo")
    Call<ApiResponse<CommentDTO>> getComment(@Body GetCommentRequest request);

    @POST("comment/page")
    Call<ApiResponse<List<CommentDTO>>> pageComment(@Body PageCommentRequest request);

    /**
     * Creation returns only an Integer in the data field, not a CommentDTO.
     */
    @POST("comment/create")
    Call<ApiResponse<Integer>> createComment(@Body CreateCommentRequest request);

    @POST("comment/child/page")
    Call<ApiResponse<List<CommentDTO>>> pageChildComment(@Body PageChildCommentRequest request);
}
