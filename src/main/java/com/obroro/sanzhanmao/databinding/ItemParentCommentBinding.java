/*
 * Gives typed access to the views of the parent-comment item layout, whose root is a
 * RelativeLayout. The inflate overloads build the tree and call bind. bind looks up four children
 * by id and takes rlComment straight from the root. It throws on the first child that is missing,
 * so every public field of a returned instance is non-null.
 */
package com.obroro.sanzhanmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroro.sanzhanmao.R;

public final class ItemParentCommentBinding implements ViewBinding {
  /**
   * Returned by getRoot() and also stored as rlComment, so the two refer to the same
   * RelativeLayout object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvShowTime;

  /**
   * Private, so instances are made only by bind once every child has been found.
   */
  private ItemParentCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivUserAvatar, @NonNull RelativeLayout rlComment,
      @NonNull TextView tvComment, @NonNull TextView tvNickName, @NonNull TextView tvShowTime) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.rlComment = rlComment;
    this.tvComment = tvComment;
    this.tvNickName = tvNickName;
    this.tvShowTime = tvShowTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so layout parameters are unresolved until the
   * caller adds getRoot() to a container.
   */
  @NonNull
  public static ItemParentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_parent_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentCommentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id in "id".
    int id;
    // A failed check breaks to the throw after the block. For example, with tvNickName absent the
    // loop stops there, and the message names tvNickName.
    missingId: {
      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      // No lookup is needed here because rlComment is the root view itself cast to RelativeLayout,
      // and findChildViewById only searches below the root. Because id is not reassigned, this
      // step can never be the one reported as missing.
      RelativeLayout rlComment = (RelativeLayout) rootView;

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

      // Casting the root a second time also requires it to be a RelativeLayout; a different root
      // class fails here with ClassCastException.
      return new ItemParentCommentBinding((RelativeLayout) rootView, ivUserAvatar, rlComment,
          tvComment, tvNickName, tvShowTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
