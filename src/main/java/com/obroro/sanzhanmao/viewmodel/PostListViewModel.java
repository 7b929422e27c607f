/*
 * Pages through the plate list in pages of 20 and reports each page to observers, with a separate
 * LiveData for error messages. requestPlateList restarts at page 0, and loadMore moves to the next
 * page until a short page ends paging. Each successful response replaces the LiveData value with
 * that page alone. Observers therefore receive one page at a time rather than an accumulated list.
 */
package com.obroro.sanzhanmao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obroro.sanzhanmao.http.HttpCallback;
import com.obroro.sanzhanmao.http.PlateService;
import com.obroro.sanzhanmao.model.PlateDTO;
import com.obroro.sanzhanmao.model.PostDTO;
import com.obroro.sanzhanmao.request.PagePlateRequest;
import com.obroro.sanzhanmao.utils.RetrofitUtils;

import java.util.ArrayList;
import java.util.List;

public class PostListViewModel extends ViewModel {
    private int pageIndex = 0;
    private MutableLiveData<String> mErrorLiveData = new MutableLiveData<>();
    private List<PostDTO> dataList = new ArrayList<>();
    private boolean isLoadEnd = false;
    private MutableLiveData<List<PlateDTO>> mPlateDTOList = new MutableLiveData<>();

    public MutableLiveData<String> getErrorLiveData() {
        return mErrorLiveData;
    }

    public MutableLiveData<List<PlateDTO>>  getPlateListLiveData(){
        return mPlateDTOList;
    }

    /**
     * Resets the page index and the end flag before fetching page 0.
     */
    public void requestPlateList() {
        dataList.clear();
        pageIndex = 0;
        isLoadEnd = false;
        loadDataByPageIndex(pageIndex);
    }

    private void loadDataByPageIndex(int pageIndex) {
        PagePlateRequest request = new PagePlateRequest();
        request.setPageIndex(pageIndex);
        request.setPageSize(20);
        RetrofitUtils.getServiceAPI(PlateService.class).pagePlate(request).enqueue(new HttpCallback<List<PlateDTO>>() {
            @Override
            public void onSuccess(List<PlateDTO> list) {
                super.onSuccess(list);
                // A page with fewer than 20 plates is the last.
                if (list.size() < 20) {
                    isLoadEnd = true;
                }
                // Only this page's plates are published. Earlier pages are not merged in.
                mPlateDTOList.setValue(list);
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                // The next loadMore asks for the failed page again.
                PostListViewModel.this.pageIndex = pageIndex - 1;
                mErrorLiveData.setValue("获取板块列表失败，请稍后重试");
            }
        });
    }

    /**
     * Advances to the next page index and fetches it. Once a short page has set isLoadEnd, calls
     * do nothing until requestPlateList runs.
     */
    public void loadMore() {
        if (isLoadEnd) {
            return;
        }
        pageIndex++;
        loadDataByPageIndex(pageIndex);
    }
}
