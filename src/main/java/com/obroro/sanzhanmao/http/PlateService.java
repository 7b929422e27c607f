/*
 * Retrofit interface with one POST to plate/page that sends a PagePlateRequest body and gets back
 * a list of PlateDTO.
 */
package com.obroro.sanzhanmao.http;

import com.obroro.sanzhanmao.model.PlateDTO;
import com.obroro.sanzhanmao.request.PagePlateRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PlateService extends ServiceAPI{

    @POST("plate/page")
    Call<ApiResponse<List<PlateDTO>>> pagePlate(@Body PagePlateRequest request);
}
