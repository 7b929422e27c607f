package com.obroro.sanzhanmao.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.obroro.sanzhanmao.listener.OnFullScreenClickListener;
import com.universalvideoview.UniversalVideoView;

/**
 * The post video view. When a full-screen listener is set, the controller's fullscreen buttons go
 * to it (true to enter, false to leave) instead of resizing this view in place.
 */
public class SzVideoView extends UniversalVideoView {
    private OnFullScreenClickListener onFullScreenClickListener;

    public SzVideoView(Context context) {
        super(context);
    }

    public SzVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFullScreenClickListener(OnFullScreenClickListener onFullScreenClickListener) {
        this.onFullScreenClickListener = onFullScreenClickListener;
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        if (onFullScreenClickListener != null) {
            onFullScreenClickListener.setFullscreen(fullscreen);
        } else {
            super.setFullscreen(fullscreen);
        }
    }
}
