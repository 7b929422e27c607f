/*
 * Wraps three LinearLayout children of the layout_post_item layout, together with its LinearLayout
 * root, in one holder. inflate produces the tree from the layout and passes its root to bind. bind
 * resolves the three ids in order and returns the holder only if each is present; otherwise it
 * throws with the resource name of the first one that is absent.
 */
package com.obroro.sanzhanmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroro.sanzhanmao.R;

public final class LayoutPostItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPublishAccount;

  @NonNull
  public final LinearLayout llPublishArticle;

  @NonNull
  public final LinearLayout llPublishVideo;

  private LayoutPostItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPublishAccount, @NonNull LinearLayout llPublishArticle,
      @NonNull LinearLayout llPublishVideo) {
    this.rootView = rootView;
    this.llPublishAccount = llPublishAccount;
    this.llPublishArticle = llPublishArticle;
    this.llPublishVideo = llPublishVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root receives no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the root itself; attaching happens afterwards
    // through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if llPublishArticle is missing, the first lookup succeeds, the second breaks out,
    // and the error reports llPublishArticle without trying llPublishVideo.
    missingId: {
      id = R.id.llPublishAccount;
      LinearLayout llPublishAccount = ViewBindings.findChildViewById(rootView, id);
      if (llPublishAccount == null) {
        break missingId;
      }

      id = R.id.llPublishArticle;
      LinearLayout llPublishArticle = ViewBindings.findChildViewById(rootView, id);
      if (llPublishArticle == null) {
        break missingId;
      }

      id = R.id.llPublishVideo;
      LinearLayout llPublishVideo = ViewBindings.findChildViewById(rootView, id);
      if (llPublishVideo == null) {
        break missingId;
      }

      // Reached only when all three children resolved; the root is cast to LinearLayout.
      return new LayoutPostItemBinding((LinearLayout) rootView, llPublishAccount, llPublishArticle,
          llPublishVideo);
    }
    // The message uses the full resource name, for example
    // "com.obroro.sanzhanmao:id/llPublishVideo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
