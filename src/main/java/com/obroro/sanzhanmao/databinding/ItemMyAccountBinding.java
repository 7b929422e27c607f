/*
 * Gives typed access to the nine child views of the account item layout, whose root is a
 * LinearLayout, so callers do not repeat id lookups. Both inflate overloads build the view tree
 * and pass it to bind. bind can also be called directly on a tree that was inflated elsewhere.
 * bind finds each child by id in a fixed order and hands all of them to the private constructor.
 * If any child is absent it throws instead of returning a partly filled object, so every public
 * field is non-null once an instance exists.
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

public final class ItemMyAccountBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot(); its type is LinearLayout because bind casts
   * the root to that class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final LinearLayout llOperation;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final TextView tvAccountInfo;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so the only way to get an instance is through bind, and bind has already checked
   * every argument for null.
   */
  private ItemMyAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAccount,
      @NonNull LinearLayout llOperation, @NonNull RelativeLayout rlAccount,
      @NonNull TextView tvAccountInfo, @NonNull TextView tvDescription, @NonNull TextView tvEdit,
      @NonNull TextView tvMore, @NonNull TextView tvPrice, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivAccount = ivAccount;
    this.llOperation = llOperation;
    this.rlAccount = rlAccount;
    this.tvAccountInfo = tvAccountInfo;
    this.tvDescription = tvDescription;
    this.tvEdit = tvEdit;
    this.tvMore = tvMore;
    this.tvPrice = tvPrice;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are not resolved against any container and
   * nothing is attached, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ItemMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be resolved, and attaching is left to
    // addView below. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAccountBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id in "id".
    int id;
    // Each failed check jumps past the block to the error code, and only a full run of lookups
    // returns from inside. For example, if tvEdit and tvMore are both absent, the tvEdit check
    // breaks first, so the message names only tvEdit.
    missingId: {
      id = R.id.ivAccount;
      // findChildViewById searches the descendants of rootView, so a view is only found if it sits
      // below the root.
      ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.llOperation;
      LinearLayout llOperation = ViewBindings.findChildViewById(rootView, id);
      if (llOperation == null) {
        break missingId;
      }

      id = R.id.rlAccount;
      RelativeLayout rlAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.tvAccountInfo;
      TextView tvAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountInfo == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of any other class makes bind
      // throw ClassCastException instead of the missing-view error.
      return new ItemMyAccountBinding((LinearLayout) rootView, ivAccount, llOperation, rlAccount,
          tvAccountInfo, tvDescription, tvEdit, tvMore, tvPrice, tvState);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, for
    // instance ending in id/tvPrice when tvPrice was the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
