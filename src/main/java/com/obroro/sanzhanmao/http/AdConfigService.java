/*
 * Retrofit call with no request body that POSTs to adConfig/listHome and gets back a list of
 * BannerDTO wrapped in ApiResponse.
 */
package com.obroro.sanzhanmao.http;

import com.obroro.sanzhanmao.model.BannerDTO;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;

public interface AdConfigService extends ServiceAPI{

    @POST("adConfig/listHome")
    Call<ApiResponse<List<BannerDTO>>> listHome();
}
