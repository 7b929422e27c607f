/*
 * Gives typed access to six child views of the post-detail article layout, whose root is a
 * LinearLayout. One of these children is a WebView. The inflate overloads build the tree and call
 * bind. bind resolves each child by id in declaration order and then builds the binding. If any
 * child is missing it throws, so every public field of a returned instance is non-null.
 */
package com.obroro.sanzhanmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroro.sanzhanmao.R;

public final class ItemPostDetailArticleBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind stores the root here after casting it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvShowTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as WebView, so bind needs the view with id wvContent to be a WebView or a subclass of
   * it.
   */
  @NonNull
  public final WebView wvContent;

  /**
   * Private, so instances exist only after bind has found all six children.
   */
  private ItemPostDetailArticleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUserAvatar, @NonNull TextView tvCommentCount,
      @NonNull TextView tvNickName, @NonNull TextView tvShowTime, @NonNull TextView tvTitle,
      @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.tvCommentCount = tvCommentCount;
    this.tvNickName = tvNickName;
    this.tvShowTime = tvShowTime;
    this.tvTitle = tvTitle;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so getRoot() must still be added to a container by the
   * caller.
   */
  @NonNull
  public static ItemPostDetailArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostDetailArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does the attaching and requires parent to
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_post_detail_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostDetailArticleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id in "id".
    int id;
    // Any lookup that returns null breaks to the throw below. For example, with only wvContent
    // absent, the five earlier checks pass, and the message names wvContent.
    missingId: {
      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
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

      id = R.id.wvContent;
      // The WebView is the last lookup, so a missing wvContent is reported only after the five
      // earlier views have all been found.
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root class makes bind throw
      // ClassCastException here.
      return new ItemPostDetailArticleBinding((LinearLayout) rootView, ivUserAvatar,
          tvCommentCount, tvNickName, tvShowTime, tvTitle, wvContent);
    }
    // Resolves the id of the first missing view into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
