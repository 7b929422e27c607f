/*
 * Turns the activity_detail view tree into an object with one final field for each child view the
 * screen uses. Both inflate methods end in bind. bind finds ivCollect, llCollect, rvList, toolbar,
 * tvChat and tvOperator in that order and builds the binding only when all six are present.
 * Otherwise it throws a NullPointerException naming the first missing id. The root must be a
 * LinearLayout, and callers reach views through the public fields and getRoot.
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
 * Binds activity_detail: the account list (header and images) and the bottom bar with collect,
 * chat and the owner's operations.
 */
public final class ActivityDetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a LinearLayout, the type the cast in bind requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvOperator;

  /**
   * Private, so the only way to get an instance is bind, which has already checked each argument
   * against null.
   */
  private ActivityDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCollect,
      @NonNull LinearLayout llCollect, @NonNull RecyclerView rvList, @NonNull Toolbar toolbar,
      @NonNull TextView tvChat, @NonNull TextView tvOperator) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.llCollect = llCollect;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.tvChat = tvChat;
    this.tvOperator = tvOperator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params from the root element's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      // With a null parent this call throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block skips the return and falls through to the throw, with id still set
    // to the view that was not found.
    missingId: {
      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.llCollect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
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

      id = R.id.tvChat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tvOperator;
      TextView tvOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvOperator == null) {
        break missingId;
      }

      return new ActivityDetailBinding((LinearLayout) rootView, ivCollect, llCollect, rvList,
          toolbar, tvChat, tvOperator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
