/*
 * Collects the child views of the item_post_detail_video layout, including a SzVideoView and a
 * UniversalMediaController, behind one object with final public fields. Either inflate overload
 * builds the tree and forwards the root to bind, and bind can also be called on an existing tree.
 * bind resolves nine ids in a fixed order and builds the object only when every one is found.
 * Otherwise it throws with the resource name of the first id that was not found.
 */
package com.obroro.sanzhanmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.universalvideoview.UniversalMediaController;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.ui.SzVideoView;

public final class ItemPostDetailVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCoverVideo;

  @NonNull
  public final ImageView ivUserAvatar;

  /**
   * Read from R.id.media_controller; the field is the camelCase form of that snake_case id, while
   * every other field here has the same name as its id.
   */
  @NonNull
  public final UniversalMediaController mediaController;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvShowTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SzVideoView videoView;

  private ItemPostDetailVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCoverVideo,
      @NonNull ImageView ivUserAvatar, @NonNull UniversalMediaController mediaController,
      @NonNull TextView tvCommentCount, @NonNull TextView tvContent, @NonNull TextView tvNickName,
      @NonNull TextView tvShowTime, @NonNull TextView tvTitle, @NonNull SzVideoView videoView) {
    this.rootView = rootView;
    this.ivCoverVideo = ivCoverVideo;
    this.ivUserAvatar = ivUserAvatar;
    this.mediaController = mediaController;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvNickName = tvNickName;
    this.tvShowTime = tvShowTime;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither attached nor given parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, since attaching would make it return parent instead of the new
    // root; when attaching is asked for, it is done with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_post_detail_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostDetailVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break leaves it on the missing view. Example: if only
    // videoView is absent, eight lookups succeed and the error path resolves R.id.videoView.
    missingId: {
      id = R.id.ivCoverVideo;
      ImageView ivCoverVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverVideo == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.media_controller;
      UniversalMediaController mediaController = ViewBindings.findChildViewById(rootView, id);
      if (mediaController == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvShowTime;
      TextView tvShowTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      // The generic lookup casts to SzVideoView on assignment, so a view of another class under
      // this id fails with ClassCastException, not with the missing-view error.
      SzVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null; the root is cast to LinearLayout
      // here, so a layout with a different root type fails at this cast.
      return new ItemPostDetailVideoBinding((LinearLayout) rootView, ivCoverVideo, ivUserAvatar,
          mediaController, tvCommentCount, tvContent, tvNickName, tvShowTime, tvTitle, videoView);
    }
    // The message carries the full resource name, for example "com.obroro.sanzhanmao:id/videoView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
