// Stand-in for the IM kit interface IPluginModule: one entry of the conversation's plugin row.
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

public interface IPluginModule {
    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    /** @param index the plugin's place in the row */
    void onClick(Fragment currentFragment, RongExtension extension, int index);

    /** The result of an activity the plugin started through RongExtension.startActivityForPluginResult. */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
