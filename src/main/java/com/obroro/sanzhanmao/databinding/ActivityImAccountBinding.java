/*
 * Gives typed access to the activity_im_account tree: a toolbar and a RecyclerView inside a
 * SwipeRefreshLayout. bind looks up rvList, srLayout and toolbar in that order and returns a
 * binding only when all three exist. The first missing one is named in a NullPointerException.
 * Both inflate paths finish in bind, so a binding never holds a null view.
 */
package com.obroro.sanzhanmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroro.sanzhanmao.R;

/**
 * Binds activity_im_account: the list of the user's accounts in sale, with pull-to-refresh.
 */
public final class ActivityImAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityImAccountBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout srLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.srLayout = srLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, which bind needs; parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_im_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order, so a layout missing both rvList and srLayout reports rvList.
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srLayout;
      SwipeRefreshLayout srLayout = ViewBindings.findChildViewById(rootView, id);
      if (srLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the tree was inflated from a layout
      // with another root type.
      return new ActivityImAccountBinding((LinearLayout) rootView, rvList, srLayout, toolbar);
    }
    // The resource name has the form package:id/name, for example com.obroro.sanzhanmao:id/toolbar
    // when the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
