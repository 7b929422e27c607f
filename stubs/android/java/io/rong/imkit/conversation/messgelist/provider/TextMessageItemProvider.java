// Stand-in for the IM kit class TextMessageItemProvider: draws text messages (and, as text, contents no provider takes).
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class TextMessageItemProvider extends BaseMessageItemProvider<MessageContent> {

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        return textBubble(parent, 0xFFE3ECF8);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, MessageContent content, UiMessage message,
                                                int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ((TextView) holder.itemView).setText(textOf(content));
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, MessageContent content, UiMessage message, int position,
                                  List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof TextMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, MessageContent content) {
        return new SpannableString(textOf(content));
    }

    private static String textOf(MessageContent content) {
        if (content instanceof TextMessage) {
            String text = ((TextMessage) content).getContent();
            return text == null ? "" : text;
        }
        // This stub writes voice messages as text with their duration, whereas the IM kit draws
        // them with its own voice message provider.
        if (content instanceof VoiceMessage) {
            return "[语音] " + ((VoiceMessage) content).getDuration() + "\"";
        }
        return "[消息]";
    }
}
