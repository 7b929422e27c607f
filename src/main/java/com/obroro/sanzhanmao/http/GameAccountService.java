/*
 * Retrofit interface for game-account endpoints under the relative path gameAccount/, every one a
 * POST wrapped in ApiResponse. The list queries return pages of GameAccountDTO: all accounts, a
 * user's accounts, and recommended accounts. Collections come back as UserCollectionDTO instead.
 * Publishing returns an Integer, fetching one account returns a GameAccountDTO, and the calls that
 * change an account return only a Boolean: update, delete, sold-out and the collect, shelf and
 * recommend toggles.
 */
package com.obroro.sanzhanmao.http;

import com.obroro.sanzhanmao.model.GameAccountDTO;
import com.obroro.sanzhanmao.model.UserCollectionDTO;
import com.obroro.sanzhanmao.request.DeleteGameAccountRequest;
import com.obroro.sanzhanmao.request.GetGameAccountInfoRequest;
import com.obroro.sanzhanmao.request.PageCollectGameAccountRequest;
import com.obroro.sanzhanmao.request.PageGameAccountRequest;
import com.obroro.sanzhanmao.request.PageUserGameAccountRequest;
import com.obroro.sanzhanmao.request.PublishGameAccountRequest;
import com.obroro.sanzhanmao.request.SoldOutGameAccountRequest;
import com.obroro.sanzhanmao.request.ToggleCollectGameAccountRequest;
import com.obroro.sanzhanmao.request.ToggleGameAccountRecommendRequest;
import com.obroro.sanzhanmao.request.ToggleGameAccountShelfRequest;
import com.obroro.sanzhanmao.request.UpdateGameAccountRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GameAccountService extends ServiceAPI{

    /**
     * The data is only an Integer; a caller that needs the full listing must fetch it separately.
     */
    @POST("gameAccount/publish")
    Call<ApiResponse<Integer>> publish(@Body PublishGameAccountRequest publishGameAccountRequest);

    @POST("gameAccount/pageUser")
    Call<ApiResponse<List<GameAccountDTO>>> pageUser(@Body PageUserGameAccountRequest
                                                              pageUserGameAccountRequest);

    @POST("gameAccount/delete")
    Call<ApiResponse<Boolean>> delete(@Body DeleteGameAccountRequest request);

    @POST("gameAccount/page")
    Call<ApiResponse<List<GameAccountDTO>>> page(@Body PageGameAccountRequest request);

    @POST("gameAccount/getInfo")
    Call<ApiResponse<GameAccountDTO>> getInfo(@Body GetGameAccountInfoRequest request);

    /**
     * Like the shelf and recommend toggles, this answers with a Boolean and not the resulting
     * state, so a screen that shows the state must track it or refetch it.
     */
    @POST("gameAccount/toggleCollect")
    Call<ApiResponse<Boolean>> toggleCollect(@Body ToggleCollectGameAccountRequest request);

    @POST("gameAccount/update")
    Call<ApiResponse<Boolean>> update(@Body UpdateGameAccountRequest request);

    /**
     * The only call here that sends no body.
     */
    @POST("gameAccount/listRecommend")
    Call<ApiResponse<List<GameAccountDTO>>> listRecommend();

    /**
     * Unlike the other list calls, the items are UserCollectionDTO rather than GameAccountDTO.
     */
    @POST("gameAccount/pageCollection")
    Call<ApiResponse<List<UserCollectionDTO>>> pageCollection(@Body PageCollectGameAccountRequest request);

    @POST("gameAccount/toggleShelf")
    Call<ApiResponse<Boolean>> toggleShelf(@Body ToggleGameAccountShelfRequest request);

    @POST("gameAccount/toggleRecommend")
    Call<ApiResponse<Boolean>> toggleRecommend(@Body ToggleGameAccountRecommendRequest request);

    @POST("gameAccount/soldOut")
    Call<ApiResponse<Boolean>> soldOut(@Body SoldOutGameAccountRequest request);
}
