/*
 * Retrofit interface for account endpoints: login, profile read and update, SMS codes, another
 * user's profile and phone number, an rc token and face init and describe calls. Each is a POST
 * wrapped in ApiResponse. Unlike the other services in this package, every path here starts with a
 * slash.
 */
package com.obroro.sanzhanmao.http;

import com.alibaba.fastjson.JSONObject;
import com.obroro.sanzhanmao.model.UserDTO;
import com.obroro.sanzhanmao.request.DescribeFaceRequest;
import com.obroro.sanzhanmao.request.GetOtherUserInfoRequest;
import com.obroro.sanzhanmao.request.GetUserInfoByTokenRequest;
import com.obroro.sanzhanmao.request.GetUserPhoneNumberRequest;
import com.obroro.sanzhanmao.request.GetVerifyCodeRequest;
import com.obroro.sanzhanmao.request.InitFaceRequest;
import com.obroro.sanzhanmao.request.UpdateUserRequest;
import com.obroro.sanzhanmao.request.UserLoginRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserService extends ServiceAPI {

    /**
     * The leading slash makes Retrofit resolve the path from the host root and drop any path
     * segment of the base URL; the other services use relative paths.
     */
    @POST("/user/login")
    Call<ApiResponse<UserDTO>> login(@Body UserLoginRequest request);

    @POST("/user/update")
    Call<ApiResponse<Boolean>> update(@Body UpdateUserRequest request);

    /**
     * Sends no body, so which user is returned cannot come from this call's parameters.
     */
    @POST("/user/getInfo")
    Call<ApiResponse<UserDTO>> getInfo();

    @POST("/user/getInfoByToken")
    Call<ApiResponse<UserDTO>> getInfoByToken(@Body GetUserInfoByTokenRequest request);

    /**
     * The data is parsed as a generic fastjson JSONObject instead of a typed model.
     */
    @POST("/user/sendSms")
    Call<ApiResponse<JSONObject>> sendSms(@Body GetVerifyCodeRequest request);

    /**
     * No body, and a String in the data field; the path is under /rc rather than /user.
     */
    @POST("/rc/token")
    Call<ApiResponse<String>> getRcToken();

    @POST("/user/getOtherUserInfo")
    Call<ApiResponse<UserDTO>> getOtherUserInfo(@Body GetOtherUserInfoRequest request);

    @POST("/user/getUsePhoneNumber")
    Call<ApiResponse<String>> getUserPhoneNumber(@Body GetUserPhoneNumberRequest request);

    /**
     * Returns a String, while describeFace answers with a Boolean.
     */
    @POST("/face/init")
    Call<ApiResponse<String>> initFace(@Body InitFaceRequest request);

    @POST("/face/describe")
    Call<ApiResponse<Boolean>> describeFace(@Body DescribeFaceRequest request);
}
