/*
 * Asks the server for the latest Android version and hands the result to an observer through
 * mUpdateLiveData.
 */
package com.obroro.sanzhanmao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obroro.sanzhanmao.http.ConfigApi;
import com.obroro.sanzhanmao.http.HttpCallback;
import com.obroro.sanzhanmao.model.VersionUpdateDTO;
import com.obroro.sanzhanmao.request.GetLastVersionRequest;
import com.obroro.sanzhanmao.utils.RetrofitUtils;

public class MainViewModel extends ViewModel {
    private MutableLiveData<VersionUpdateDTO> mUpdateLiveData = new MutableLiveData<>();

    public MutableLiveData<VersionUpdateDTO> getUpdateLiveData() {
        return mUpdateLiveData;
    }

    /**
     * The request carries only the OS name "Android". A failure sets nothing, so observers get no
     * value from that call.
     */
    public void requestVersionUpdate() {
        GetLastVersionRequest getLastVersionRequest = new GetLastVersionRequest();
        getLastVersionRequest.setOs("Android");
        RetrofitUtils.getServiceAPI(ConfigApi.class).getLastVersion(getLastVersionRequest).enqueue(new HttpCallback<VersionUpdateDTO>() {
            @Override
            public void onSuccess(VersionUpdateDTO data) {
                super.onSuccess(data);
                // The reply is passed on unchanged; the observer decides whether it means an
                // update.
                mUpdateLiveData.setValue(data);
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
            }
        });
    }
}
