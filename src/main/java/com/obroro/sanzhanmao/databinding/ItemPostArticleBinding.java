/*
 * Gives typed access to eighteen child views of the post-article item layout, whose root is a
 * LinearLayout. Seven are ImageViews, four are LinearLayouts and seven are TextViews. The inflate
 * overloads build the tree and hand it to bind. bind looks up the children one by one in
 * declaration order and passes all eighteen to the private constructor. It throws on the first
 * child that is missing, so no instance is ever returned with a null field.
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

public final class ItemPostArticleBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it holds the root after bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llImages;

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

  /**
   * Private, with parameters in the same order bind supplies them, so swapping two arguments of
   * the same type, such as iv1 and iv2, would bind the wrong views without any error.
   */
  private ItemPostArticleBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView ivCollect,
      @NonNull ImageView ivComment, @NonNull ImageView ivLike, @NonNull ImageView ivUserAvatar,
      @NonNull LinearLayout llCollect, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llImages, @NonNull LinearLayout llLike, @NonNull TextView tvCollect,
      @NonNull TextView tvComment, @NonNull TextView tvContent, @NonNull TextView tvLike,
      @NonNull TextView tvNickName, @NonNull TextView tvShowTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivUserAvatar = ivUserAvatar;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llImages = llImages;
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

  /**
   * Inflates without a parent and without attaching; the caller adds getRoot() to a container, and
   * layout parameters are resolved only then.
   */
  @NonNull
  public static ItemPostArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets layout parameters be resolved while attaching is left to addView.
    // attachToParent set to true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.item_post_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a child is missing, the root has already been added to
    // parent by the time the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemPostArticleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id in "id".
    int id;
    // All eighteen lookups sit in this labelled block, and any null breaks to the throw below. For
    // example, if llImages, tvContent and tvTitle are all absent, llImages is reached first as the
    // tenth lookup, and it is the only id reported.
    missingId: {
      id = R.id.iv1;
      // The lookup type is inferred from the variable, so a view with this id that is not an
      // ImageView fails with ClassCastException at the assignment instead of reaching the null
      // check.
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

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

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      // From here the lookups switch to LinearLayout; as with the images, a view of the wrong
      // class under one of these ids throws ClassCastException rather than being reported as
      // missing.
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

      id = R.id.llImages;
      LinearLayout llImages = ViewBindings.findChildViewById(rootView, id);
      if (llImages == null) {
        break missingId;
      }

      id = R.id.llLike;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      // The last seven lookups are TextViews. Success requires every one of them to be found,
      // together with all eleven views before them.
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

      // The root must be a LinearLayout for this cast; a different root class makes bind throw
      // ClassCastException after all eighteen lookups have succeeded.
      return new ItemPostArticleBinding((LinearLayout) rootView, iv1, iv2, iv3, ivCollect,
          ivComment, ivLike, ivUserAvatar, llCollect, llComment, llImages, llLike, tvCollect,
          tvComment, tvContent, tvLike, tvNickName, tvShowTime, tvTitle);
    }
    // Translates the stored id of the first missing view into its resource name, which is then
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
