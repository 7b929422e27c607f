/*
 * Loads the home screen data in a fixed order: banners first, then the recommended game accounts,
 * whose list is published through LiveData. The banner list is a plain list filled in place. After
 * a banner success, it is already updated when the account LiveData fires.
 */
package com.obroro.sanzhanmao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obroro.sanzhanmao.http.AdConfigService;
import com.obroro.sanzhanmao.http.GameAccountService;
import com.obroro.sanzhanmao.http.HttpCallback;
import com.obroro.sanzhanmao.model.BannerDTO;
import com.obroro.sanzhanmao.model.GameAccountDTO;
import com.obroro.sanzhanmao.utils.RetrofitUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeViewModel extends ViewModel {
    private final MutableLiveData<List<GameAccountDTO>> mGameAccountLiveData = new MutableLiveData<>();
    private final List<BannerDTO> bannerList = new ArrayList<>();

    public List<BannerDTO> getBannerList() {
        return bannerList;
    }

    public MutableLiveData<List<GameAccountDTO>> getGameAccountLiveData() {
        return mGameAccountLiveData;
    }

    /**
     * The account request starts only after the banner call returns, whether it succeeds or fails.
     * A banner failure keeps the banners of the previous refresh.
     */
    public void refreshHomeData() {
        RetrofitUtils.getServiceAPI(AdConfigService.class).listHome().enqueue(new HttpCallback<List<BannerDTO>>() {
            @Override
            public void onSuccess(List<BannerDTO> data) {
                // Clearing first makes each refresh replace the earlier banners instead of
                // appending to them.
                bannerList.clear();
                bannerList.addAll(data);
                loadGameAccountList();
            }

            @Override
            public void onFailed(String message) {
                // The recommended accounts are shown without banners.
                loadGameAccountList();
            }
        });
    }

    private void loadGameAccountList() {
        RetrofitUtils.getServiceAPI(GameAccountService.class).listRecommend().enqueue(new HttpCallback<List<GameAccountDTO>>() {
            @Override
            public void onSuccess(List<GameAccountDTO> data) {
                // Only success is handled here, so a failed request leaves the LiveData at its
                // last value.
                mGameAccountLiveData.setValue(data);
            }
        });
    }
}
