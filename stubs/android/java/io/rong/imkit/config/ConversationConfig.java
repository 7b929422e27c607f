// Stand-in for the IM kit class ConversationConfig: the message item providers that draw messages and summaries.
package io.rong.imkit.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.RichContentMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imlib.model.MessageContent;

public class ConversationConfig {
    private final TextMessageItemProvider textProvider = new TextMessageItemProvider();
    private final List<BaseMessageItemProvider<?>> providers = new ArrayList<>();

    ConversationConfig() {
        providers.add(textProvider);
        providers.add(new RichContentMessageItemProvider());
    }

    /** Puts the provider in the place of the one of the given class or of its own class (else adds it). */
    public void replaceMessageProvider(Class<?> oldProviderClass, BaseMessageItemProvider<?> provider) {
        for (int i = 0; i < providers.size(); i++) {
            Class<?> present = providers.get(i).getClass();
            if (present == oldProviderClass || present == provider.getClass()) {
                providers.set(i, provider);
                return;
            }
        }
        providers.add(provider);
    }

    public List<BaseMessageItemProvider<?>> getMessageProviders() {
        return providers;
    }

    /** The index of the provider that draws this content; contents no provider takes are drawn as text. */
    public int getProviderIndex(MessageContent content) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isItemViewType(content)) {
                return i;
            }
        }
        return providers.indexOf(textProvider);
    }

    public CharSequence getSummary(Context context, MessageContent content) {
        return providers.get(getProviderIndex(content)).getSummary(context, content);
    }
}
