/*
 * Pages the current user's game accounts, 20 per request, filtered by a state code, and applies
 * shelf, sold and delete actions to single accounts. State 4 lists collected accounts through the
 * collection request and unwraps each entry to its game account. Any other state lists the user's
 * own accounts with that state and the stored USER_ID. requestGameAccountList restarts from page 0
 * and bumps listVersion, so replies to an older start are dropped. loadMore appends the next page
 * until a short page ends paging, and each successful account action reloads the list from the
 * start.
 */
package com.obroro.sanzhanmao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obroro.sanzhanmao.http.GameAccountService;
import com.obroro.sanzhanmao.http.HttpCallback;
import com.obroro.sanzhanmao.model.GameAccountDTO;
import com.obroro.sanzhanmao.model.UserCollectionDTO;
import com.obroro.sanzhanmao.request.DeleteGameAccountRequest;
import com.obroro.sanzhanmao.request.PageCollectGameAccountRequest;
import com.obroro.sanzhanmao.request.PageUserGameAccountRequest;
import com.obroro.sanzhanmao.request.SoldOutGameAccountRequest;
import com.obroro.sanzhanmao.request.ToggleGameAccountShelfRequest;
import com.obroro.sanzhanmao.utils.RetrofitUtils;
import com.obroro.sanzhanmao.utils.SPUtils;
import com.obroro.sanzhanmao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAccountViewModel extends ViewModel {
    /**
     * Index of the last page requested. loadMore bumps it before loading, and a failed load moves
     * it back by one.
     */
    private int pageIndex = 0;
    /**
     * Sent as the state filter of the user page request, except that 4 switches to the collection
     * list. setState alone does not reload the list.
     */
    private int state = 1;
    /**
     * Set by a page with fewer than 20 entries; only requestGameAccountList clears it.
     */
    private boolean isLoadEnd = false;
    /**
     * Counts the restarts of the list. A page answered for an earlier start is dropped.
     */
    private int listVersion = 0;
    /**
     * Holds all pages gathered so far. This same instance is set on mGameAccountLiveData after
     * each page.
     */
    private List<GameAccountDTO> gameAccountDTOList = new ArrayList<>();
    private MutableLiveData<List<GameAccountDTO>> mGameAccountLiveData = new MutableLiveData<>();

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public MutableLiveData<List<GameAccountDTO>> getGameAccountLiveData() {
        return mGameAccountLiveData;
    }

    /**
     * The clear after the load call still runs before any reply, because enqueue returns before
     * the reply is delivered. The new version makes replies to earlier starts drop out.
     */
    public void requestGameAccountList() {
        pageIndex = 0;
        isLoadEnd = false;
        listVersion++;
        loadDataByPageIndex(pageIndex);
        gameAccountDTOList.clear();
    }

    /**
     * The parameter is the page to fetch and shadows the field. Both callbacks compare the
     * captured version with listVersion before touching any state.
     */
    private void loadDataByPageIndex(int pageIndex) {
        final int version = listVersion;
        if (state == 4) {
            PageCollectGameAccountRequest pageCollectGameAccountRequest = new PageCollectGameAccountRequest();
            pageCollectGameAccountRequest.setPageIndex(pageIndex);
            pageCollectGameAccountRequest.setPageSize(20);
            RetrofitUtils.getServiceAPI(GameAccountService.class).pageCollection(pageCollectGameAccountRequest).enqueue(new HttpCallback<List<UserCollectionDTO>>() {
                @Override
                public void onSuccess(List<UserCollectionDTO> data) {
                    super.onSuccess(data);
                    if (version != listVersion) {
                        return;
                    }
                    // Example: 20 entries and then 5 sets isLoadEnd on page 1 and shows the toast;
                    // a short first page ends paging without a toast.
                    if (data.size() < 20) {
                        isLoadEnd = true;
                        if (pageIndex > 0)
                            ToastUtils.toast("没有更多数据了");
                    }
                    // Only the game account of each collection entry is kept, in the order of the
                    // reply.
                    List<GameAccountDTO> accountDTOList = new ArrayList<>();
                    for (UserCollectionDTO userCollectionDTO : data) {
                        accountDTOList.add(userCollectionDTO.getGameAccountDTO());
                    }
                    gameAccountDTOList.addAll(accountDTOList);
                    mGameAccountLiveData.setValue(gameAccountDTOList);
                }

                @Override
                public void onFailed(String message) {
                    super.onFailed(message);
                    if (version != listVersion) {
                        return;
                    }
                    // The next loadMore asks for the failed page again.
                    MyAccountViewModel.this.pageIndex = pageIndex - 1;
                    ToastUtils.toast("请求失败，请重试");
                }
            });
        } else {
            PageUserGameAccountRequest request = new PageUserGameAccountRequest();
            request.setPageIndex(pageIndex);
            request.setPageSize(20);
            // The user id stored at login under USER_ID scopes this page to the current user.
            request.setUserId(SPUtils.getInt("USER_ID"));
            request.setState(state);
            RetrofitUtils.getServiceAPI(GameAccountService.class).pageUser(request).enqueue(new HttpCallback<List<GameAccountDTO>>() {
                @Override
                public void onSuccess(List<GameAccountDTO> data) {
                    super.onSuccess(data);
                    if (version != listVersion) {
                        return;
                    }
                    // Same end rule as the collection branch: a page shorter than 20 stops
                    // loadMore.
                    if (data.size() < 20) {
                        isLoadEnd = true;
                        if (pageIndex > 0)
                            ToastUtils.toast("没有更多数据了");
                    }
                    gameAccountDTOList.addAll(data);
                    mGameAccountLiveData.setValue(gameAccountDTOList);
                }

                @Override
                public void onFailed(String message) {
                    super.onFailed(message);
                    if (version != listVersion) {
                        return;
                    }
                    // The next loadMore asks for the failed page again.
                    MyAccountViewModel.this.pageIndex = pageIndex - 1;
                    ToastUtils.toast("请求失败，请重试");
                }
            });
        }
    }

    public void loadMore() {
        if (isLoadEnd)
            return;
        // Pre-increment: with pageIndex at 0, this asks for page 1 and leaves the field at 1.
        loadDataByPageIndex(++pageIndex);
    }

    /**
     * @param content 操作类型
     */
    public void operatorAccount(String content, int accountId) {
        if ("下架".equals(content)) {
            // 下架账号
            ToggleGameAccountShelfRequest toggleGameAccountShelfRequest = new ToggleGameAccountShelfRequest();
            // False takes the account off the shelf; the 上架 branch sends true for the same request
            // type.
            toggleGameAccountShelfRequest.setUpperShelf(false);
            toggleGameAccountShelfRequest.setGameAccountId(accountId);
            RetrofitUtils.getServiceAPI(GameAccountService.class)
                    .toggleShelf(toggleGameAccountShelfRequest).enqueue(new HttpCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    super.onSuccess(data);
                    // A full restart rather than an edit in place, which also resets paging to
                    // page 0.
                    requestGameAccountList();
                }

                @Override
                public void onFailed(String message) {
                    super.onFailed(message);
                    ToastUtils.toast("下架失败");
                }
            });
        } else if ("上架".equals(content)) {
            ToggleGameAccountShelfRequest toggleGameAccountShelfRequest = new ToggleGameAccountShelfRequest();
            toggleGameAccountShelfRequest.setUpperShelf(true);
            toggleGameAccountShelfRequest.setGameAccountId(accountId);
            RetrofitUtils.getServiceAPI(GameAccountService.class)
                    .toggleShelf(toggleGameAccountShelfRequest)
                    .enqueue(new HttpCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data) {
                            super.onSuccess(data);
                            requestGameAccountList();
                        }

                        @Override
                        public void onFailed(String message) {
                            super.onFailed(message);
                            ToastUtils.toast("上架失败");
                        }
                    });
        } else if ("已售".equals(content)) {
            // 售出账号
            SoldOutGameAccountRequest request = new SoldOutGameAccountRequest();
            // Only the account id is sent; the server applies the sold state.
            request.setGameAccountId(accountId);
            RetrofitUtils.getServiceAPI(GameAccountService.class)
                    .soldOut(request)
                    .enqueue(new HttpCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data) {
                            super.onSuccess(data);
                            requestGameAccountList();
                        }

                        @Override
                        public void onFailed(String message) {
                            super.onFailed(message);
                            ToastUtils.toast("售出失败");
                        }
                    });
        } else if ("删除".equals(content)) {
            // 删除账号
            DeleteGameAccountRequest request = new DeleteGameAccountRequest();
            request.setGameAccountId(accountId);
            RetrofitUtils.getServiceAPI(GameAccountService.class)
                    .delete(request)
                    .enqueue(new HttpCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data) {
                            super.onSuccess(data);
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
