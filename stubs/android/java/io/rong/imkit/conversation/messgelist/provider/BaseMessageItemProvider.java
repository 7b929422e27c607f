// Stand-in for the IM kit class BaseMessageItemProvider: draws one kind of message content in the message list (a
// row with the sender's name over the content, the user's own messages at the end) and gives its summary.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public abstract class BaseMessageItemProvider<T extends MessageContent> {

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T content, UiMessage message,
                                                         int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    /** @return true when the tap is handled. */
    protected abstract boolean onItemClick(ViewHolder holder, T content, UiMessage message, int position,
                                           List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected abstract boolean isMessageViewType(MessageContent messageContent);

    public abstract Spannable getSummarySpannable(Context context, T content);

    public final boolean isItemViewType(MessageContent content) {
        return isMessageViewType(content);
    }

    @SuppressWarnings("unchecked")
    public final CharSequence getSummary(Context context, MessageContent content) {
        return getSummarySpannable(context, (T) content);
    }

    /**
     * Each row in this stub shows only the sender's name over the content, whereas the IM kit's
     * message rows also draw the sender's portrait beside the bubble and show message times.
     */
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(context);
        name.setTextSize(12);
        name.setTextColor(Color.GRAY);
        row.addView(name);
        FrameLayout box = new FrameLayout(context);
        ViewHolder content = onCreateMessageContentViewHolder(box, viewType);
        box.addView(content.itemView);
        row.addView(box, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(context, row, name, content);
    }

    @SuppressWarnings("unchecked")
    public void bindViewHolder(ViewHolder holder, final UiMessage uiMessage, final int position, final List<UiMessage> list,
                               final IViewProviderListener<UiMessage> listener) {
        final RowHolder row = (RowHolder) holder;
        Message message = uiMessage.getMessage();
        String sender = message.getSenderUserId();
        boolean mine = sender != null && sender.equals(IMCenter.getInstance().getCurrentUserId());
        ((LinearLayout) row.itemView).setGravity(mine ? Gravity.END : Gravity.START);
        UserInfo info = sender == null ? null : RongUserInfoManager.getInstance().getUserInfo(sender);
        row.name.setText(info != null ? info.getName() : sender);
        final T content = (T) message.getContent();
        bindMessageContentViewHolder(row.content, row, content, uiMessage, position, list, listener);
        row.content.itemView.setOnClickListener(v -> onItemClick(row.content, content, uiMessage, position, list, listener));
    }

    /** A padded text bubble of the given colour, the content view of the built-in providers. */
    protected static ViewHolder textBubble(ViewGroup parent, int color) {
        TextView text = new TextView(parent.getContext());
        int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setTextSize(16);
        text.setTextColor(Color.BLACK);
        text.setBackgroundColor(color);
        return new ViewHolder(parent.getContext(), text);
    }

    private static class RowHolder extends ViewHolder {
        final TextView name;
        final ViewHolder content;

        RowHolder(Context context, View itemView, TextView name, ViewHolder content) {
            super(context, itemView);
            this.name = name;
            this.content = content;
        }
    }
}
