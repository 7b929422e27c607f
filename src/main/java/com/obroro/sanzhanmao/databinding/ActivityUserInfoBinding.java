/*
 * Binds the views of activity_user_info to final fields. inflate builds the view tree from the
 * layout, adds it to a parent only when asked, and passes its root to bind. bind finds all ten
 * required child views in order and constructs the binding only when every one exists. An absent
 * id ends binding with a NullPointerException naming that id, and a root that is not a
 * LinearLayout fails at the cast.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroro.sanzhanmao.R;

/**
 * Binds activity_user_info: the avatar, nickname and verification rows, the phone number and the
 * sign-out button.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivUserAvatar and ivVerifyStatus are both ImageViews that the constructor takes in this order,
   * so swapped arguments would still compile and mix the two views up.
   */
  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final ImageView ivVerifyStatus;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llNickName;

  /**
   * The verification row. Once verified it stops taking clicks and tvVerifyStatus shows the
   * verified name.
   */
  @NonNull
  public final LinearLayout llVerify;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvVerifyStatus;

  /**
   * Private and called only from bind after every lookup has succeeded, so none of the ten view
   * fields is ever null.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUserAvatar,
      @NonNull ImageView ivVerifyStatus, @NonNull LinearLayout llAvatar,
      @NonNull LinearLayout llNickName, @NonNull LinearLayout llVerify, @NonNull Toolbar toolbar,
      @NonNull TextView tvLoginOut, @NonNull TextView tvNickName, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvVerifyStatus) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.ivVerifyStatus = ivVerifyStatus;
    this.llAvatar = llAvatar;
    this.llNickName = llNickName;
    this.llVerify = llVerify;
    this.toolbar = toolbar;
    this.tvLoginOut = tvLoginOut;
    this.tvNickName = tvNickName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvVerifyStatus = tvVerifyStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind cast, ready for setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Break target: any failed lookup skips the return and falls through to the exception code
    // below, with id still naming that view.
    missingId: {
      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivVerifyStatus;
      ImageView ivVerifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyStatus == null) {
        break missingId;
      }

      id = R.id.llAvatar;
      LinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.llNickName;
      LinearLayout llNickName = ViewBindings.findChildViewById(rootView, id);
      if (llNickName == null) {
        break missingId;
      }

      id = R.id.llVerify;
      LinearLayout llVerify = ViewBindings.findChildViewById(rootView, id);
      if (llVerify == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLoginOut;
      TextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // tvVerifyStatus is checked last, so it is reported only when all nine earlier views are
      // present.
      id = R.id.tvVerifyStatus;
      TextView tvVerifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyStatus == null) {
        break missingId;
      }

      // The three row layouts share a type, so their order here must match the fields.
      return new ActivityUserInfoBinding((LinearLayout) rootView, ivUserAvatar, ivVerifyStatus,
          llAvatar, llNickName, llVerify, toolbar, tvLoginOut, tvNickName, tvPhoneNumber,
          tvVerifyStatus);
    }
    // For example, if tvNickName is absent, id still equals R.id.tvNickName and the message ends
    // with ":id/tvNickName".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no throws clause and the screen fails at the moment it binds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
