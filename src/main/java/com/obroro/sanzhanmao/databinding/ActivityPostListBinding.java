/*
 * Wraps the post-list layout, exposing its LinearLayout root together with a toolbar, a
 * MagicIndicator and a ViewPager as typed fields. inflate builds the tree from
 * R.layout.activity_post_list and passes it to bind. bind finds the three children by id before
 * calling the private constructor.
 */
package com.obroro.sanzhanmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obroro.sanzhanmao.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityPostListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout drawerLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityPostListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout drawerLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.magicIndicator = magicIndicator;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_post_list, parent, false);
    // With attachToParent true, a non-null parent is needed; the inflater itself is always told
    // not to attach, and the root is added here instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only three lookups can break out here; id is set before each, so the exception below names
    // the first absent child, e.g. R.id.viewPager when the indicator and toolbar exist but the
    // pager does not.
    missingId: {
      // drawerLayout is not searched for: it is the root view cast to LinearLayout, so
      // drawerLayout and getRoot() return the same object.
      LinearLayout drawerLayout = (LinearLayout) rootView;

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPostListBinding((LinearLayout) rootView, drawerLayout, magicIndicator,
          toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
