/*
 * Maps the views of activity_other_account onto final fields in one pass. inflate builds the view
 * tree, adds it to a parent only when asked, and hands its root to bind. bind looks up each
 * required id in turn and builds the binding only when all eight views are found. Callers keep the
 * returned instance and reach views through its public fields and getRoot.
 */
package com.obroro.sanzhanmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binds activity_other_account: two tabs (in sale, sold) with their underlines and the list. Unlike
 * the my-account screen, there is no pull-to-refresh layout.
 */
public final class ActivityOtherAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * lineInSale and lineSaled are typed as plain View, so without a cast only View methods such as
   * setVisibility can be called on them.
   */
  @NonNull
  public final View lineInSale;

  @NonNull
  public final View lineSaled;

  @NonNull
  public final LinearLayout llInSale;

  @NonNull
  public final LinearLayout llSaled;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvInSale;

  @NonNull
  public final TextView tvSaled;

  private ActivityOtherAccountBinding(@NonNull LinearLayout rootView, @NonNull View lineInSale,
      @NonNull View lineSaled, @NonNull LinearLayout llInSale, @NonNull LinearLayout llSaled,
      @NonNull RecyclerView rvList, @NonNull Toolbar toolbar, @NonNull TextView tvInSale,
      @NonNull TextView tvSaled) {
    this.rootView = rootView;
    this.lineInSale = lineInSale;
    this.lineSaled = lineSaled;
    this.llInSale = llInSale;
    this.llSaled = llSaled;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.tvInSale = tvInSale;
    this.tvSaled = tvSaled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from the root it was given; this is the view to hand
    // to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityOtherAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is never added twice.
    View root = inflater.inflate(R.layout.activity_other_account, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so the exception names the exact view.
    missingId: {
      // Lookups run in field order, and findChildViewById searches below rootView rather than at
      // rootView itself.
      id = R.id.lineInSale;
      View lineInSale = ViewBindings.findChildViewById(rootView, id);
      if (lineInSale == null) {
        break missingId;
      }

      id = R.id.lineSaled;
      View lineSaled = ViewBindings.findChildViewById(rootView, id);
      if (lineSaled == null) {
        break missingId;
      }

      id = R.id.llInSale;
      LinearLayout llInSale = ViewBindings.findChildViewById(rootView, id);
      if (llInSale == null) {
        break missingId;
      }

      id = R.id.llSaled;
      LinearLayout llSaled = ViewBindings.findChildViewById(rootView, id);
      if (llSaled == null) {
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

      id = R.id.tvInSale;
      TextView tvInSale = ViewBindings.findChildViewById(rootView, id);
      if (tvInSale == null) {
        break missingId;
      }

      id = R.id.tvSaled;
      TextView tvSaled = ViewBindings.findChildViewById(rootView, id);
      if (tvSaled == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityOtherAccountBinding((LinearLayout) rootView, lineInSale, lineSaled,
          llInSale, llSaled, rvList, toolbar, tvInSale, tvSaled);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // the first four views exist and the list does not, id is R.id.rvList, and getResourceName
    // returns its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a caller such as onCreate needs no throws clause and fails as
    // soon as it binds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
