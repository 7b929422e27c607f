/*
 * Holds the filter choices and paged results for a list of game accounts. The view sets the
 * system, account and sort filters by position and the price and server ranges through
 * saveFilterData. requestGameAccountList restarts at page 0, and loadMore fetches the following
 * pages of 20; each request reads the filter state current at that moment. Pages are appended to
 * one shared list that is republished through the game-account LiveData, and a short page marks
 * the end. listVersion makes answers for a superseded start be ignored.
 */
package com.obroro.sanzhanmao.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obroro.sanzhanmao.http.GameAccountService;
import com.obroro.sanzhanmao.http.HttpCallback;
import com.obroro.sanzhanmao.model.GameAccountDTO;
import com.obroro.sanzhanmao.request.PageGameAccountRequest;
import com.obroro.sanzhanmao.utils.RetrofitUtils;
import com.obroro.sanzhanmao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountListViewModel extends ViewModel {

    //筛选系统数据源
    private List<String> systemList = new ArrayList<>();
    //筛选账号数据源
    private List<String> accountList = new ArrayList<>();
    //排序数据源
    private List<String> sortList = new ArrayList<>();

    //筛选系统参数
    private MutableLiveData<String> mSystemFilterLiveData;
    //筛选账号参数
    private MutableLiveData<String> mAccountFilterLiveData;
    //排序参数
    private MutableLiveData<String> mSortFilterLiveData;
    //筛选价格参数
    private String startPrice;
    /**
     * Like startPrice, kept as the raw text from saveFilterData and parsed only when a page is
     * requested.
     */
    private String endPrice;
    //筛选区服参数
    private String startService;
    private String endService;
    //游戏账号数据源
    private MutableLiveData<List<GameAccountDTO>> mGameAccountLiveData;
    //游戏账号列表
    private int pageIndex = 0;
    /**
     * The same list instance is handed to the LiveData on every page, so observers see one growing
     * list. requestGameAccountList clears it in place.
     */
    private List<GameAccountDTO> dataList = new ArrayList<>();
    /**
     * Set once a page returns fewer than 20 items; loadMore does nothing while it is true.
     */
    private boolean isLoadEnd = false;
    /**
     * Counts the restarts of the list. A page answered for an earlier start is dropped.
     */
    private int listVersion = 0;

    public String getStartPrice() {
        return startPrice;
    }

    public String getEndPrice() {
        return endPrice;
    }

    public String getEndService() {
        return endService;
    }

    public String getStartService() {
        return startService;
    }

    //构造器
    public AccountListViewModel() {
        // The last entry of each list is the reset choice. filterSystem, filterAccount and
        // filterSort test for its index (2, 6 and 3), so adding entries means updating those
        // numbers.
        systemList.add("iOS");
        systemList.add("安卓");
        systemList.add("重置");

        accountList.add("灵犀账号");
        accountList.add("华为账号");
        accountList.add("vivo账号");
        accountList.add("OPPO账号");
        accountList.add("九游账号");
        accountList.add("小米账号");
        accountList.add("重置");

        sortList.add("价格从高到低");
        sortList.add("价格从低到高");
        sortList.add("收藏最多");
        sortList.add("重置");

        mGameAccountLiveData = new MutableLiveData<>();

        mSystemFilterLiveData = new MutableLiveData<>();
        mAccountFilterLiveData = new MutableLiveData<>();
        mSortFilterLiveData = new MutableLiveData<>();
    }

    public List<String> getSystemList() {
        return systemList;
    }

    public List<String> getAccountList() {
        return accountList;
    }

    public List<String> getSortList() {
        return sortList;
    }

    public MutableLiveData<String> getSystemFilterLiveData() {
        return mSystemFilterLiveData;
    }

    public MutableLiveData<String> getAccountFilterLiveData() {
        return mAccountFilterLiveData;
    }

    public MutableLiveData<String> getSortFilterLiveData() {
        return mSortFilterLiveData;
    }

    public MutableLiveData<List<GameAccountDTO>> getGameAccountLiveData() {
        return mGameAccountLiveData;
    }

    public void requestGameAccountList() {
        dataList.clear();
        pageIndex = 0;
        isLoadEnd = false;
        // Bumping the version makes any page still in flight from the previous start be dropped
        // when it answers.
        listVersion++;
        loadDataByPageIndex(pageIndex);
    }

    private void loadDataByPageIndex(int pageIndex) {
        // Captured so the callbacks can tell whether a restart happened while this request was in
        // flight.
        final int version = listVersion;
        PageGameAccountRequest request = new PageGameAccountRequest();
        request.setPageIndex(pageIndex);
        request.setPageSize(20);
        String system = mSystemFilterLiveData.getValue();
        String sort = mSortFilterLiveData.getValue();
        String accountType = mAccountFilterLiveData.getValue();
        if (!TextUtils.isEmpty(system)) {
            request.setSystem(system);
        }

        if (!TextUtils.isEmpty(accountType)) {
            request.setAccountType(accountType);
        }
        if (!TextUtils.isEmpty(sort)) {
            // The sort code sent is the 1-based position in sortList, so the entry at index 1
            // sends 2. The reset entry is stored as null, so it is never sent.
            request.setFilterType(sortList.indexOf(sort) + 1);
        }
        if (!TextUtils.isEmpty(startPrice)) {
            try {
                // Prices are entered in whole units and sent multiplied by 100, so "15" becomes
                // 1500. Text that does not parse leaves that bound unset and is only logged; the
                // server range below works the same way without scaling.
                request.setStartPrice(Integer.parseInt(startPrice) * 100);
            } catch (Exception e) {
                Log.e(AccountListViewModel.class.getName(), "startPrice parseInt error");
            }
        }
        if (!TextUtils.isEmpty(endPrice)) {
            try {
                request.setEndPrice(Integer.parseInt(endPrice) * 100);
            } catch (Exception e) {
                Log.e(AccountListViewModel.class.getName(), "endPrice parseInt error");
            }
        }
        if (!TextUtils.isEmpty(startService)) {
            try {
                request.setStartServiceNum(Integer.parseInt(startService));
            } catch (Exception e) {
                Log.e(AccountListViewModel.class.getName(), "startService parseInt error");
            }

        }
        if (!TextUtils.isEmpty(endService)) {
            try {
                request.setEndServiceNum(Integer.parseInt(endService));
            } catch (Exception e) {
                Log.e(AccountListViewModel.class.getName(), "endService parseInt error");
            }
        }
        RetrofitUtils.getServiceAPI(GameAccountService.class).page(request).enqueue(new HttpCallback<List<GameAccountDTO>>() {
            @Override
            public void onSuccess(List<GameAccountDTO> gameAccountList) {
                super.onSuccess(gameAccountList);
                if (version != listVersion) {
                    return;
                }
                // A page shorter than the page size is taken as the last. The toast appears only
                // for later pages, because pageIndex here is this call's argument, which is 0 for
                // the first page.
                if (gameAccountList.size() < 20) {
                    isLoadEnd = true;
                    if (pageIndex > 0) {
                        ToastUtils.toast("没有更多数据了");
                    }
                }
                dataList.addAll(gameAccountList);
                mGameAccountLiveData.setValue(dataList);
            }

            @Override
            public void onFailed(String msg) {
                super.onFailed(msg);
                if (version != listVersion) {
                    return;
                }
                // The next loadMore asks for the failed page again.
                AccountListViewModel.this.pageIndex = pageIndex - 1;
                // Observers receive null to signal the failure, while dataList keeps the pages
                // already loaded.
                mGameAccountLiveData.setValue(null);
            }
        });
    }

    /**
     * 更新筛选系统参数
     *
     * @param position
     */
    public void filterSystem(int position) {
        //重置
        if (position == 2) {
            // Storing null makes loadDataByPageIndex leave the system filter out of the request;
            // filterAccount and filterSort do the same for their reset positions.
            mSystemFilterLiveData.setValue(null);
        } else {
            mSystemFilterLiveData.setValue(systemList.get(position));
        }

    }

    /**
     * 更新筛选账号参数
     *
     * @param position
     */
    public void filterAccount(int position) {
        //重置
        if (position == 6) {
            mAccountFilterLiveData.setValue(null);
        } else {
            mAccountFilterLiveData.setValue(accountList.get(position));
        }
    }

    /**
     * 更新排序参数
     *
     * @param position
     */
    public void filterSort(int position) {
        //重置
        if (position == 3) {
            mSortFilterLiveData.setValue(null);
        } else {
            mSortFilterLiveData.setValue(sortList.get(position));
        }
    }

    /**
     * For example, if page 0 fails, pageIndex becomes -1, so this call asks for page 0 again.
     */
    public void loadMore() {
        if (isLoadEnd) {
            return;
        }
        // The index advances before the response arrives. A failed page sets it back, so the next
        // call asks for that page again.
        loadDataByPageIndex(++pageIndex);
    }

    /**
     * 保存筛选参数
     *
     * @param startPrice
     * @param endPrice
     * @param startService
     * @param endService
     */
    public void saveFilterData(String startPrice, String endPrice, String startService, String endService) {
        // Only stores the values; they take effect at the next requestGameAccountList or loadMore.
        this.startPrice = startPrice;
        this.endPrice = endPrice;
        this.startService = startService;
        this.endService = endService;
    }

    /**
     * 清理掉筛选参数
     */
    public void clearFilterData() {
        // Null bounds fail the isEmpty checks, so the next request carries no price or server
        // range.
        this.startPrice = null;
        this.endPrice = null;
        this.startService = null;
        this.endService = null;
    }
}
