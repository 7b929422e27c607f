/*
 * Binds the sixteen child views of the item_post_video layout (six ImageViews, three LinearLayouts
 * and seven TextViews) to final fields of one holder rooted at a LinearLayout. The inflate
 * overloads create the tree from the layout and pass its root to bind, while bind alone serves a
 * tree created elsewhere. bind resolves the ids one by one in a fixed order and constructs the
 * holder only when none are missing. On the first missing id it stops and throws with that id's
 * resource name. The fields are assigned once in the constructor and never change.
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

import com.obroro.sanzhanmao.R;

public final class ItemPostVideoBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot; it is the view passed to bind itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvShowTime;

  @NonNull
  public final TextView tvTitle;

  private ItemPostVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCollect,
      @NonNull ImageView ivComment, @NonNull ImageView ivLike, @NonNull ImageView ivPlay,
      @NonNull ImageView ivUserAvatar, @NonNull ImageView ivVideo, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llLike, @NonNull TextView tvCollect,
      @NonNull TextView tvComment, @NonNull TextView tvContent, @NonNull TextView tvLike,
      @NonNull TextView tvNickName, @NonNull TextView tvShowTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivPlay = ivPlay;
    this.ivUserAvatar = ivUserAvatar;
    this.ivVideo = ivVideo;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llLike = llLike;
    this.tvCollect = tvCollect;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvNickName = tvNickName;
    this.tvShowTime = tvShowTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: with true the inflater returns parent, and bind would search and
    // cast the wrong view. When attachToParent is true the root is added by hand, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_post_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check lands after this block with id still set to the lookup that failed.
    // Example: if both llLike and tvTitle are missing, the ninth lookup breaks first, so the
    // message names llLike and tvTitle is never looked up.
    missingId: {
      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.llCollect;
      // The generic result is cast to LinearLayout on assignment; a view of another class under
      // this id throws ClassCastException instead of the missing-view error.
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llLike;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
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

      // Reached only when all sixteen lookups succeeded; the cast of the root to LinearLayout
      // fails if the layout's root is another type.
      return new ItemPostVideoBinding((LinearLayout) rootView, ivCollect, ivComment, ivLike, ivPlay,
          ivUserAvatar, ivVideo, llCollect, llComment, llLike, tvCollect, tvComment, tvContent,
          tvLike, tvNickName, tvShowTime, tvTitle);
    }
    // The message uses the resource name, for example "com.obroro.sanzhanmao:id/tvTitle", so the id
    // that failed is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so code that wants to handle a missing view
    // has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
