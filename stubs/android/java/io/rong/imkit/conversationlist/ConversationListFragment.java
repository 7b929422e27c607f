// Stand-in for the IM kit class ConversationListFragment: the conversations, latest first (portrait, title, summary
// from the message providers, unread count); taps go to the behaviour listener, else open the conversation.
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class ConversationListFragment extends Fragment {
    private final List<Conversation> conversations = new ArrayList<>();
    private final RecyclerView.Adapter<ViewHolder> adapter = new RecyclerView.Adapter<ViewHolder>() {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createRow(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            bindRow((LinearLayout) holder.itemView, conversations.get(position));
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    };
    private final Runnable refresh = () -> {
        conversations.clear();
        conversations.addAll(IMCenter.getInstance().getConversationList());
        adapter.notifyDataSetChanged();
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        IMCenter.getInstance().addChangeListener(refresh);
        refresh.run();
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IMCenter.getInstance().removeChangeListener(refresh);
    }

    /**
     * Rows in this stub show no time for the latest message, whereas the IM kit's conversation
     * list rows show it.
     */
    private static ViewHolder createRow(Context context) {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding((int) (12 * dp), (int) (10 * dp), (int) (12 * dp), (int) (10 * dp));
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView portrait = new ImageView(context);
        portrait.setBackgroundColor(0xFFB8C7D9);
        portrait.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(portrait, new LinearLayout.LayoutParams((int) (44 * dp), (int) (44 * dp)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding((int) (10 * dp), 0, (int) (10 * dp), 0);
        TextView title = new TextView(context);
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        TextView summary = new TextView(context);
        summary.setTextColor(Color.GRAY);
        summary.setSingleLine(true);
        summary.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(title);
        texts.addView(summary);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView unread = new TextView(context);
        unread.setTextColor(Color.WHITE);
        unread.setBackgroundColor(0xFFE53935);
        unread.setPadding((int) (6 * dp), 0, (int) (6 * dp), 0);
        row.addView(unread);
        return new ViewHolder(context, row);
    }

    private void bindRow(LinearLayout row, final Conversation conversation) {
        ImageView portrait = (ImageView) row.getChildAt(0);
        LinearLayout texts = (LinearLayout) row.getChildAt(1);
        TextView unread = (TextView) row.getChildAt(2);
        Uri portraitUri = null;
        String targetId = conversation.getTargetId();
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(targetId);
            if (group != null) {
                conversation.setConversationTitle(group.getName());
                portraitUri = group.getPortraitUri();
            }
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);
            if (user != null) {
                conversation.setConversationTitle(user.getName());
                portraitUri = user.getPortraitUri();
            }
        }
        String title = conversation.getConversationTitle();
        ((TextView) texts.getChildAt(0)).setText(title != null ? title : targetId);
        ((TextView) texts.getChildAt(1)).setText(RongConfigCenter.conversationConfig()
                .getSummary(row.getContext(), conversation.getLatestMessage().getContent()));
        int count = conversation.getUnreadMessageCount();
        unread.setText(String.valueOf(count));
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (portraitUri != null) {
            Glide.with(this).load(portraitUri.toString()).into(portrait);
        } else {
            Glide.with(this).clear(portrait);
        }

        final BaseUiConversation ui = new BaseUiConversation(conversation);
        row.setOnClickListener(v -> {
            ConversationListBehaviorListener listener = RongConfigCenter.conversationListConfig().getBehaviorListener();
            if (listener == null || !listener.onConversationClick(v.getContext(), v, ui)) {
                Bundle bundle = new Bundle();
                bundle.putString("ConversationTitle", conversation.getConversationTitle());
                RouteUtils.routeToConversationActivity(v.getContext(), conversation.getConversationType(), targetId, false, bundle);
            }
        });
        row.setOnLongClickListener(v -> {
            ConversationListBehaviorListener listener = RongConfigCenter.conversationListConfig().getBehaviorListener();
            return listener != null && listener.onConversationLongClick(v.getContext(), v, ui);
        });
        portrait.setOnClickListener(v -> {
            ConversationListBehaviorListener listener = RongConfigCenter.conversationListConfig().getBehaviorListener();
            if (listener == null || !listener.onConversationPortraitClick(v.getContext(), conversation.getConversationType(), targetId)) {
                row.performClick();
            }
        });
        portrait.setOnLongClickListener(v -> {
            ConversationListBehaviorListener listener = RongConfigCenter.conversationListConfig().getBehaviorListener();
            return listener != null && listener.onConversationPortraitLongClick(v.getContext(), conversation.getConversationType(), targetId);
        });
    }
}
