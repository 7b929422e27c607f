/*
 * Plays one video full screen from the URL in the intent and closes when that URL is missing or
 * the user leaves fullscreen. The video view, its media controller and the fullscreen callback are
 * linked before playback starts. Playback pauses whenever the activity pauses.
 */
package com.obroro.sanzhanmao.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.obroro.sanzhanmao.databinding.ActivityFullVideoBinding;
import com.obroro.sanzhanmao.listener.OnFullScreenClickListener;
import com.obroro.sanzhanmao.utils.ToastUtils;
import com.obroro.sanzhanmao.utils.VideoUtils;

/**
 * Plays the VIDEO_URL extra full screen (landscape, set in the manifest). The controller's
 * exit-fullscreen button closes the screen.
 */
public class FullVideoActivity extends BaseActivity {

    private ActivityFullVideoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ActivityFullVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String videoUrl = getIntent().getStringExtra("VIDEO_URL");
        // A null or empty URL closes the screen before any view is wired.
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.toast("获取视频失败");
            finish();
            return;
        }
        binding.videoView.setMediaController(binding.mediaController);
        // Already fullscreen here, so the controller offers the exit button.
        VideoUtils.toggleFullScreenIcon(binding.mediaController, true);
        binding.videoView.setOnFullScreenClickListener(new OnFullScreenClickListener() {
            @Override
            public void setFullscreen(boolean fullscreen) {
                // Only a switch back to non-fullscreen closes the screen; a callback with true is
                // ignored.
                if (!fullscreen) {
                    finish();
                }
            }
        });
        binding.videoView.setVideoURI(Uri.parse(videoUrl));
        binding.videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback while the screen is not in front; nothing in this class resumes it.
        binding.videoView.pause();
    }
}
