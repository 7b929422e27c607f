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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroro.sanzhanmao.R;

/**
 * Binds activity_account_list: the three filter entries (system, account type, sort), each a
 * LinearLayout around the TextView that shows the chosen value, and the refreshable list.
 */
public final class ActivityAccountListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final LinearLayout llSystem;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Wraps rvList, so pull-to-refresh works on the list only, not on the filter row.
   */
  @NonNull
  public final SwipeRefreshLayout srLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvSystem;

  private ActivityAccountListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAccount, @NonNull LinearLayout llSort, @NonNull LinearLayout llSystem,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout srLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvAccount, @NonNull TextView tvSort, @NonNull TextView tvSystem) {
    this.rootView = rootView;
    this.llAccount = llAccount;
    this.llSort = llSort;
    this.llSystem = llSystem;
    this.rvList = rvList;
    this.srLayout = srLayout;
    this.toolbar = toolbar;
    this.tvAccount = tvAccount;
    this.tvSort = tvSort;
    this.tvSystem = tvSystem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always receives this layout's root.
    View root = inflater.inflate(R.layout.activity_account_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in this order; the first absent one ends the search.
    missingId: {
      id = R.id.llAccount;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.llSort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.llSystem;
      LinearLayout llSystem = ViewBindings.findChildViewById(rootView, id);
      if (llSystem == null) {
        break missingId;
      }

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

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tvSystem;
      TextView tvSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSystem == null) {
        break missingId;
      }

      // llAccount, llSort and llSystem share a type and are matched by position, as are the three
      // TextViews.
      return new ActivityAccountListBinding((LinearLayout) rootView, llAccount, llSort, llSystem,
          rvList, srLayout, toolbar, tvAccount, tvSort, tvSystem);
    }
    // The message names the id, for example "com.obroro.sanzhanmao:id/srLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
