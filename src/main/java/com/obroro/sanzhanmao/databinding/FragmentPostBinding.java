package com.obroro.sanzhanmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroro.sanzhanmao.R;

/**
 * Binds fragment_post. srLayout is not looked up: it is the root view itself, so it and getRoot()
 * are the same object.
 */
public final class FragmentPostBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srLayout;

  private FragmentPostBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout srLayout) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.srLayout = srLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params for it; attaching is left to the next
    // step.
    View root = inflater.inflate(R.layout.fragment_post, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only rvList is searched for, so it is the only id the exception can name.
    missingId: {
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Taken from the root, so it can never be the missing view. The cast fails if the root is not
      // a SwipeRefreshLayout.
      SwipeRefreshLayout srLayout = (SwipeRefreshLayout) rootView;

      // rootView and srLayout are the same object.
      return new FragmentPostBinding((SwipeRefreshLayout) rootView, rvList, srLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
