/*
 * Gives typed access to six child views of the other-account item layout, whose root is a
 * LinearLayout. These are the same children as ItemMyAccountBinding without llOperation, tvEdit
 * and tvMore. The inflate overloads build the tree and pass it to bind. bind finds each child by
 * id in declaration order and throws on the first one missing, so a returned instance holds no
 * null fields.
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

public final class ItemOtherAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is stored with type LinearLayout after bind casts the inflated root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final TextView tvAccountInfo;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so instances come only from bind after all six lookups have succeeded.
   */
  private ItemOtherAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAccount,
      @NonNull RelativeLayout rlAccount, @NonNull TextView tvAccountInfo,
      @NonNull TextView tvDescription, @NonNull TextView tvPrice, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivAccount = ivAccount;
    this.rlAccount = rlAccount;
    this.tvAccountInfo = tvAccountInfo;
    this.tvDescription = tvDescription;
    this.tvPrice = tvPrice;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller decides where getRoot() is added.
   */
  @NonNull
  public static ItemOtherAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater. With attachToParent set
    // to true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_other_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherAccountBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id in "id".
    int id;
    // Any failed lookup breaks out of this block to the throw below. For example, with
    // tvDescription and tvState both absent, the loop stops at tvDescription because it is checked
    // earlier, and that is the id reported.
    missingId: {
      id = R.id.ivAccount;
      ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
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

      // The cast assumes the layout root is a LinearLayout; any other root class raises
      // ClassCastException here.
      return new ItemOtherAccountBinding((LinearLayout) rootView, ivAccount, rlAccount,
          tvAccountInfo, tvDescription, tvPrice, tvState);
    }
    // Converts the id of the first missing view into its resource name so the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
