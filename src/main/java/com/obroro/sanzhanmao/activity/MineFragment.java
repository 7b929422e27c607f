/*
 * Shows the "mine" tab with the stored nickname and avatar. They are reloaded on every resume, so
 * changes saved elsewhere appear on return. Four rows open the user info, the user's accounts, the
 * user's posts, or a private support conversation with a fixed target id.
 */
package com.obroro.sanzhanmao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.databinding.FragmentMineBinding;
import com.obroro.sanzhanmao.utils.SPUtils;

import io.rong.imlib.model.Conversation;

public class MineFragment extends Fragment implements View.OnClickListener{
    private FragmentMineBinding binding;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each row registers this fragment as its listener, and onClick tells them apart by view
        // id.
        binding = FragmentMineBinding.inflate(getLayoutInflater());
        binding.llUserInfo.setOnClickListener(this);
        binding.llAccount.setOnClickListener(this);
        binding.llChat.setOnClickListener(this);
        binding.llPost.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume rather than once in onCreateView, so edits made in UserInfoActivity
        // show up on return.
        initUserInfo();
    }

    private void initUserInfo() {
        String avatar = SPUtils.getString("USER_AVATAR_URL");
        String nickName = SPUtils.getString("USER_NICK_NAME");
        binding.tvNickName.setText(nickName);
        // Loads the avatar as a circle with a cross-fade. The nickname and avatar come straight
        // from the stored preferences.
        Glide.with(this).load(avatar).circleCrop().transition(DrawableTransitionOptions.withCrossFade()).into(binding.ivUserAvatar);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llUserInfo){
            toActivity(UserInfoActivity.class);
        }else if (v.getId() == R.id.llAccount){
            toActivity(MyAccountActivity.class);
        }else if (v.getId() == R.id.llChat){
            Intent toConversation = new Intent(getActivity(), ConversationActivity.class);
            toConversation.putExtra("ConversationType", Conversation.ConversationType.PRIVATE.getName().toUpperCase());
            // Fixed target id for the support chat. It is sent as a PRIVATE conversation titled
            // "客服咨询".
            toConversation.putExtra("targetId", "NXAGW+4JSmHSbf1YRYBmig==");
            toConversation.putExtra("ConversationTitle", "客服咨询");
            startActivity(toConversation);
        }else if (v.getId() == R.id.llPost){
            toActivity(MyPostActivity.class);
        }
    }

    /**
     * Limited to BaseActivity subclasses. It starts the screen with a plain intent that carries no
     * extras.
     */
    private void toActivity(Class<? extends BaseActivity> tClass){
        Intent toIntent = new Intent(getActivity(), tClass);
        startActivity(toIntent);
    }
}
