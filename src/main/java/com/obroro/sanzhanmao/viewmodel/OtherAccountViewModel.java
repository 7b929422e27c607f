/*
 * Pages through another user's game accounts filtered by a state value, and lets the caller change
 * one account's shelf, sold or deleted status. requestGameAccountList resets paging and fetches
 * page 0. loadMore fetches the next page until a short page marks the end. Pages of 20 are
 * appended to one shared list, and that same list object is pushed into the LiveData after each
 * successful page. Every successful status change restarts the list from page 0, and listVersion
 * lets responses from an earlier start be ignored.
 */
package com.obroro.sanzhanmao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obroro.sanzhanmao.http.GameAccountService;
import com.obroro.sanzhanmao.http.HttpCallback;
import com.obroro.sanzhanmao.model.GameAccountDTO;
import com.obroro.sanzhanmao.request.DeleteGameAccountRequest;
import com.obroro.sanzhanmao.request.PageUserGameAccountRequest;
import com.obroro.sanzhanmao.request.SoldOutGameAccountRequest;
import com.obroro.sanzhanmao.request.ToggleGameAccountShelfRequest;
import com.obroro.sanzhanmao.utils.RetrofitUtils;
import com.obroro.sanzhanmao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OtherAccountViewModel extends ViewModel {
    /**
     * Zero-based index of the last page requested. loadMore advances it before each fetch, and a
     * failed fetch moves it back: if page 2 fails the index drops to 1, so the next loadMore asks
     * for page 2 again.
     */
    private int pageIndex = 0;
    /**
     * Account state sent as a filter in every page request. A change only takes effect on the next
     * requestGameAccountList or loadMore.
     */
    private int state = 1;
    /**
     * Set once a page returns fewer than 20 items. While it is true, loadMore does nothing until
     * requestGameAccountList clears it.
     */
    private boolean isLoadEnd = false;
    /**
     * Counts the restarts of the list. A page answered for an earlier start is dropped.
     */
    private int listVersion = 0;
    /**
     * User whose accounts are listed. Set it before requesting the list, because it is copied into
     * each page request.
     */
    private int otherUserId = 0;
    /**
     * Accumulates every loaded page in order. The LiveData holds this same list object, so
     * observers see it grow and get cleared.
     */
    private List<GameAccountDTO> gameAccountDTOList = new ArrayList<>();
    private MutableLiveData<List<GameAccountDTO>> mGameAccountLiveData = new MutableLiveData<>();

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setOtherUserId(int otherUserId) {
        this.otherUserId = otherUserId;
    }

    public MutableLiveData<List<GameAccountDTO>> getGameAccountLiveData() {
        return mGameAccountLiveData;
    }

    /**
     * Restarts paging at page 0 and clears the end flag. It also bumps the version, so the
     * callback discards any response still pending for the old list. The accumulated list is
     * emptied as well.
     */
    public void requestGameAccountList(){
        pageIndex = 0;
        isLoadEnd = false;
        listVersion++;
        loadDataByPageIndex(pageIndex);
        gameAccountDTOList.clear();
    }

    private void loadDataByPageIndex(int pageIndex) {
        // Captures the version current when this request is sent. The callbacks compare it with
        // listVersion to drop answers from a list that was restarted in the meantime.
        final int version = listVersion;
        PageUserGameAccountRequest request = new PageUserGameAccountRequest();
        request.setPageIndex(pageIndex);
        request.setPageSize(20);
        request.setUserId(otherUserId);
        request.setState(state);
        RetrofitUtils.getServiceAPI(GameAccountService.class).pageUser(request).enqueue(new HttpCallback<List<GameAccountDTO>>() {

            @Override
            public void onSuccess(List<GameAccountDTO> list) {
                super.onSuccess(list);
                if (version != listVersion) {
                    return;
                }
                // A page shorter than the page size of 20 is the last one. The "no more data"
                // toast only shows for pages after the first, so an empty or short first page ends
                // quietly.
                if(list.size() < 20){
                    isLoadEnd = true;
                    if(pageIndex > 0){
                        ToastUtils.toast("没有更多数据了");
                    }
                }
                gameAccountDTOList.addAll(list);
                mGameAccountLiveData.setValue(gameAccountDTOList);
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (version != listVersion) {
                    return;
                }
                // The next loadMore asks for the failed page again.
                OtherAccountViewModel.this.pageIndex = pageIndex - 1;
                ToastUtils.toast("请求失败，请重试");
            }
        });
    }

    /**
     * pageIndex is advanced first, so the requested page is always one past the last page
     * requested.
     */
    public void loadMore(){
        if(isLoadEnd){
            return;
        }

        pageIndex ++;
        loadDataByPageIndex(pageIndex);
    }

    /**
     * Maps an operator label to a server call: 下架 takes the account off the shelf, 上架 puts it on,
     * 已售 marks it sold and 删除 deletes it. Any other label does nothing. Each success reloads the
     * list from page 0 through requestGameAccountList, so the change shows under the current state
     * filter. Each failure only shows a toast naming the operation.
     */
    public void operatorAccount(String operator, int gameAccountId) {
        if ("下架".equals(operator)) {
            ToggleGameAccountShelfRequest request = new ToggleGameAccountShelfRequest();
            request.setUpperShelf(false);
            request.setGameAccountId(gameAccountId);
            RetrofitUtils.getServiceAPI(GameAccountService.class).toggleShelf(request)
                    .enqueue(new HttpCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            super.onSuccess(result);
                            requestGameAccountList();
                        }

                        @Override
                        public void onFailed(String message) {
                            super.onFailed(message);
                            ToastUtils.toast("下架失败");
                        }
                    });
        } else if ("上架".equals(operator)) {
            ToggleGameAccountShelfRequest request = new ToggleGameAccountShelfRequest();
            request.setUpperShelf(true);
            request.setGameAccountId(gameAccountId);
            RetrofitUtils.getServiceAPI(GameAccountService.class).toggleShelf(request)
                    .enqueue(new HttpCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            super.onSuccess(result);
                            requestGameAccountList();
                        }

                        @Override
                        public void onFailed(String message) {
                            super.onFailed(message);
                            ToastUtils.toast("上架失败");
                        }
                    });
        } else if ("已售".equals(operator)) {
            SoldOutGameAccountRequest request = new SoldOutGameAccountRequest();
            request.setGameAccountId(gameAccountId);
            RetrofitUtils.getServiceAPI(GameAccountService.class).soldOut(request)
                    .enqueue(new HttpCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            super.onSuccess(result);
                            requestGameAccountList();
                        }

                        @Override
                        public void onFailed(String message) {
                            super.onFailed(message);
                            ToastUtils.toast("售出失败");
                        }
                    });
        } else if ("删除".equals(operator)) {
            DeleteGameAccountRequest request = new DeleteGameAccountRequest();
            request.setGameAccountId(gameAccountId);
            RetrofitUtils.getServiceAPI(GameAccountService.class).delete(request)
                    .enqueue(new HttpCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            super.onSuccess(result);
                            requestGameAccountList();
                        }

                        @Override
                        public void onFailed(String message) {
                            super.onFailed(message);
                            ToastUtils.toast("删除失败");
                        }
                    });
        }
    }
}
