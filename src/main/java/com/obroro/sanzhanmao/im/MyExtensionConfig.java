/*
 * Takes the default chat input plugins for a conversation, removes every FilePlugin from them, and
 * appends an AccountPlugin.
 */
package com.obroro.sanzhanmao.im;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.component.plugin.FilePlugin;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

public class MyExtensionConfig extends DefaultExtensionConfig {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType, targetId);
        // A ListIterator lets entries be removed during the loop without a
        // ConcurrentModificationException.
        ListIterator<IPluginModule> it = pluginModules.listIterator();
        while (it.hasNext()) {
            IPluginModule iPluginModule = it.next();
            //移除文件插件
            if (iPluginModule instanceof FilePlugin) {
                it.remove();
            }
        }
        // Added after the loop, so the account plugin is always the last entry in the list.
        pluginModules.add(new AccountPlugin());
        return pluginModules;
    }

}
