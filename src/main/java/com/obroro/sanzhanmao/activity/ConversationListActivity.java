package com.obroro.sanzhanmao.activity;

import android.os.Bundle;

import com.obroro.sanzhanmao.databinding.ActivityConversationListBinding;

/**
 * Conversation list screen: inflates its layout, sets the toolbar as action bar with an up arrow
 * and sets the title, while BaseNeedLoginActivity redirects to login on resume when no token is
 * stored.
 */
public class ConversationListActivity extends BaseNeedLoginActivity {

    private ActivityConversationListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConversationListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("会话列表");
    }
}
