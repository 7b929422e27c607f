/*
 * Loads one game account for a detail screen and carries out the actions offered on it.
 * requestGameAccountInfo records the id and publishes the account and its collect flag through
 * LiveData. collectAccount and operatorAccount then act on that id, and some operations also use
 * the loaded account. Each network action is an asynchronous request whose success shows a toast;
 * editing only opens the publishing screen with the id.
 */
package com.obroro.sanzhanmao.viewmodel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obroro.sanzhanmao.activity.PublishAccountActivity;
import com.obroro.sanzhanmao.http.GameAccountService;
import com.obroro.sanzhanmao.http.HttpCallback;
import com.obroro.sanzhanmao.http.UserService;
import com.obroro.sanzhanmao.model.GameAccountDTO;
import com.obroro.sanzhanmao.request.GetGameAccountInfoRequest;
import com.obroro.sanzhanmao.request.GetUserPhoneNumberRequest;
import com.obroro.sanzhanmao.request.SoldOutGameAccountRequest;
import com.obroro.sanzhanmao.request.ToggleCollectGameAccountRequest;
import com.obroro.sanzhanmao.request.ToggleGameAccountRecommendRequest;
import com.obroro.sanzhanmao.request.ToggleGameAccountShelfRequest;
import com.obroro.sanzhanmao.utils.RetrofitUtils;
import com.obroro.sanzhanmao.utils.ToastUtils;

/**
 * requestGameAccountInfo sets the id every operation here uses. Until it is called, the id is 0.
 */
public class DetailViewModel extends ViewModel {

    private int gameAccountId = 0;
    //收藏status
    private MutableLiveData<Boolean> collectLiveData = new MutableLiveData<>();
    //游戏账号
    private MutableLiveData<GameAccountDTO> mGameAccountLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getCollectLiveData() {
        return collectLiveData;
    }

    public MutableLiveData<GameAccountDTO> getGameAccountLiveData() {
        return mGameAccountLiveData;
    }

    public void requestGameAccountInfo(int id) {
        this.gameAccountId = id;
        RetrofitUtils.getServiceAPI(GameAccountService.class).getInfo(new GetGameAccountInfoRequest(id)).enqueue(new HttpCallback<GameAccountDTO>() {
            @Override
            public void onSuccess(GameAccountDTO gameAccount) {
                super.onSuccess(gameAccount);
                mGameAccountLiveData.setValue(gameAccount);
                // The collect flag has its own LiveData, which collectAccount reads and flips
                // without touching the account object.
                collectLiveData.setValue(gameAccount.getCollect());
            }

            @Override
            public void onFailed(String msg) {
                super.onFailed(msg);
                // On failure only the account becomes null; the collect flag keeps any earlier
                // value.
                mGameAccountLiveData.setValue(null);
            }
        });
    }

    /**
     * 收藏商品
     */
    public void collectAccount() {
        // Null before an account has loaded, or when the account has no collect value; in that
        // case nothing is sent.
        Boolean isCollect = collectLiveData.getValue();
        if (null == isCollect) {
            return;
        }
        ToggleCollectGameAccountRequest request = new ToggleCollectGameAccountRequest();
        // Sends the opposite of the current state, so true when the account is not yet collected.
        // The flag itself changes only after the server accepts.
        request.setCollect(!isCollect);
        request.setGameAccountId(gameAccountId);
        RetrofitUtils.getServiceAPI(GameAccountService.class).toggleCollect(request).enqueue(new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean status) {
                super.onSuccess(status);
                collectLiveData.setValue(!isCollect);
                // isCollect is the state before the toggle, so true here means the account was
                // just removed from the collection.
                ToastUtils.toast(isCollect ? "取消收藏" : "收藏成功");
            }

            @Override
            public void onFailed(String msg) {
                super.onFailed(msg);
                ToastUtils.toast("收藏失败，请稍后再试");
            }
        });

    }


    /**
     * operator picks the action: 0 takes the account off the shelf, 1 marks it sold, 2 toggles the
     * recommendation, 3 copies the owner's phone number, and 4 opens editing; any other value does
     * nothing. Cases 2 and 3 read the loaded account, so they rely on requestGameAccountInfo
     * having succeeded.
     */
    public void operatorAccount(Context context, int operator) {
        switch (operator) {
            //下架
            case 0: {
                ToggleGameAccountShelfRequest request = new ToggleGameAccountShelfRequest();
                // Only false is sent here; this method has no case that puts an account back on
                // the shelf.
                request.setUpperShelf(false);
                request.setGameAccountId(gameAccountId);
                RetrofitUtils.getServiceAPI(GameAccountService.class).toggleShelf(request).enqueue(new HttpCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        super.onSuccess(result);
                        ToastUtils.toast("下架成功");

                    }
                });
            }
            break;
            //售出
            case 1: {
                SoldOutGameAccountRequest request = new SoldOutGameAccountRequest();
                request.setGameAccountId(gameAccountId);
                RetrofitUtils.getServiceAPI(GameAccountService.class).soldOut(request).enqueue(new HttpCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        super.onSuccess(result);
                        ToastUtils.toast("售出成功");
                    }
                });
            }
            break;
            //设置/取消推荐
            case 2: {
                ToggleGameAccountRecommendRequest request = new ToggleGameAccountRecommendRequest();
                request.setGameAccountId(gameAccountId);
                Boolean isRecommend = mGameAccountLiveData.getValue().getRecommend();
                // A null or false recommendation sends true; true sends false.
                request.setRecommend(null == isRecommend || !isRecommend);
                RetrofitUtils.getServiceAPI(GameAccountService.class).toggleRecommend(request).enqueue(new HttpCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        super.onSuccess(result);
                        // The menu offers the opposite of what was just sent.
                        mGameAccountLiveData.getValue().setRecommend(request.getRecommend());
                        // The update above changes the cached account in place without setValue,
                        // so observers are not notified. The next case 2 still reads it to choose
                        // the direction.
                        ToastUtils.toast("切换成功");
                    }
                });
            }
            break;
            //复制用户手机号
            case 3: {
                GetUserPhoneNumberRequest request = new GetUserPhoneNumberRequest();
                // The phone number is requested by the id of the loaded account's owner.
                request.setUserId(mGameAccountLiveData.getValue().getGameAccountUser().getId());
                RetrofitUtils.getServiceAPI(UserService.class).getUserPhoneNumber(request).enqueue(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String phoneNumber) {
                        super.onSuccess(phoneNumber);
                        // An empty answer leaves the clipboard unchanged and shows no toast.
                        if (TextUtils.isEmpty(phoneNumber)) {
                            return;
                        }
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("Label", phoneNumber);
                        cm.setPrimaryClip(clipData);
                        ToastUtils.toast("已复制到粘贴板");
                    }
                });
            }
            break;
            //编辑
            case 4: {
                Intent intent = new Intent(context, PublishAccountActivity.class);
                // PublishAccountActivity receives the id under the GAME_ACCOUNT_ID extra; with no
                // account loaded, that id is 0.
                intent.putExtra("GAME_ACCOUNT_ID", gameAccountId);
                context.startActivity(intent);
            }
            break;
            default:
                break;
        }
    }
}
