/*
 * Binds the dialog_warn layout to four typed fields. inflate builds the tree and delegates to
 * bind, which looks up the card, description, image and title by id and only then constructs the
 * binding; the first absent view causes a NullPointerException named after it.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;

/**
 * Instances exist only after all four views were found, so the public fields are never null.
 */
public final class DialogWarnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView dialogWarnCardview;

  @NonNull
  public final CustomCompatTextView dialogWarnDesc;

  @NonNull
  public final AppCompatImageView dialogWarnImageview;

  @NonNull
  public final CustomCompatTextView dialogWarnTitle;

  private DialogWarnBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView dialogWarnCardview, @NonNull CustomCompatTextView dialogWarnDesc,
      @NonNull AppCompatImageView dialogWarnImageview,
      @NonNull CustomCompatTextView dialogWarnTitle) {
    this.rootView = rootView;
    this.dialogWarnCardview = dialogWarnCardview;
    this.dialogWarnDesc = dialogWarnDesc;
    this.dialogWarnImageview = dialogWarnImageview;
    this.dialogWarnTitle = dialogWarnTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so a given parent only supplies layout params and the returned root is
    // the layout's own; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarnBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order decides the reported id: if the card and the title are both missing, only
      // dialog_warn_cardview is named.
      id = R.id.dialog_warn_cardview;
      CardView dialogWarnCardview = rootView.findViewById(id);
      if (dialogWarnCardview == null) {
        break missingId;
      }

      id = R.id.dialog_warn_desc;
      CustomCompatTextView dialogWarnDesc = rootView.findViewById(id);
      if (dialogWarnDesc == null) {
        break missingId;
      }

      id = R.id.dialog_warn_imageview;
      AppCompatImageView dialogWarnImageview = rootView.findViewById(id);
      if (dialogWarnImageview == null) {
        break missingId;
      }

      id = R.id.dialog_warn_title;
      CustomCompatTextView dialogWarnTitle = rootView.findViewById(id);
      if (dialogWarnTitle == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root; any other root class throws ClassCastException
      // instead of the missing-view error.
      return new DialogWarnBinding((ConstraintLayout) rootView, dialogWarnCardview, dialogWarnDesc,
          dialogWarnImageview, dialogWarnTitle);
    }
    // id still holds the failed lookup's value, because each break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
