// Stand-in for the IM kit class RongConfigCenter: the conversation and conversation-list settings.
package io.rong.imkit.config;

public class RongConfigCenter {
    private static ConversationConfig conversationConfig = new ConversationConfig();
    private static ConversationListConfig conversationListConfig = new ConversationListConfig();

    public static ConversationConfig conversationConfig() {
        return conversationConfig;
    }

    public static ConversationListConfig conversationListConfig() {
        return conversationListConfig;
    }

    /** Called by RongIM.init: the settings a new process starts with. */
    public static void reset() {
        conversationConfig = new ConversationConfig();
        conversationListConfig = new ConversationListConfig();
    }
}
