// Stand-in for the IM kit class ConversationFragment: the messages of the host activity's conversation (extras
// targetId and ConversationType) drawn by the registered message providers, above the input bar and plugin row.
package io.rong.imkit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private RongExtension extension;
    private RecyclerView messageList;
    private final MessageAdapter adapter = new MessageAdapter();
    private final Runnable refresh = this::reload;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intent intent = requireActivity().getIntent();
        targetId = intent.getStringExtra("targetId");
        String type = intent.getStringExtra("ConversationType");
        conversationType = type == null ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.valueOf(type);

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        messageList = new RecyclerView(requireContext());
        messageList.setLayoutManager(new LinearLayoutManager(requireContext()));
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(this, conversationType, targetId);
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        IMCenter.getInstance().addChangeListener(refresh);
        reload();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        IMCenter.getInstance().openConversation(conversationType, targetId);
    }

    @Override
    public void onPause() {
        super.onPause();
        IMCenter.getInstance().closeConversation(conversationType, targetId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IMCenter.getInstance().removeChangeListener(refresh);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        extension.onActivityPluginResult(requestCode, resultCode, data);
    }

    /**
     * Each change rebuilds the whole list from every message of the conversation and scrolls to
     * the last one, whereas the IM kit's fragment loads history a page at a time and fetches older
     * messages on pull-down.
     */
    private void reload() {
        adapter.items.clear();
        for (Message message : IMCenter.getInstance().getMessages(conversationType, targetId)) {
            adapter.items.add(new UiMessage(message));
        }
        adapter.notifyDataSetChanged();
        if (!adapter.items.isEmpty()) {
            messageList.scrollToPosition(adapter.items.size() - 1);
        }
    }

    private static class MessageAdapter extends RecyclerView.Adapter<ViewHolder> implements IViewProviderListener<UiMessage> {
        final List<UiMessage> items = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            return RongConfigCenter.conversationConfig().getProviderIndex(items.get(position).getMessage().getContent());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return RongConfigCenter.conversationConfig().getMessageProviders().get(viewType).onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            RongConfigCenter.conversationConfig().getMessageProviders().get(getItemViewType(position))
                    .bindViewHolder(holder, items.get(position), position, items, this);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
