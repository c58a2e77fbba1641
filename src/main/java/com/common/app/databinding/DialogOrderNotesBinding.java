package com.common.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;

/**
 * A view-binding for the {@link R.layout#dialog_order_notes} layout resource file.
 */
@SuppressWarnings("all")
public final class DialogOrderNotesBinding implements ViewBinding {
  /**
   * The root view of the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView orderNotesBackImageview;

  @NonNull
  public final AppCompatEditText orderNotesEdittext;

  @NonNull
  public final CardView orderNotesSaveView;

  @NonNull
  public final CustomCompatTextView orderNotesTitleView;

  private DialogOrderNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView orderNotesBackImageview,
      @NonNull AppCompatEditText orderNotesEdittext, @NonNull CardView orderNotesSaveView,
      @NonNull CustomCompatTextView orderNotesTitleView) {
    this.rootView = rootView;
    this.orderNotesBackImageview = orderNotesBackImageview;
    this.orderNotesEdittext = orderNotesEdittext;
    this.orderNotesSaveView = orderNotesSaveView;
    this.orderNotesTitleView = orderNotesTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this binding from a layout inflater.
   *
   * @param inflater the LayoutInflater.
   * @return the binding.
   */
  @SuppressLint("DefaultLocale")
  @NonNull
  public static DialogOrderNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this binding from a layout inflater.
   *
   * @param inflater the LayoutInflater.
   * @param parent the parent ViewGroup.
   * @param attachToParent true if the binding should attach to the parent ViewGroup.
   * @return the binding.
   */
  @SuppressLint("DefaultLocale")
  @NonNull
  public static DialogOrderNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching is left to addView
    // below.
    View root = inflater.
        inflate(R.layout.dialog_order_notes, parent, false); 
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given root view to a new instance of this binding.
   *
   * @param rootView the root view.
   * @return the binding.
   */
  @SuppressLint("DefaultLocale")
  @NonNull
  public static DialogOrderNotesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    // Lookups run in order back, edit text, save, title, and only the first missing id is
    // reported.
    missingId: {
      id = R.id.order_notes_back_imageview;
      AppCompatImageView orderNotesBackImageview = rootView.findViewById(id);
      if (orderNotesBackImageview == null) {
        break missingId;
      }

      id = R.id.order_notes_edittext;
      // The view with this id must be an AppCompatEditText or a subclass, or the implicit cast
      // throws ClassCastException instead of reaching the missing-id path.
      AppCompatEditText orderNotesEdittext = rootView.findViewById(id);
      if (orderNotesEdittext == null) {
        break missingId;
      }

      id = R.id.order_notes_save_view;
      CardView orderNotesSaveView = rootView.findViewById(id);
      if (orderNotesSaveView == null) {
        break missingId;
      }

      id = R.id.order_notes_title_view;
      CustomCompatTextView orderNotesTitleView = rootView.findViewById(id);
      if (orderNotesTitleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type fails this cast after every child
      // was found.
      return new DialogOrderNotesBinding((ConstraintLayout) rootView, orderNotesBackImageview,
          orderNotesEdittext, orderNotesSaveView, orderNotesTitleView);
    }
    // id holds the view that was not found, because each break leaves the block right after that
    // view's assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
