/*
 * Holds typed references to the views of the activity_my_account layout so callers read fields
 * instead of searching the view tree again. inflate builds the tree from the layout resource and
 * passes its root to bind. bind finds each required child by id, casts the root to LinearLayout
 * and hands everything to the private constructor. Once an instance exists, every field is final
 * and non-null. If any view is absent, bind throws a NullPointerException naming that view's
 * resource id instead of returning.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroro.sanzhanmao.R;

/**
 * Binds activity_my_account: four tabs (in sale, sold, off shelf, collected), each a LinearLayout
 * with its title and the underline shown for the selected tab, above the refreshable list.
 */
public final class ActivityMyAccountBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed LinearLayout because bind casts the root
   * to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The line views are typed as plain View; only their visibility is changed.
   */
  @NonNull
  public final View lineCollect;

  @NonNull
  public final View lineDownShelf;

  @NonNull
  public final View lineInSale;

  @NonNull
  public final View lineSaled;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llDownShelf;

  @NonNull
  public final LinearLayout llInSale;

  @NonNull
  public final LinearLayout llSaled;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDownShelf;

  @NonNull
  public final TextView tvInSale;

  @NonNull
  public final TextView tvSaled;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no argument here
   * can be null.
   */
  private ActivityMyAccountBinding(@NonNull LinearLayout rootView, @NonNull View lineCollect,
      @NonNull View lineDownShelf, @NonNull View lineInSale, @NonNull View lineSaled,
      @NonNull LinearLayout llCollect, @NonNull LinearLayout llDownShelf,
      @NonNull LinearLayout llInSale, @NonNull LinearLayout llSaled, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout srLayout, @NonNull Toolbar toolbar, @NonNull TextView tvCollect,
      @NonNull TextView tvDownShelf, @NonNull TextView tvInSale, @NonNull TextView tvSaled) {
    this.rootView = rootView;
    this.lineCollect = lineCollect;
    this.lineDownShelf = lineDownShelf;
    this.lineInSale = lineInSale;
    this.lineSaled = lineSaled;
    this.llCollect = llCollect;
    this.llDownShelf = llDownShelf;
    this.llInSale = llInSale;
    this.llSaled = llSaled;
    this.rvList = rvList;
    this.srLayout = srLayout;
    this.toolbar = toolbar;
    this.tvCollect = tvCollect;
    this.tvDownShelf = tvDownShelf;
    this.tvInSale = tvInSale;
    this.tvSaled = tvSaled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the very object bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no parent layout params and is added nowhere; the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching, when asked, happens once below.
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    // bind receives the layout root whether or not it was just added to a parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null, so only one missing view is ever reported.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed. If lineInSale is missing, the block exits with id equal to R.id.lineInSale. The
      // order of these blocks decides which view is named when several are missing.
      id = R.id.lineCollect;
      View lineCollect = ViewBindings.findChildViewById(rootView, id);
      if (lineCollect == null) {
        break missingId;
      }

      id = R.id.lineDownShelf;
      View lineDownShelf = ViewBindings.findChildViewById(rootView, id);
      if (lineDownShelf == null) {
        break missingId;
      }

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

      id = R.id.llCollect;
      // findChildViewById is generic, so the result is cast to LinearLayout here; a view of
      // another type with this id would throw ClassCastException, not the missing-view error.
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.llDownShelf;
      LinearLayout llDownShelf = ViewBindings.findChildViewById(rootView, id);
      if (llDownShelf == null) {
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
      // rvList and srLayout are both children here, unlike the fragment layouts where the refresh
      // layout is the root.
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

      id = R.id.tvCollect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvDownShelf;
      TextView tvDownShelf = ViewBindings.findChildViewById(rootView, id);
      if (tvDownShelf == null) {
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

      // Many arguments share a type. A swapped order would compile but bind the tabs crosswise.
      return new ActivityMyAccountBinding((LinearLayout) rootView, lineCollect, lineDownShelf,
          lineInSale, lineSaled, llCollect, llDownShelf, llInSale, llSaled, rvList, srLayout,
          toolbar, tvCollect, tvDownShelf, tvInSale, tvSaled);
    }
    // Reached only through a break, so id is the first view not found; getResourceName turns that
    // int into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers cannot tell it apart from
    // other null errors by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
