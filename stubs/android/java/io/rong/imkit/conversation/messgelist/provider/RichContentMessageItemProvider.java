// Stand-in for the IM kit class RichContentMessageItemProvider: draws a rich message as its title over its text; a
// tap opens its link.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RichContentMessage;

public class RichContentMessageItemProvider extends BaseMessageItemProvider<RichContentMessage> {

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        return textBubble(parent, 0xFFF2F2F2);
    }

    /**
     * This stub draws only the title and the text, whereas the IM kit's rich message item also
     * shows the message's image.
     */
    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, RichContentMessage content, UiMessage message,
                                                int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ((TextView) holder.itemView).setText(content.getTitle() + "\n" + content.getContent());
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, RichContentMessage content, UiMessage message, int position,
                                  List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        if (TextUtils.isEmpty(content.getUrl())) {
            return false;
        }
        try {
            holder.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(content.getUrl())));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof RichContentMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, RichContentMessage content) {
        return new SpannableString(content.getTitle() == null ? "" : content.getTitle());
    }
}
