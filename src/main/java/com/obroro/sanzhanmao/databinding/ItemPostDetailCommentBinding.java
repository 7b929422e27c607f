/*
 * Gives typed access to the nine child views of the item_post_detail_comment layout and to its
 * LinearLayout root. Control runs from either inflate overload, which builds the view tree and
 * hands its root to bind, or straight into bind for a tree that already exists. bind looks up each
 * id in a fixed order and constructs the holder only if all of them resolve. The first missing id
 * ends the search and is reported in a NullPointerException. After construction the object holds
 * only final references, so it never changes.
 */
package com.obroro.sanzhanmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroro.sanzhanmao.R;

public final class ItemPostDetailCommentBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the very view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llChildComment;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final TextView tvChildComment1NickName;

  @NonNull
  public final TextView tvChildComment2NickName;

  @NonNull
  public final TextView tvChildCommentMore;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvShowTime;

  private ItemPostDetailCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUserAvatar, @NonNull LinearLayout llChildComment,
      @NonNull RelativeLayout rlComment, @NonNull TextView tvChildComment1NickName,
      @NonNull TextView tvChildComment2NickName, @NonNull TextView tvChildCommentMore,
      @NonNull TextView tvComment, @NonNull TextView tvNickName, @NonNull TextView tvShowTime) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.llChildComment = llChildComment;
    this.rlComment = rlComment;
    this.tvChildComment1NickName = tvChildComment1NickName;
    this.tvChildComment2NickName = tvChildComment2NickName;
    this.tvChildCommentMore = tvChildCommentMore;
    this.tvComment = tvComment;
    this.tvNickName = tvNickName;
    this.tvShowTime = tvShowTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's layout_ attributes have no parent to
    // produce LayoutParams from; use the three-argument form when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater returns the parent rather
    // than the new root, which bind would then search and cast; parent still supplies
    // LayoutParams. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_post_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostDetailCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks to the shared error path below, and id is set before each lookup
    // so it still names the one that failed. Example: if tvComment is absent, the six lookups
    // before it succeed, id equals R.id.tvComment, and tvNickName and tvShowTime are never tried.
    missingId: {
      id = R.id.ivUserAvatar;
      // findChildViewById is generic, so the result is cast to ImageView on assignment; a view of
      // another class under this id throws ClassCastException instead of reaching the error path.
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.llChildComment;
      LinearLayout llChildComment = ViewBindings.findChildViewById(rootView, id);
      if (llChildComment == null) {
        break missingId;
      }

      id = R.id.rlComment;
      RelativeLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.tvChildComment1NickName;
      TextView tvChildComment1NickName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildComment1NickName == null) {
        break missingId;
      }

      id = R.id.tvChildComment2NickName;
      TextView tvChildComment2NickName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildComment2NickName == null) {
        break missingId;
      }

      id = R.id.tvChildCommentMore;
      TextView tvChildCommentMore = ViewBindings.findChildViewById(rootView, id);
      if (tvChildCommentMore == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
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

      return new ItemPostDetailCommentBinding((LinearLayout) rootView, ivUserAvatar, llChildComment,
          rlComment, tvChildComment1NickName, tvChildComment2NickName, tvChildCommentMore,
          tvComment, tvNickName, tvShowTime);
    }
    // getResourceName returns "package:type/entry", for example
    // "com.obroro.sanzhanmao:id/tvShowTime", so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
