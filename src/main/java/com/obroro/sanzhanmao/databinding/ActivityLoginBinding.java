/*
 * Binds the login screen's views, so the activity reads the phone and code inputs, the privacy
 * check box and the two tappable TextViews through typed fields instead of lookups. bind resolves
 * cbPrivacy, etCode, etPhone, toolbar, tvLogin and tvSendCode in that order and stops at the first
 * absent id with a NullPointerException. On success it casts the root to LinearLayout and passes
 * all six views to the private constructor.
 */
package com.obroro.sanzhanmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroro.sanzhanmao.R;

/**
 * Binds activity_login: phone and code inputs, the send-code button, the privacy box and 登录.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSendCode;

  /**
   * Parameters follow the alphabetical field order, so etCode comes before etPhone; swapping two
   * arguments of the same type would still compile.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPrivacy,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull Toolbar toolbar,
      @NonNull TextView tvLogin, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.cbPrivacy = cbPrivacy;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.toolbar = toolbar;
    this.tvLogin = tvLogin;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater ignores the root element's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break the throw below reports the view that failed.
    missingId: {
      id = R.id.cbPrivacy;
      CheckBox cbPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvSendCode;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new ActivityLoginBinding((LinearLayout) rootView, cbPrivacy, etCode, etPhone, toolbar,
          tvLogin, tvSendCode);
    }
    // getResourceName turns the int id into a readable name such as
    // com.obroro.sanzhanmao:id/etPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
