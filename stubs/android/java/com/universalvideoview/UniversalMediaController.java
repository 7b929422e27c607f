// Stand-in for UniversalVideoView's UniversalMediaController (com.universalvideoview), written from this app's callers.
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * A bar at the bottom of this view with a play/pause button and a fullscreen button (swapped for an
 * exit-fullscreen button while fullscreen). Laid over the video view it drives.
 */
public class UniversalMediaController extends FrameLayout {
    private UniversalVideoView player;
    private final ImageButton playButton;
    private final ImageButton fullscreenButton;
    private final ImageButton shrinkButton;

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar holds only play/pause and fullscreen buttons and stays visible; the library's
        // controller also has a seek bar, time labels and a title, and hides itself after a
        // timeout.
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        playButton = addButton(bar, android.R.drawable.ic_media_play);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        fullscreenButton = addButton(bar, android.R.drawable.ic_menu_zoom);
        shrinkButton = addButton(bar, android.R.drawable.ic_menu_revert);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
            }
        });
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleButtons(true);
                if (player != null) {
                    player.setFullscreen(true);
                }
            }
        });
        shrinkButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleButtons(false);
                if (player != null) {
                    player.setFullscreen(false);
                }
            }
        });
        toggleButtons(false);
    }

    private ImageButton addButton(LinearLayout bar, int icon) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(icon);
        button.setBackgroundColor(0);
        bar.addView(button, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    void setMediaPlayer(UniversalVideoView player) {
        this.player = player;
        showPlaying(player.isPlaying());
    }

    void showPlaying(boolean playing) {
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** Shows the exit-fullscreen button when fullscreen, otherwise the fullscreen button. */
    private void toggleButtons(boolean isFullscreen) {
        fullscreenButton.setVisibility(isFullscreen ? View.GONE : View.VISIBLE);
        shrinkButton.setVisibility(isFullscreen ? View.VISIBLE : View.GONE);
    }
}
