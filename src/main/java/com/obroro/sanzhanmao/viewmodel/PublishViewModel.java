/*
 * Holds the form state for listing a game account for sale and sends it to the server as a new
 * listing or as an update of an existing one. System, account type, server area and images are
 * collected through setters and list edits. Price, wait time and description are passed as
 * arguments to startPublish, which validates everything, converts the numbers and picks publish or
 * update depending on whether gameAccountId is set. initGameAccountById switches the model into
 * update mode, loads the account and copies its choices and online image URLs into the fields.
 * Images are kept in two lists: URLs already online, and new local files whose URLs are looked up
 * in imageFileMap.
 */
package com.obroro.sanzhanmao.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obroro.sanzhanmao.http.GameAccountService;
import com.obroro.sanzhanmao.http.HttpCallback;
import com.obroro.sanzhanmao.model.GameAccountDTO;
import com.obroro.sanzhanmao.request.GetGameAccountInfoRequest;
import com.obroro.sanzhanmao.request.PublishGameAccountRequest;
import com.obroro.sanzhanmao.request.UpdateGameAccountRequest;
import com.obroro.sanzhanmao.utils.RetrofitUtils;
import com.obroro.sanzhanmao.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishViewModel extends ViewModel {

    /**
     * A null value means a new listing. Only initGameAccountById sets it and nothing resets it, so
     * after that call startPublish always takes the update path.
     */
    private Integer gameAccountId = null; // 正在编辑的游戏账号id
    /**
     * Starts as "iOS", so the system check in startPublish passes unless setSystem gets an empty
     * or null value or a loaded account has none.
     */
    private String system = "iOS"; // 系统 iOS 安卓
    private String account; // 账号类型
    private String serviceArea; // 游戏区服

    /**
     * Observers receive 0 each time the image order changes; the value carries no position.
     */
    private MutableLiveData<Integer> adjustPositionLiveData = new MutableLiveData<>(); // 调整图片位置
    /**
     * Emits the new id after a publish and the edited id after an update.
     */
    private MutableLiveData<Integer> gameAccountIdLiveData = new MutableLiveData<>(); // 发布成功
    private MutableLiveData<GameAccountDTO> gameAccountLiveData = new MutableLiveData<>(); // 加载账号信息
    private MutableLiveData<String> errorLiveData = new MutableLiveData<>(); // 错误提示

    /**
     * The constructor fills this with the six account types offered for choice.
     */
    private List<String> accountList = new ArrayList<>(); // 账号类型列表
    private List<File> imageFileList = new ArrayList<>(); // 文件列表
    private Map<File, String> imageFileMap = new HashMap<>(); // 已上传的图片文件及 url

    /**
     * When an account loads, this list is replaced rather than refilled, so a reference taken
     * earlier from getAlreadyUploadImages stops tracking it.
     */
    private List<String> alreadyUploadImages = new ArrayList<>(); // 在线上已经存在的url列表

    public PublishViewModel() {
        accountList.add("灵犀账号");
        accountList.add("华为账号");
        accountList.add("vivo账号");
        accountList.add("OPPO账号");
        accountList.add("九游账号");
        accountList.add("小米账号");
    }

    public MutableLiveData<Integer> getGameAccountIdLiveData() {
        return gameAccountIdLiveData;
    }

    public MutableLiveData<GameAccountDTO> getGameAccountLiveData() {
        return gameAccountLiveData;
    }

    public List<File> getImageFileList() {
        return imageFileList;
    }

    public List<String> getAlreadyUploadImages() {
        return alreadyUploadImages;
    }

    public Map<File, String> getImageFileMap() {
        return imageFileMap;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
    }

    public List<String> getAccountList() {
        return accountList;
    }

    public MutableLiveData<String> getErrorLiveData() {
        return errorLiveData;
    }

    // 开始发布 or 更新
    public void startPublish(String price, String waitTime, String description) {
        // Each failed check sets one error and returns, in the order system, account type, server
        // area, images, description, price, wait time. LiveData.setValue must run on the main
        // thread, so call this from there.
        if (TextUtils.isEmpty(system)) {
            errorLiveData.setValue("请选择系统");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            errorLiveData.setValue("请选择账号类型");
            return;
        }
        if (TextUtils.isEmpty(serviceArea)) {
            errorLiveData.setValue("请输入游戏区服");
            return;
        }
        // A listing needs at least one image, counting both new files and URLs already online.
        if (imageFileList.size() == 0 && alreadyUploadImages.size() == 0) {
            errorLiveData.setValue("请上传账号截图");
            return;
        }
        if (TextUtils.isEmpty(description)) {
            errorLiveData.setValue("请输入账号描述");
            return;
        }
        if (TextUtils.isEmpty(price)) {
            errorLiveData.setValue("请输入账号价格");
            return;
        }
        if (TextUtils.isEmpty(waitTime)) {
            errorLiveData.setValue("请输入大跨CD");
            return;
        }
        // Price is entered in whole units and sent in cents, so "12" becomes 1200. A number too
        // large for that is refused, as is a wait time too large to read.
        int priceInCents;
        int waitDays;
        try {
            priceInCents = Math.multiplyExact(Integer.parseInt(price), 100); // 以分为单位
        } catch (ArithmeticException | NumberFormatException e) {
            errorLiveData.setValue("请输入正确的账号价格");
            return;
        }
        try {
            // The wait time is sent as the parsed whole number, without scaling.
            waitDays = Integer.parseInt(waitTime);
        } catch (NumberFormatException e) {
            errorLiveData.setValue("请输入正确的大跨CD");
            return;
        }

        // Both branches send the same converted price and wait time, because parsing finishes
        // before this branch.
        if (gameAccountId == null) {
            // 发布账号
            PublishGameAccountRequest request = new PublishGameAccountRequest();
            request.setSystem(system);
            request.setAccountType(account);
            request.setServiceArea(serviceArea);
            request.setDescription(description);
            request.setPrice(priceInCents); // 以分为单位
            request.setWaitTime(waitDays);
            List<String> imageUrls = new ArrayList<>(); // 上传好的图片
            // Only files that already have a URL in imageFileMap are sent, and any others are
            // skipped without an error. For example, files [f1, f2, f3] with only f1 and f3 mapped
            // send [url1, url3].
            for (File imageFile : imageFileList) {
                String imageUrl = imageFileMap.get(imageFile);
                if (TextUtils.isEmpty(imageUrl)) continue;
                imageUrls.add(imageUrl);
            }
            request.setImageUrls(imageUrls);

            RetrofitUtils.getServiceAPI(GameAccountService.class)
                    .publish(request)
                    .enqueue(new HttpCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer gameAccountId) {
                            super.onSuccess(gameAccountId);
                            // The parameter shadows the field, so the new id is only emitted and
                            // gameAccountId stays null; a later startPublish on this model takes
                            // the publish path again.
                            gameAccountIdLiveData.setValue(gameAccountId); // 保存数据
                        }

                        @Override
                        public void onFailed(String msg) {
                            // The server's own message is shown instead of a fixed text.
                            errorLiveData.setValue(msg); // 错误提示
                        }
                    });
        } else {
            // 更新账号信息
            UpdateGameAccountRequest request = new UpdateGameAccountRequest();
            request.setGameAccountId(gameAccountId);
            request.setSystem(system);
            request.setAccountType(account);
            request.setServiceArea(serviceArea);
            request.setDescription(description);
            request.setPrice(priceInCents); // 以分为单位
            request.setWaitTime(waitDays);
            List<String> imageUrls = new ArrayList<>(); // 已上传的新图片
            for (File imageFile : imageFileList) {
                String imageUrl = imageFileMap.get(imageFile);
                if (TextUtils.isEmpty(imageUrl)) continue;
                imageUrls.add(imageUrl);
            }
            // Old URLs are placed in front of the new ones, so online [a, b] plus new [c] gives
            // [a, b, c]. Removing a URL from alreadyUploadImages is how an old image leaves the
            // listing.
            imageUrls.addAll(0, alreadyUploadImages); // 老图片
            request.setImageUrls(imageUrls);

            RetrofitUtils.getServiceAPI(GameAccountService.class)
                    .update(request)
                    .enqueue(new HttpCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean success) {
                            super.onSuccess(success);
                            // Emits the field's id rather than the Boolean result, so observers
                            // get the same kind of value as after a publish, whatever the server
                            // returned.
                            gameAccountIdLiveData.setValue(gameAccountId); // 保存数据
                        }

                        @Override
                        public void onFailed(String msg) {
                            errorLiveData.setValue(msg); // 错误提示
                        }
                    });
        }

    }

    // 通过游戏账号id初始化界面
    public void initGameAccountById(int id) {
        // The id is stored before the request, so startPublish takes the update path even if
        // loading fails.
        this.gameAccountId = id;
        GetGameAccountInfoRequest request = new GetGameAccountInfoRequest(id);
        RetrofitUtils.getServiceAPI(GameAccountService.class).getInfo(request).enqueue(new HttpCallback<GameAccountDTO>() {
            @Override
            public void onSuccess(GameAccountDTO gameAccountDTO) {
                super.onSuccess(gameAccountDTO);

                // fillData runs before the LiveData is set, so the fields already match the loaded
                // account when observers react.
                fillData(gameAccountDTO);

                gameAccountLiveData.setValue(gameAccountDTO);
            }

            @Override
            public void onFailed(String msg) {
                super.onFailed(msg);

                // A failure shows a toast only and leaves errorLiveData untouched.
                ToastUtils.toast("请求失败，请稍后重试");
            }
        });
    }

    /**
     * Copies only the choice fields and the online image URLs; price, wait time and description
     * are not kept here and must be passed to startPublish again.
     */
    private void fillData(GameAccountDTO gameAccountDTO) {
        this.system = gameAccountDTO.getSystem();
        this.account = gameAccountDTO.getAccountType();
        this.serviceArea = gameAccountDTO.getServiceArea();
        alreadyUploadImages = gameAccountDTO.getImageUrls();
    }

    // 删除图片
    public void deleteImage(File imageFile, String imageUrl) {
        // 已经上传的图片，imageFile为空
        if (imageFile == null) {
            // A null file marks an image that is already online, identified by its URL. A new
            // image is removed from both the file list and the URL map, so neither can send it.
            alreadyUploadImages.remove(imageUrl);
        } else { // 新上传的图片
            imageFileMap.remove(imageFile);
            imageFileList.remove(imageFile);
        }
    }

    // 调整图片位置
    public void adjustPosition(File imageFile, int position) {
        // The position is one-based: once the file is removed, it is reinserted at index position
        // - 1, so position must run from 1 to the original list size. For example, in [f1, f2,
        // f3], moving f3 to position 1 gives [f3, f1, f2]. A file that was not in the list is
        // inserted anyway.
        imageFileList.remove(imageFile);
        imageFileList.add(position - 1, imageFile);
        adjustPositionLiveData.setValue(0);
    }

    public MutableLiveData<Integer> getAdjustPositionLiveData() {
        return adjustPositionLiveData;
    }
}
