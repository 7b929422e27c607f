/*
 * Runs the five-tab main screen and hooks the signed-in user into the RongCloud chat SDK. onCreate
 * builds the pager and starts a version check, and each result from that check starts an APK
 * download. Each onResume reads the stored user id and token. When only the token is stored, it
 * first fetches the profile. renderUserInfo then gets an RC token and connects, and initRcUserInfo
 * registers user and group info providers. Once per activity instance it also adds the unread
 * badge, message pop-up and conversation-click listeners. A tap on a pop-up opens
 * ConversationActivity.
 */
package com.obroro.sanzhanmao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.azhon.appupdate.manager.DownloadManager;
import com.bumptech.glide.Glide;
import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.umeng.analytics.MobclickAgent;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.databinding.ActivityMainBinding;
import com.obroro.sanzhanmao.fragment.PostFragment;
import com.obroro.sanzhanmao.http.ApiResponse;
import com.obroro.sanzhanmao.http.GroupService;
import com.obroro.sanzhanmao.http.HttpCallback;
import com.obroro.sanzhanmao.http.UserService;
import com.obroro.sanzhanmao.im.AccountMessageProvider;
import com.obroro.sanzhanmao.im.MyExtensionConfig;
import com.obroro.sanzhanmao.model.GroupDTO;
import com.obroro.sanzhanmao.model.UserDTO;
import com.obroro.sanzhanmao.model.VersionUpdateDTO;
import com.obroro.sanzhanmao.request.GetGroupInfoRequest;
import com.obroro.sanzhanmao.request.GetUserInfoByTokenRequest;
import com.obroro.sanzhanmao.ui.home.HomeFragment;
import com.obroro.sanzhanmao.utils.RetrofitUtils;
import com.obroro.sanzhanmao.utils.SPUtils;
import com.obroro.sanzhanmao.utils.ToastUtils;
import com.obroro.sanzhanmao.viewmodel.MainViewModel;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.messgelist.provider.RichContentMessageItemProvider;
import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseNeedLoginActivity {
    private ActivityMainBinding binding;
    private MainViewModel mainViewModel;
    /**
     * Set on the first pass through initRcUserInfo. It belongs to this activity instance, so a
     * newly created MainActivity registers its listeners again.
     */
    private boolean rcListenersAdded;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The following flags keep the status bar icons dark on this white bar and let the layout
        // draw beneath the bar.
        getWindow().setStatusBarColor(Color.WHITE);
        // 设置状态栏字体颜色为深色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        // Scoped to this activity, so the same MainViewModel comes back after a configuration
        // change.
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        setContentView(binding.getRoot());
        // Must come after the binding is set, because the pager and bottom navigation are read
        // from it.
        initViewPager();

        // Every emitted VersionUpdateDTO builds a fresh DownloadManager from the server's values
        // and starts a download. Whether the upgrade is forced comes from the server.
        mainViewModel.getUpdateLiveData().observe(this, new Observer<VersionUpdateDTO>() {
            @Override
            public void onChanged(VersionUpdateDTO versionUpdateDTO) {
                DownloadManager.Builder builder = new DownloadManager.Builder(MainActivity.this);
                builder.apkUrl(versionUpdateDTO.getDownloadUrl())
                        .apkName("sanzhanmao.apk")
                        .smallIcon(R.mipmap.ic_launcher)
                        .apkVersionCode(versionUpdateDTO.getVersionCode())
                        .apkVersionName(versionUpdateDTO.getVersionName())
                        .apkSize(versionUpdateDTO.getAppSize())
                        .apkDescription(versionUpdateDTO.getDescription())
                        .forcedUpgrade(versionUpdateDTO.getForcedUpgrade()).build();
                DownloadManager manager = builder.build();
                manager.download();
            }
        });
        // Starts the check whose result the observer above handles.
        mainViewModel.requestVersionUpdate();
    }

    /**
     * The five fragments are created once, in a fixed order. Index i must match titles[i], the
     * bottom navigation item i and the badge index 3 used for unread counts, which is the
     * conversation list.
     */
    private void initViewPager() {
        // Page 2 is the publish page, which hides the title, so its entry is never displayed.
        List<String> titles = Arrays.asList("三战猫（三战账号社区平台）", "社区", "发布", "消息","我的");
        List<Fragment> fragments = new ArrayList<>();
        HomeFragment homeFragment = new HomeFragment();
        PostFragment postFragment = PostFragment.newInstance(-1);
        PublishFragment publishFragment = new PublishFragment();
        ConversationListFragment messageFragment = new ConversationListFragment();
        MineFragment mineFragment = new MineFragment();
        fragments.add(homeFragment);
        fragments.add(postFragment);
        fragments.add(publishFragment);
        fragments.add(messageFragment);
        fragments.add(mineFragment);
        // The adapter returns the same fragment instances from the captured list, and the empty
        // destroyItem keeps them attached.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
            @Override
            public int getCount() {
                return fragments.size();
            }

            // 不销毁页面，保留各 Fragment
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            }
        });
        // Keeps the bottom navigation and title in step when the user swipes instead of tapping.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                binding.bottomNavigationViewLinear.setCurrentActiveItem(position);
                // For example, swiping to position 3 shows "消息", while position 2 hides the title
                // bar text entirely.
                if (position == 2){
                    binding.tvTitle.setVisibility(View.GONE);
                }else {
                    binding.tvTitle.setVisibility(View.VISIBLE);
                    binding.tvTitle.setText(titles.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.bottomNavigationViewLinear.setTypeface(Typeface.createFromAsset(getAssets(), "rubik.ttf"));
        // A tap moves the pager with animation. The title update here duplicates what
        // onPageSelected does once the page changes.
        binding.bottomNavigationViewLinear.setNavigationChangeListener(new BubbleNavigationChangeListener() {
            @Override
            public void onNavigationChanged(View view, int position) {
                binding.viewPager.setCurrentItem(position, true);
                if (position == 2){
                    binding.tvTitle.setVisibility(View.GONE);
                }else {
                    binding.tvTitle.setVisibility(View.VISIBLE);
                    binding.tvTitle.setText(titles.get(position));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored id of 0 together with a non-empty token means a token exists but the profile
        // has not been saved yet.
        int userId = SPUtils.getInt("USER_ID");
        String token = SPUtils.getString("USER_TOKEN");
        // Example: a token with id 0 fetches the profile, stores it and then renders. A nonzero id
        // renders straight from the stored values. With an empty token renderUserInfo still runs,
        // but it connects only if an avatar and nickname are already stored.
        if (userId == 0 && !TextUtils.isEmpty(token)){
            RetrofitUtils.getServiceAPI(UserService.class).getInfo().enqueue(new HttpCallback<UserDTO>() {
                @Override
                public void onSuccess(UserDTO userDTO) {
                    // The token from the response overwrites the stored one. It is then used as
                    // the Umeng profile id here and as the RongCloud user id in renderUserInfo.
                    SPUtils.putString("USER_TOKEN", userDTO.getToken());
                    SPUtils.putInt("USER_ID", userDTO.getId());
                    SPUtils.putString("USER_AVATAR_URL", userDTO.getAvatarUrl());
                    SPUtils.putString("USER_NICK_NAME", userDTO.getNickName());
                    MobclickAgent.onProfileSignIn(userDTO.getToken());
                    renderUserInfo();
                }

                @Override
                public void onFailed(String msg) {
                    // On failure nothing is stored and renderUserInfo is not called, so chat stays
                    // disconnected until a later resume succeeds.
                    ToastUtils.toast("获取用户信息失败，请稍后重试");
                }
            });
        }else {
            renderUserInfo();
        }
    }

    /**
     * Proceeds only when both the avatar and the nickname are stored. The stored token serves as
     * the current user's chat id.
     */
    private void renderUserInfo(){
        String token = SPUtils.getString("USER_TOKEN");
        String avatar = SPUtils.getString("USER_AVATAR_URL");
        String nickName = SPUtils.getString("USER_NICK_NAME");
        if (!TextUtils.isEmpty(avatar) && !TextUtils.isEmpty(nickName)){
            // Requests a fresh chat token on every call, which means on every resume.
            RetrofitUtils.getServiceAPI(UserService.class).getRcToken().enqueue(new HttpCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    SPUtils.putString("RC_TOKEN", s);
                    // Connects with no callback, so initRcUserInfo runs right away without waiting
                    // for the connection result.
                    RongIM.connect(s, 0, null);
                    initRcUserInfo(token, nickName, avatar);
                }
                @Override
                public void onFailed(String msg) {
                    super.onFailed(msg);
                    // On failure there is no connection and no providers or listeners are
                    // registered.
                    ToastUtils.toast("获取会话失败，请稍后重试");
                }
            });
        }
    }

    /**
     * Seeds the SDK's cache with the current user's own info. On every call it sets the two info
     * providers. The badge, message, message-provider and click listeners are added only on the
     * first call.
     */
    private void initRcUserInfo(String token, String nickName, String avatar){
        UserInfo userInfo = new UserInfo(token, nickName, Uri.parse(avatar));
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
        // Uses blocking execute(), so it returns only after the HTTP call finishes. A null body,
        // null data, empty group avatar or any exception yields null.
        RongIM.setGroupInfoProvider(new UserDataProvider.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String groupId) {
                GetGroupInfoRequest request = new GetGroupInfoRequest();
                request.setGroupId(groupId);
                try {
                    ApiResponse<GroupDTO> response = RetrofitUtils.getServiceAPI(GroupService.class).getInfo(request).execute().body();
                    GroupDTO groupDTO = response == null ? null : response.getData();
                    if (groupDTO != null && !TextUtils.isEmpty(groupDTO.getAvatarUrl())){
                        return new Group(groupDTO.getGroupId(), groupDTO.getGroupName(), Uri.parse(groupDTO.getAvatarUrl()));
                    }
                } catch (Exception e) {
                    // A failed request gives no group info.
                }
                return null;
            }
        }, false);
        // Looks up chat users by token through a blocking call. A result needs both a non-empty
        // token and a non-empty avatar, otherwise null is returned. Only IOException is caught
        // here.
        RongIM.setUserInfoProvider(new UserDataProvider.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String token) {
                GetUserInfoByTokenRequest request = new GetUserInfoByTokenRequest();
                request.setToken(token);
                try {
                    ApiResponse<UserDTO> response = RetrofitUtils.getServiceAPI(UserService.class).getInfoByToken(request).execute().body();
                    UserDTO user = response == null ? null : response.getData();
                    if (user != null && !TextUtils.isEmpty(user.getToken()) && !TextUtils.isEmpty(user.getAvatarUrl())){
                        return new UserInfo(user.getToken(), user.getNickName(), Uri.parse(user.getAvatarUrl()));
                    }
                } catch (IOException e) {
                    // A failed request gives no user info.
                }
                return null;
            }
        }, true);

        // onResume comes here each time: the listeners below are added once per screen.
        if (rcListenersAdded) {
            return;
        }
        rcListenersAdded = true;
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new UnReadMessageManager.IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int i) {
                // Badge 3 is the messages tab. For example, a count of 0 clears the badge and a
                // count of 5 shows "5". Only private and group conversations are counted.
                binding.bottomNavigationViewLinear.setBadgeValue(3, (i == 0)? null : "" + i);
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);


        // RichContentMessage items are drawn by AccountMessageProvider instead of the SDK's
        // default item provider.
        RongConfigCenter.conversationConfig().replaceMessageProvider(RichContentMessageItemProvider.class, new AccountMessageProvider());
        // 添加自定义账号消息
        RongExtensionManager.getInstance().setExtensionConfig(new MyExtensionConfig());


        // Each received message becomes a pop-up whose preview depends on its content type. Text
        // shows its body, and a rich-content message titled "X" shows "[账号]X". Voice shows "[语音]",
        // and any other type shows an empty preview.
        IMCenter.getInstance().addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int i, boolean b, boolean b1) {
                MessageContent content = message.getContent();
                String showMessage = "";
                if (content instanceof TextMessage){
                    TextMessage textMessage = (TextMessage) content;
                    showMessage = textMessage.getContent();
                }else if (content instanceof RichContentMessage){
                    RichContentMessage richContentMessage = (RichContentMessage) content;
                    showMessage = "[账号]" + richContentMessage.getTitle();
                }else if (content instanceof VoiceMessage){
                    showMessage = "[语音]";
                }
                // Sender details come from the user info attached to the message content. When
                // that is absent, showNotifyToast falls back to a generic pop-up.
                showNotifyToast(message.getContent().getUserInfo(), message.getTargetId(), showMessage, message.getConversationType());
                return false;
            }
        });

        // Only a conversation click is handled here. It routes to the conversation itself and
        // returns true. The portrait and long-click handlers return false.
        RongConfigCenter.conversationListConfig().setBehaviorListener(new ConversationListBehaviorListener() {
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationClick(Context context, View view, BaseUiConversation baseUiConversation) {
                Bundle bundle = new Bundle();
                // The conversation's title is passed under "ConversationTitle" so the opened
                // screen can show it.
                bundle.putString("ConversationTitle", baseUiConversation.mCore.getConversationTitle());
                RouteUtils.routeToConversationActivity(view.getContext(), baseUiConversation.mCore.getConversationType(), baseUiConversation.mCore.getTargetId(), false, bundle);
                return true;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, BaseUiConversation baseUiConversation) {
                return false;
            }
        });
    }

    /**
     * Returns early once the activity is destroyed, because received messages can still arrive
     * after that.
     */
    private void showNotifyToast(UserInfo info, String targetId, String message, Conversation.ConversationType type) {
        if (isDestroyed()){
            return;
        }
        if (info == null){
            // Shown without sender details and dismissed after 5 * 1000 = 5000 ms. A tap opens the
            // conversation for the message's target.
            PopNotification.show("你有一条新的消息，点击查看")
                    .autoDismiss(5 * 1000L)
                    .setOnPopNotificationClickListener(new OnDialogButtonClickListener<PopNotification>() {
                        @Override
                        public boolean onClick(PopNotification baseDialog, View v) {
                            toConversation(targetId, type);
                            return false;
                        }
                    });
        }else {
            // Fills layout_pop_message with the sender's nickname, avatar and preview text.
            PopNotification.show(new OnBindView<PopNotification>(R.layout.layout_pop_message) {
                        @Override
                        public void onBind(PopNotification dialog, View v) {
                            TextView nickNameTv = v.findViewById(R.id.tvNickName);
                            TextView messageTv = v.findViewById(R.id.tvMessage);
                            ImageView avatarIv = v.findViewById(R.id.ivUserAvatar);
                            nickNameTv.setText(info.getName());
                            // Checked again because binding may run after the activity is gone,
                            // and Glide cannot load for a destroyed activity. In that case the
                            // message text is not set either.
                            if (isDestroyed()){
                                return;
                            }
                            Glide.with(avatarIv.getContext()).load(info.getPortraitUri().toString()).into(avatarIv);
                            messageTv.setText(message);
                        }
                    }).autoDismiss(5 * 1000L)
                    .setOnPopNotificationClickListener(new OnDialogButtonClickListener<PopNotification>() {
                        @Override
                        public boolean onClick(PopNotification baseDialog, View v) {
                            toConversation(targetId, type);
                            return false;
                        }
                    });
        }
    }

    /**
     * ConversationActivity receives the type name in upper case plus the target id. Only group
     * conversations get a fixed title.
     */
    private void toConversation(String targetId, Conversation.ConversationType type){
        Intent toConversation = new Intent(this, ConversationActivity.class);
        toConversation.putExtra("ConversationType", type.getName().toUpperCase());
        toConversation.putExtra("targetId", targetId);
        // For example, a GROUP conversation gets the title "账号交易群", while a PRIVATE one passes no
        // title.
        if ("GROUP".equals(type.getName().toUpperCase())){
            toConversation.putExtra("ConversationTitle", "账号交易群");
        }
        startActivity(toConversation);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so no menu entries appear.
        return true;
    }
}
