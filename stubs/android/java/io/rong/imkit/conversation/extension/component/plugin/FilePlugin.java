// Stand-in for the IM kit class FilePlugin: picks a file; the stand-in has no file messages, so the pick is sent as a
// text message naming the file.
package io.rong.imkit.conversation.extension.component.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class FilePlugin implements IPluginModule {
    private static final int REQUEST_CODE_FILE = 102;
    private RongExtension extension;

    @Override
    public Drawable obtainDrawable(Context context) {
        // This stub returns a flat colour square, whereas the IM kit returns its file icon
        // drawable.
        return new ColorDrawable(0xFF5C8DD6);
    }

    @Override
    public String obtainTitle(Context context) {
        return "文件";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        this.extension = extension;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        extension.startActivityForPluginResult(intent, REQUEST_CODE_FILE, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_FILE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        TextMessage text = TextMessage.obtain("[文件] " + data.getData().getLastPathSegment());
        IMCenter.getInstance().sendMessage(Message.obtain(extension.getTargetId(), extension.getConversationType(), text), null, null, null);
    }
}
