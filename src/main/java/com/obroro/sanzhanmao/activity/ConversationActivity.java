/*
 * Chat screen that can offer a game account card for sending. It reads the title, an optional
 * serialized GameAccountDTO, the target id and the conversation type from the launching intent.
 * With an account present, a card shows its description, details and first image. Send hides the
 * card and posts a RongCloud RichContentMessage linking to the account's detail page. The login
 * check comes from BaseNeedLoginActivity on resume.
 */
package com.obroro.sanzhanmao.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.obroro.sanzhanmao.databinding.ActivityConversationBinding;
import com.obroro.sanzhanmao.model.GameAccountDTO;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

public class ConversationActivity extends BaseNeedLoginActivity {

    private ActivityConversationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConversationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String conversationTitle = getIntent().getStringExtra("ConversationTitle");
        // Falls back to a default title when the intent carries no ConversationTitle.
        setTitle(conversationTitle == null ? "聊一聊" : conversationTitle);

        initAccountItem();
    }

    private void initAccountItem() {
        GameAccountDTO game = (GameAccountDTO) getIntent().getSerializableExtra("GAME_ACCOUNT");
        // Without a GAME_ACCOUNT extra the card stays hidden, and the send path, which needs the
        // account, is never wired.
        if (game == null) {
            binding.rlAccount.setVisibility(View.GONE);
            return;
        }

        binding.rlAccount.setVisibility(View.VISIBLE);
        binding.tvTitle.setText(game.getDescription());
        // The price is divided by 100 with integer division, so a stored 12345 shows as 123.
        binding.tvInfo.setText(game.getSystem() + " " + game.getAccountType() + " " + game.getServiceArea() +
                "\n价格 " + (game.getPrice().intValue()/ 100));
        binding.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.rlAccount.setVisibility(View.GONE);
                sendMsg(game);
            }
        });
        binding.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 binding.rlAccount.setVisibility(View.GONE);
            }
        });

        // Loads only the first image URL, so the account must have at least one image.
        Glide.with(this).load(game.getImageUrls().get(0)).into(binding.ivAccount);
    }

    private void sendMsg(GameAccountDTO accountDTO) {
        String targetId = getIntent().getStringExtra("targetId"); /*接收者的 Id。*/
        // Enum.valueOf throws if the ConversationType extra is missing or is not an exact constant
        // name.
        Conversation.ConversationType conversationType = Conversation.ConversationType.valueOf(getIntent().getStringExtra("ConversationType"));

        // Title, summary and image repeat what the card shows; the link uses the sanzhanmao scheme
        // with the account id, so tapping it can open the account detail.
        RichContentMessage richContentMessage = RichContentMessage.obtain(accountDTO.getDescription(),
                accountDTO.getSystem() + " " + accountDTO.getAccountType() + " " + accountDTO.getServiceArea() +
                        "\n价格 " + (accountDTO.getPrice().intValue()/ 100),
                accountDTO.getImageUrls().get(0),
                "sanzhanmao://openDetail?accountId=" + accountDTO.getGameAccountId());

        // The account owner is attached as fastjson JSON in the message extra.
        richContentMessage.setExtra(JSON.toJSONString(accountDTO.getGameAccountUser()));
        Message richTextMessage = Message.obtain(targetId, conversationType, richContentMessage);

        // The description doubles as the push text; push data and callback are null, so the send
        // result is not observed here.
        IMCenter.getInstance().sendMessage(richTextMessage, accountDTO.getDescription(), null, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
