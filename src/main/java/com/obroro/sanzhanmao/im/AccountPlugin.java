/*
 * Adds a plugin to the chat input panel that lets the user pick a game account and post it into
 * the current conversation as a rich content card. onClick opens IMAccountActivity and passes the
 * conversation's target id and type name. onActivityResult reads the chosen account and those same
 * two values back from the result intent, then builds the card and sends it. The card's extra JSON
 * and its sanzhanmao link are what AccountMessageProvider later parses and opens.
 */
package com.obroro.sanzhanmao.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.activity.IMAccountActivity;
import com.obroro.sanzhanmao.model.GameAccountDTO;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

public class AccountPlugin implements IPluginModule {
    /**
     * Tags the picker launch so that onActivityResult can tell its own result apart from others.
     */
    private final static Integer REQUEST_CODE_CHOOSE_ACCOUNT = 101;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_ext_plugin_account_selector);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        Intent intent = new Intent(currentFragment.getActivity(), IMAccountActivity.class);
        intent.putExtra("targetId", extension.getTargetId());
        // Upper-cased so that the enum lookup in onActivityResult can match the constant by its
        // name.
        intent.putExtra("ConversationType", extension.getConversationType().getName().toUpperCase());
        extension.startActivityForPluginResult(intent, REQUEST_CODE_CHOOSE_ACCOUNT, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or unrelated results fall through, and nothing is sent.
        if (requestCode == REQUEST_CODE_CHOOSE_ACCOUNT && resultCode == Activity.RESULT_OK) {
            GameAccountDTO gameAccountDTO = (GameAccountDTO) data.getSerializableExtra("GAME_ACCOUNT");
            String targetId = data.getStringExtra("targetId");
            // valueOf throws IllegalArgumentException if the string names no ConversationType
            // constant, and NullPointerException if the extra is missing.
            Conversation.ConversationType type = Conversation.ConversationType.valueOf(data.getStringExtra("ConversationType"));

            // The price is divided as an int, so the remainder is dropped: 12345 shows as 123.
            // Only the first image URL is used, and an empty list throws here.
            RichContentMessage richContentMessage = RichContentMessage.obtain(
                    gameAccountDTO.getDescription(),
                    gameAccountDTO.getSystem() + " " + gameAccountDTO.getAccountType() + " " + gameAccountDTO.getServiceArea() + "\n价格 " + (gameAccountDTO.getPrice().intValue() / 100),
                    gameAccountDTO.getImageUrls().get(0),
                    "sanzhanmao://openDetail?accountId=" + gameAccountDTO.getGameAccountId());
            // The account's user is stored as JSON in the extra, and AccountMessageProvider parses
            // it back into a UserDTO for the nickname and avatar.
            richContentMessage.setExtra(JSON.toJSONString(gameAccountDTO.getGameAccountUser()));
            Message message = Message.obtain(targetId, type, richContentMessage);
            // All five callbacks are empty, so the outcome of the send is not handled here.
            IMCenter.getInstance().sendMessage(message, gameAccountDTO.getDescription(), null, new IRongCallback.ISendMediaMessageCallback() {
                @Override
                public void onProgress(Message message, int i) {

                }

                @Override
                public void onCanceled(Message message) {

                }

                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {

                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    @Override
    public String obtainTitle(Context context) {
        return "我发布的账号";
    }
}
