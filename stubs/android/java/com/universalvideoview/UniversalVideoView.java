// Stand-in for UniversalVideoView's UniversalVideoView (com.universalvideoview), written from this app's callers.
package com.universalvideoview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.VideoView;

/**
 * A VideoView driven by a UniversalMediaController: the controller's play/pause button starts and
 * pauses it, and its fullscreen buttons call setFullscreen.
 */
public class UniversalVideoView extends VideoView {
    private UniversalMediaController mediaController;
    private int normalHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(UniversalMediaController mediaController) {
        this.mediaController = mediaController;
        if (mediaController != null) {
            mediaController.setMediaPlayer(this);
        }
    }

    @Override
    public void start() {
        super.start();
        if (mediaController != null) {
            mediaController.showPlaying(true);
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (mediaController != null) {
            mediaController.showPlaying(false);
        }
    }

    /**
     * Called by the controller's fullscreen (true) and exit-fullscreen (false) buttons. Here the view
     * turns its activity to landscape and fills its parent's height; a subclass may override it to
     * handle the request itself.
     */
    public void setFullscreen(boolean fullscreen) {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(fullscreen
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            if (fullscreen) {
                normalHeight = params.height;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.height = normalHeight;
            }
            setLayoutParams(params);
        }
    }
}
