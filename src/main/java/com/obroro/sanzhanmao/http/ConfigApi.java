/*
 * Retrofit interface with one POST that sends a GetLastVersionRequest body and gets back
 * VersionUpdateDTO data inside ApiResponse.
 */
package com.obroro.sanzhanmao.http;

import com.obroro.sanzhanmao.model.VersionUpdateDTO;
import com.obroro.sanzhanmao.request.GetLastVersionRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ConfigApi extends ServiceAPI{

    @POST("config/getLastVersion")
    Call<ApiResponse<VersionUpdateDTO>> getLastVersion(@Body GetLastVersionRequest request);
}
