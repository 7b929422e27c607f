/*
 * Gives typed access to the five child views of the plate item layout, whose root is a
 * RelativeLayout. The inflate overloads create the tree and pass it to bind. bind finds each child
 * by id in order and passes them to the private constructor. The first absent child stops binding
 * with an exception, so a returned binding never holds a null field.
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

public final class ItemPlateBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(); bind casts the root to RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHeat;

  @NonNull
  public final ImageView ivPlateAvatar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeat;

  @NonNull
  public final TextView tvPlateName;

  /**
   * Private, so every instance has passed the checks in bind.
   */
  private ItemPlateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHeat,
      @NonNull ImageView ivPlateAvatar, @NonNull TextView tvDescription, @NonNull TextView tvHeat,
      @NonNull TextView tvPlateName) {
    this.rootView = rootView;
    this.ivHeat = ivHeat;
    this.ivPlateAvatar = ivPlateAvatar;
    this.tvDescription = tvDescription;
    this.tvHeat = tvHeat;
    this.tvPlateName = tvPlateName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the caller must add getRoot() to a container and layout
   * parameters stay unresolved until then.
   */
  @NonNull
  public static ItemPlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does, and it throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id in "id".
    int id;
    // A missing child breaks out of this block with its id kept. For example, if ivHeat and tvHeat
    // are both absent, ivHeat is checked first and is the only one named.
    missingId: {
      id = R.id.ivHeat;
      ImageView ivHeat = ViewBindings.findChildViewById(rootView, id);
      if (ivHeat == null) {
        break missingId;
      }

      id = R.id.ivPlateAvatar;
      ImageView ivPlateAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPlateAvatar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHeat;
      TextView tvHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvHeat == null) {
        break missingId;
      }

      id = R.id.tvPlateName;
      TextView tvPlateName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlateName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; otherwise bind throws
      // ClassCastException even though all children were found.
      return new ItemPlateBinding((RelativeLayout) rootView, ivHeat, ivPlateAvatar, tvDescription,
          tvHeat, tvPlateName);
    }
    // Looks up the resource name of the id of the first missing child and puts it in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
