// Stand-in for the IM kit class RongExtension: the conversation's input bar (text + 发送) and its plugin row.
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongExtension extends LinearLayout {
    private final Fragment fragment;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private IPluginModule resultPlugin;
    private int resultRequestCode;

    public RongExtension(Fragment fragment, Conversation.ConversationType conversationType, String targetId) {
        super(fragment.requireContext());
        this.fragment = fragment;
        this.conversationType = conversationType;
        this.targetId = targetId;
        Context context = getContext();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setOrientation(VERTICAL);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(0xFFF7F7F7);

        LinearLayout inputRow = new LinearLayout(context);
        final EditText input = new EditText(context);
        input.setHint("请输入消息");
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                input.setText("");
                IMCenter.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), text, null, null);
            }
        });
        inputRow.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(send);
        addView(inputRow);

        // This stub always shows the plugin row under the input bar, whereas the IM kit hides its
        // plugins behind a plus button on the input bar and also offers voice and emoji input,
        // which this bar lacks.
        LinearLayout pluginRow = new LinearLayout(context);
        final List<IPluginModule> plugins = RongExtensionManager.getInstance().getExtensionConfig().getPluginModules(conversationType, targetId);
        for (int i = 0; i < plugins.size(); i++) {
            final IPluginModule plugin = plugins.get(i);
            final int index = i;
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(pad, pad, pad, 0);
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(plugin.obtainDrawable(context));
            item.addView(icon, new LayoutParams(pad * 6, pad * 6));
            TextView title = new TextView(context);
            title.setText(plugin.obtainTitle(context));
            title.setTextSize(12);
            title.setTextColor(Color.DKGRAY);
            item.addView(title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            item.setOnClickListener(v -> plugin.onClick(fragment, this, index));
            pluginRow.addView(item);
        }
        addView(pluginRow);
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    /** Starts the activity from the conversation fragment; its result goes to the plugin's onActivityResult. */
    @SuppressWarnings("deprecation")
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        resultPlugin = plugin;
        resultRequestCode = requestCode;
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Called by the conversation fragment with each activity result. */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        if (resultPlugin != null && requestCode == resultRequestCode) {
            IPluginModule plugin = resultPlugin;
            resultPlugin = null;
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }
}
