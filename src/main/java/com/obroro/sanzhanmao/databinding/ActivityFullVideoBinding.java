/*
 * Wraps the activity_full_video tree, whose root is a FrameLayout, and exposes the SzVideoView and
 * the UniversalMediaController placed on it. inflate creates the tree unattached and passes it to
 * bind, which resolves both children before it constructs the binding. A missing child raises
 * NullPointerException with its resource name, and a root of another type raises
 * ClassCastException at the cast.
 */
package com.obroro.sanzhanmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.ui.SzVideoView;
import com.universalvideoview.UniversalMediaController;

/**
 * Binds activity_full_video: the video view and its controller laid over it.
 */
public final class ActivityFullVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The layout id is media_controller; bind stores the view found under that id in this field.
   */
  @NonNull
  public final UniversalMediaController mediaController;

  @NonNull
  public final SzVideoView videoView;

  private ActivityFullVideoBinding(@NonNull FrameLayout rootView,
      @NonNull UniversalMediaController mediaController, @NonNull SzVideoView videoView) {
    this.rootView = rootView;
    this.mediaController = mediaController;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_full_video, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the root is added once, after it was inflated without attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The controller is checked first, so if both views are missing the exception names
      // media_controller, not videoView.
      id = R.id.media_controller;
      UniversalMediaController mediaController = ViewBindings.findChildViewById(rootView, id);
      if (mediaController == null) {
        break missingId;
      }

      id = R.id.videoView;
      SzVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityFullVideoBinding((FrameLayout) rootView, mediaController, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
