// Stand-in for the IM kit class ConversationListConfig: holds the conversation list's behaviour listener.
package io.rong.imkit.config;

public class ConversationListConfig {
    private ConversationListBehaviorListener behaviorListener;

    public void setBehaviorListener(ConversationListBehaviorListener listener) {
        behaviorListener = listener;
    }

    public ConversationListBehaviorListener getBehaviorListener() {
        return behaviorListener;
    }
}
