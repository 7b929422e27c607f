// Stand-in for the IM kit class RouteUtils: opens the app's conversation screen (named by class, so the kit does not
// depend on the app's classes).
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.rong.imlib.model.Conversation;

public class RouteUtils {
    private static final String CONVERSATION_ACTIVITY = "com.obroro.sanzhanmao.activity.ConversationActivity";

    /** Extras: ConversationType (the type's name in upper case), targetId and the bundle's. No emoji board here. */
    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId,
                                                   boolean disableSystemEmoji, Bundle bundle) {
        Intent intent = new Intent().setClassName(context, CONVERSATION_ACTIVITY);
        intent.putExtra("ConversationType", type.getName().toUpperCase());
        intent.putExtra("targetId", targetId);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
