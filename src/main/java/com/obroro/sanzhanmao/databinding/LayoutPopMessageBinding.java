/*
 * Exposes the ImageView and two TextViews of the layout_pop_message layout, rooted at a
 * RelativeLayout, through one holder object. inflate creates the tree and hands it to bind. bind
 * constructs the holder only when all three ids are found and otherwise throws with the first
 * missing id's resource name.
 */
package com.obroro.sanzhanmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroro.sanzhanmao.R;

public final class LayoutPopMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNickName;

  private LayoutPopMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivUserAvatar, @NonNull TextView tvMessage,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.tvMessage = tvMessage;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so no parent
    // LayoutParams are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the new root rather than parent; when attachToParent is
    // true the root is added by hand and parent must not be null.
    View root = inflater.inflate(R.layout.layout_pop_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; for example, with tvMessage missing, id ends as R.id.tvMessage
    // and tvNickName is skipped.
    missingId: {
      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // Reached only when all three views resolved; the root is cast to RelativeLayout.
      return new LayoutPopMessageBinding((RelativeLayout) rootView, ivUserAvatar, tvMessage,
          tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
