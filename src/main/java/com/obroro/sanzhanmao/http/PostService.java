/*
 * Retrofit interface for post endpoints under the relative path post/, each a POST with a request
 * object as the body and an ApiResponse wrapper. Paging through posts, collected posts and liked
 * posts returns lists of PostDTO, and fetching one post returns a single PostDTO. Creating returns
 * an Integer. Like, collect, delete and update return only a Boolean.
 */
package com.obroro.sanzhanmao.http;

import com.obroro.sanzhanmao.model.PostDTO;
import com.obroro.sanzhanmao.request.CollectPostRequest;
import com.obroro.sanzhanmao.request.CreatePostRequest;
import com.obroro.sanzhanmao.request.DeletePostRequest;
import com.obroro.sanzhanmao.request.GetPostInfoRequest;
import com.obroro.sanzhanmao.request.LikePostRequest;
import com.obroro.sanzhanmao.request.PageCollectPostRequest;
import com.obroro.sanzhanmao.request.PageLikePostRequest;
import com.obroro.sanzhanmao.request.PagePostRequest;
import com.obroro.sanzhanmao.request.UpdatePostRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PostService extends ServiceAPI{

    @POST("post/create")
    Call<ApiResponse<Integer>> createPost(@Body CreatePostRequest request);

    @POST("post/page")
    Call<ApiResponse<List<PostDTO>>> pagePost(@Body PagePostRequest pagePostRequest);

    @POST("post/getInfo")
    Call<ApiResponse<PostDTO>> getInfo(@Body GetPostInfoRequest getPostInfoRequest);

    @POST("post/like")
    Call<ApiResponse<Boolean>> postLike(@Body LikePostRequest likePostRequest);

    @POST("post/collect")
    Call<ApiResponse<Boolean>> postCollect(@Body CollectPostRequest request);

    /**
     * The path has one more segment than post/page, so the collected and liked lists are separate
     * endpoints rather than filters on it.
     */
    @POST("post/page/collect")
    Call<ApiResponse<List<PostDTO>>> pageCollectPost(@Body PageCollectPostRequest request);

    @POST("post/page/like")
    Call<ApiResponse<List<PostDTO>>> pageLikePost(@Body PageLikePostRequest request);

    /**
     * PostFragment calls this through its ViewModel and then reloads the list.
     */
    @POST("post/delete")
    Call<ApiResponse<Boolean>> deletePost(@Body DeletePostRequest deletePostRequest);

    @POST("post/update")
    Call<ApiResponse<Boolean>> update(@Body UpdatePostRequest updatePostRequest);
}
