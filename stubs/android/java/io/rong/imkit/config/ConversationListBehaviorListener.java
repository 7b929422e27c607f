// Stand-in for the IM kit interface ConversationListBehaviorListener: taps in the conversation list; true means handled.
package io.rong.imkit.config;

import android.content.Context;
import android.view.View;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imlib.model.Conversation;

public interface ConversationListBehaviorListener {
    boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

    boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

    boolean onConversationClick(Context context, View view, BaseUiConversation conversation);

    boolean onConversationLongClick(Context context, View view, BaseUiConversation conversation);
}
