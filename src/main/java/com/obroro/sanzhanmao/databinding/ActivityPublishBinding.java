/*
 * Wraps the publish layout with typed fields for its LinearLayout root and eleven children: three
 * EditText inputs, a GridLayout, an ImageView, a toolbar and five TextViews. Control runs from
 * inflate, which builds R.layout.activity_publish, through bind, which resolves each child by id,
 * to the private constructor that stores them. bind also works on a view tree obtained some other
 * way, as long as its root is a LinearLayout.
 */
package com.obroro.sanzhanmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroro.sanzhanmao.R;

/**
 * Holds only references; reading or changing the views through these fields acts directly on the
 * inflated tree.
 */
public final class ActivityPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etWaitTime;

  @NonNull
  public final GridLayout glImages;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAndroid;

  @NonNull
  public final TextView tvIOS;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvServiceArea;

  /**
   * Reachable only from bind, which passes each view only after checking it is not null.
   */
  private ActivityPublishBinding(@NonNull LinearLayout rootView, @NonNull EditText etDescription,
      @NonNull EditText etPrice, @NonNull EditText etWaitTime, @NonNull GridLayout glImages,
      @NonNull ImageView ivAdd, @NonNull Toolbar toolbar, @NonNull TextView tvAccount,
      @NonNull TextView tvAndroid, @NonNull TextView tvIOS, @NonNull TextView tvPublish,
      @NonNull TextView tvServiceArea) {
    this.rootView = rootView;
    this.etDescription = etDescription;
    this.etPrice = etPrice;
    this.etWaitTime = etWaitTime;
    this.glImages = glImages;
    this.ivAdd = ivAdd;
    this.toolbar = toolbar;
    this.tvAccount = tvAccount;
    this.tvAndroid = tvAndroid;
    this.tvIOS = tvIOS;
    this.tvPublish = tvPublish;
    this.tvServiceArea = tvServiceArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where to place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater returning the layout root itself; parent, if present,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_publish, parent, false);
    // When true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first; the first null result breaks out with id still naming that view,
    // and only a full pass reaches the return.
    missingId: {
      id = R.id.etDescription;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etPrice;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.etWaitTime;
      EditText etWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (etWaitTime == null) {
        break missingId;
      }

      // glImages is requested as a GridLayout; if the view with this id has another type, the
      // assignment fails with a ClassCastException rather than a null result.
      id = R.id.glImages;
      GridLayout glImages = ViewBindings.findChildViewById(rootView, id);
      if (glImages == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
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

      id = R.id.tvAndroid;
      TextView tvAndroid = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroid == null) {
        break missingId;
      }

      id = R.id.tvIOS;
      TextView tvIOS = ViewBindings.findChildViewById(rootView, id);
      if (tvIOS == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tvServiceArea;
      TextView tvServiceArea = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceArea == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a LinearLayout.
      return new ActivityPublishBinding((LinearLayout) rootView, etDescription, etPrice,
          etWaitTime, glImages, ivAdd, toolbar, tvAccount, tvAndroid, tvIOS, tvPublish,
          tvServiceArea);
    }
    // Converts the stored id to its resource name for the message; for example, a missing tvIOS
    // reports the name of R.id.tvIOS.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
