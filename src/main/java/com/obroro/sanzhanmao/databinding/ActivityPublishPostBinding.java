/*
 * Wraps the post-publishing layout, binding its LinearLayout root to fourteen children: seven
 * ImageView buttons, a plain View, an EditText, a RichEditor, a toolbar and an icon, container and
 * text under the plate names. inflate creates R.layout.activity_publish_post and calls bind, which
 * looks up each child in a fixed order and then calls the private constructor. Every field of a
 * returned binding is therefore non-null. Several XML ids use underscores, as in button_bold,
 * while the fields use camel case, so the id paired with each field is the one read in bind.
 */
package com.obroro.sanzhanmao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.ui.richtext.RichEditor;

public final class ActivityPublishPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonBold;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final ImageView buttonListOl;

  @NonNull
  public final ImageView buttonListUl;

  @NonNull
  public final ImageView buttonRichDo;

  @NonNull
  public final ImageView buttonRichUndo;

  @NonNull
  public final ImageView buttonUnderline;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View dottedLine;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView ivPlateIcon;

  @NonNull
  public final LinearLayout llPlate;

  /**
   * RichEditor is the project's own editor class; bind only requires that the view under
   * R.id.rich_Editor can be assigned to that type.
   */
  @NonNull
  public final RichEditor richEditor;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPlateName;

  /**
   * Private; bind is the only caller and supplies the root plus all fourteen child references.
   */
  private ActivityPublishPostBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonBold, @NonNull ImageView buttonImage,
      @NonNull ImageView buttonListOl, @NonNull ImageView buttonListUl,
      @NonNull ImageView buttonRichDo, @NonNull ImageView buttonRichUndo,
      @NonNull ImageView buttonUnderline, @NonNull View dottedLine, @NonNull EditText editName,
      @NonNull ImageView ivPlateIcon, @NonNull LinearLayout llPlate,
      @NonNull RichEditor richEditor, @NonNull Toolbar toolbar, @NonNull TextView tvPlateName) {
    this.rootView = rootView;
    this.buttonBold = buttonBold;
    this.buttonImage = buttonImage;
    this.buttonListOl = buttonListOl;
    this.buttonListUl = buttonListUl;
    this.buttonRichDo = buttonRichDo;
    this.buttonRichUndo = buttonRichUndo;
    this.buttonUnderline = buttonUnderline;
    this.dottedLine = dottedLine;
    this.editName = editName;
    this.ivPlateIcon = ivPlateIcon;
    this.llPlate = llPlate;
    this.richEditor = richEditor;
    this.toolbar = toolbar;
    this.tvPlateName = tvPlateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and leaves it detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the returned view is always the layout root; adding it to parent is
    // handled on the next lines.
    View root = inflater.inflate(R.layout.activity_publish_post, parent, false);
    // Requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishPostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run top to bottom in the order shown; the first absent view ends the block with id
    // set to it, and later views are never searched.
    missingId: {
      id = R.id.button_bold;
      ImageView buttonBold = ViewBindings.findChildViewById(rootView, id);
      if (buttonBold == null) {
        break missingId;
      }

      id = R.id.button_image;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.button_list_ol;
      ImageView buttonListOl = ViewBindings.findChildViewById(rootView, id);
      if (buttonListOl == null) {
        break missingId;
      }

      id = R.id.button_list_ul;
      ImageView buttonListUl = ViewBindings.findChildViewById(rootView, id);
      if (buttonListUl == null) {
        break missingId;
      }

      id = R.id.button_rich_do;
      ImageView buttonRichDo = ViewBindings.findChildViewById(rootView, id);
      if (buttonRichDo == null) {
        break missingId;
      }

      id = R.id.button_rich_undo;
      ImageView buttonRichUndo = ViewBindings.findChildViewById(rootView, id);
      if (buttonRichUndo == null) {
        break missingId;
      }

      id = R.id.button_underline;
      ImageView buttonUnderline = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnderline == null) {
        break missingId;
      }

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

      id = R.id.llPlate;
      LinearLayout llPlate = ViewBindings.findChildViewById(rootView, id);
      if (llPlate == null) {
        break missingId;
      }

      // The id is spelled rich_Editor with a capital E, and the lookup uses that exact name.
      id = R.id.rich_Editor;
      RichEditor richEditor = ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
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

      // Casting rootView fails with ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new ActivityPublishPostBinding((LinearLayout) rootView, buttonBold, buttonImage,
          buttonListOl, buttonListUl, buttonRichDo, buttonRichUndo, buttonUnderline, dottedLine,
          editName, ivPlateIcon, llPlate, richEditor, toolbar, tvPlateName);
    }
    // Example: with every button present but edit_name absent, id holds R.id.edit_name here, and
    // the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
