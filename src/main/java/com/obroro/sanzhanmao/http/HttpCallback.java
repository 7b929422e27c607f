package com.obroro.sanzhanmao.http;

import android.text.TextUtils;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns Retrofit callbacks into onSuccess or onFailed. Subclasses override whichever they need,
 * and both do nothing by default.
 */
public class HttpCallback<T> implements Callback<ApiResponse<T>> {
    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
        ApiResponse<T> apiResponse = response.body();
        // Retrofit returns a null body for non-2xx replies or when the body is empty. Both get a
        // generic message.
        if (apiResponse == null) {
            onFailed("请求失败，请稍后重试");
            return;
        }
        // A missing code is accepted. Only an explicit code other than 200 counts as a failure.
        if (apiResponse.getCode() != null && apiResponse.getCode() != 200) {
            onFailed(apiResponse.getErrorMsg());
            return;
        }
        // Even with code 200, a non-empty error message counts as a failure. On success the data
        // may still be null.
        if (!TextUtils.isEmpty(apiResponse.getErrorMsg())) {
            onFailed(apiResponse.getErrorMsg());
        } else {
            onSuccess(apiResponse.getData());
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
        // Log refuses a null message, which some failures have.
        Log.e("http request error:", String.valueOf(t.getMessage()));
        onFailed(t.getMessage());
    }

    public void onSuccess(T t) {
    }

    public void onFailed(String message) {
    }
}
