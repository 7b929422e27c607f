// Stand-in for the IM kit class IMCenter: the in-memory store of conversations and messages (no network, no
// persistence). Every change happens on the main thread; calls from other threads are posted there.
package io.rong.imkit;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class IMCenter {
    private static IMCenter instance = new IMCenter();

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final List<RongIMClient.OnReceiveMessageWrapperListener> receiveListeners = new ArrayList<>();
    private final List<Runnable> changeListeners = new ArrayList<>();
    private final Map<UnReadMessageManager.IUnReadMessageObserver, List<Conversation.ConversationType>> unreadObservers = new LinkedHashMap<>();
    private boolean initialized;
    private String currentUserId;
    private String openKey;

    public static IMCenter getInstance() {
        return instance;
    }

    /** Called by RongIM.init: starts from an empty store and the kit's settings, as a new process does. */
    static void init() {
        instance = new IMCenter();
        instance.initialized = true;
        RongUserInfoManager.getInstance().clear();
        RongConfigCenter.reset();
        RongExtensionManager.getInstance().setExtensionConfig(new DefaultExtensionConfig());
    }

    boolean isInitialized() {
        return initialized;
    }

    void setCurrentUserId(String userId) {
        currentUserId = userId;
        notifyChanged();
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /** Stores the message as sent by the connected user and reports success (push texts have no use here). */
    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        runOnMain(() -> {
            message.setSenderUserId(currentUserId);
            store(message);
            if (callback != null) {
                callback.onAttached(message);
                if (callback instanceof IRongCallback.ISendMediaMessageCallback) {
                    ((IRongCallback.ISendMediaMessageCallback) callback).onProgress(message, 100);
                }
                callback.onSuccess(message);
            }
            notifyChanged();
        });
    }

    /**
     * The one entry for an incoming message (tests and the server side use it): stores it in the conversation of its
     * targetId/type, raises that conversation's unread count unless it is open, runs the receive listeners and
     * notifies the unread observers. Without a sender the target id is taken as the sender.
     */
    public void deliverReceivedMessage(final Message message) {
        runOnMain(() -> {
            if (message.getSenderUserId() == null) {
                message.setSenderUserId(message.getTargetId());
            }
            if (message.getContent() != null && message.getContent().getUserInfo() != null) {
                RongUserInfoManager.getInstance().refreshUserInfoCache(message.getContent().getUserInfo());
            }
            Conversation conversation = store(message);
            if (!key(message.getConversationType(), message.getTargetId()).equals(openKey)) {
                conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
            }
            for (RongIMClient.OnReceiveMessageWrapperListener listener : new ArrayList<>(receiveListeners)) {
                listener.onReceived(message, 0, false, false);
            }
            notifyChanged();
        });
    }

    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        receiveListeners.add(listener);
    }

    /** The conversation fragment shows this conversation: its unread count is cleared while it stays open. */
    public void openConversation(Conversation.ConversationType type, String targetId) {
        openKey = key(type, targetId);
        Conversation conversation = conversations.get(openKey);
        if (conversation != null) {
            conversation.setUnreadMessageCount(0);
        }
        notifyChanged();
    }

    public void closeConversation(Conversation.ConversationType type, String targetId) {
        if (key(type, targetId).equals(openKey)) {
            openKey = null;
        }
    }

    /** Conversations, the latest message first. */
    public List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(conversations.values());
        Collections.sort(list, (a, b) -> Long.compare(b.getLatestMessage().getSentTime(), a.getLatestMessage().getSentTime()));
        return list;
    }

    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    /** Runs on every change (messages, unread counts, user info); the list and conversation fragments refresh. */
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    void addUnreadObserver(UnReadMessageManager.IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        unreadObservers.put(observer, Arrays.asList(types));
        observer.onCountChanged(unreadCount(unreadObservers.get(observer)));
    }

    public void notifyChanged() {
        for (Runnable listener : new ArrayList<>(changeListeners)) {
            listener.run();
        }
        for (Map.Entry<UnReadMessageManager.IUnReadMessageObserver, List<Conversation.ConversationType>> entry
                : new ArrayList<>(unreadObservers.entrySet())) {
            entry.getKey().onCountChanged(unreadCount(entry.getValue()));
        }
    }

    private int unreadCount(List<Conversation.ConversationType> types) {
        int count = 0;
        for (Conversation conversation : conversations.values()) {
            if (types.contains(conversation.getConversationType())) {
                count += conversation.getUnreadMessageCount();
            }
        }
        return count;
    }

    private Conversation store(Message message) {
        if (message.getSentTime() == 0) {
            message.setSentTime(System.currentTimeMillis());
        }
        String key = key(message.getConversationType(), message.getTargetId());
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(message.getConversationType(), message.getTargetId());
            conversations.put(key, conversation);
            messages.put(key, new ArrayList<Message>());
        }
        messages.get(key).add(message);
        conversation.setLatestMessage(message);
        return conversation;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
