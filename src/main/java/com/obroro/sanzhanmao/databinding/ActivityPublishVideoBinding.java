/*
 * Wraps the video-publishing layout, giving typed access to its LinearLayout root and nine
 * children, among them two ImageViews for the video, a RelativeLayout, an EditText and a toolbar.
 * Both inflate overloads lead into bind, which resolves every child from
 * R.layout.activity_publish_video. Only after that does bind construct the binding through the
 * private constructor. This class uses several of the same ids as the post-publishing binding,
 * such as edit_name, llPlate and tvPlateName, each resolved here within this tree only.
 */
package com.obroro.sanzhanmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroro.sanzhanmao.R;

public final class ActivityPublishVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View, so no narrower type is checked when it is bound.
   */
  @NonNull
  public final View dottedLine;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView ivPlateIcon;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVideoSelected;

  @NonNull
  public final LinearLayout llPlate;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPlateName;

  /**
   * Private; instances come only from bind after all nine lookups succeed.
   */
  private ActivityPublishVideoBinding(@NonNull LinearLayout rootView, @NonNull View dottedLine,
      @NonNull EditText editName, @NonNull ImageView ivPlateIcon, @NonNull ImageView ivVideo,
      @NonNull ImageView ivVideoSelected, @NonNull LinearLayout llPlate,
      @NonNull RelativeLayout rlVideo, @NonNull Toolbar toolbar, @NonNull TextView tvPlateName) {
    this.rootView = rootView;
    this.dottedLine = dottedLine;
    this.editName = editName;
    this.ivPlateIcon = ivPlateIcon;
    this.ivVideo = ivVideo;
    this.ivVideoSelected = ivVideoSelected;
    this.llPlate = llPlate;
    this.rlVideo = rlVideo;
    this.toolbar = toolbar;
    this.tvPlateName = tvPlateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, so root is the layout's own top view; parent
    // only shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_publish_video, parent, false);
    // parent must be non-null here, because the root is added to it by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so when a child is missing the break leaves it naming
    // that child, e.g. R.id.rlVideo if the RelativeLayout is absent while the six earlier views
    // exist.
    missingId: {
      id = R.id.dotted_line;
      View dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.ivPlateIcon;
      ImageView ivPlateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlateIcon == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ivVideoSelected;
      ImageView ivVideoSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoSelected == null) {
        break missingId;
      }

      id = R.id.llPlate;
      LinearLayout llPlate = ViewBindings.findChildViewById(rootView, id);
      if (llPlate == null) {
        break missingId;
      }

      id = R.id.rlVideo;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPlateName;
      TextView tvPlateName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlateName == null) {
        break missingId;
      }

      // The root is cast rather than searched, so the layout must have a LinearLayout at the top.
      return new ActivityPublishVideoBinding((LinearLayout) rootView, dottedLine, editName,
          ivPlateIcon, ivVideo, ivVideoSelected, llPlate, rlVideo, toolbar, tvPlateName);
    }
    // Builds the error text from the resource name of the missing id and throws it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
