/*
 * Wraps the post-detail layout so callers get typed, non-null references to its LinearLayout root
 * and twelve child views instead of repeated lookups. Both inflate overloads build the view tree
 * from R.layout.activity_post_detail and hand it to bind. bind resolves every child by id and then
 * calls the private constructor. bind can also be called directly on a tree inflated elsewhere.
 * The object only stores references, so the views it returns are the live ones inside the tree
 * that getRoot exposes.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroro.sanzhanmao.R;

/**
 * Every public field is final and set once in the constructor, so a binding always refers to the
 * same views; inflating again yields a new binding rather than updating this one.
 */
public final class ActivityPostDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLike;

  /**
   * Private, so instances come only through bind, which passes each argument only after finding it
   * in the tree.
   */
  private ActivityPostDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCollect,
      @NonNull ImageView ivComment, @NonNull ImageView ivLike, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llCollect, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llLike, @NonNull RecyclerView rvList, @NonNull Toolbar toolbar,
      @NonNull TextView tvCollect, @NonNull TextView tvComment, @NonNull TextView tvLike) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.llBottom = llBottom;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llLike = llLike;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.tvCollect = tvCollect;
    this.tvComment = tvComment;
    this.tvLike = tvLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the tree is created with no parent, so the
   * root's XML layout parameters are not resolved against any container, and nothing is attached.
   */
  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the returned view is the layout's own root rather
    // than the parent; a given parent is used only to build matching layout parameters.
    View root = inflater.inflate(R.layout.activity_post_detail, parent, false);
    // attachToParent true requires a non-null parent, because the root is added here by hand after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup happens after attachment, so if a child id is missing, the root is already in the
    // parent when the exception propagates.
    return bind(root);
  }

  /**
   * Resolves the children in a fixed order and stops at the first one not found; id always holds
   * the id being looked up, so after a break it names exactly the missing view.
   */
  @NonNull
  public static ActivityPostDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labelled block by break skips the return and falls through to the exception
    // below; reaching its end means all twelve views were found.
    missingId: {
      id = R.id.ivCollect;
      // findChildViewById searches beneath rootView and yields null when no view carries the id,
      // which is the only failure checked here.
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout has ivCollect but no ivComment, this break fires with id equal to
      // R.id.ivComment, and the thrown message carries that resource's name.
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llCollect;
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

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, so a layout whose top-level element is not a
      // LinearLayout fails here with a ClassCastException.
      return new ActivityPostDetailBinding((LinearLayout) rootView, ivCollect, ivComment, ivLike,
          llBottom, llCollect, llComment, llLike, rvList, toolbar, tvCollect, tvComment, tvLike);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // view in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
