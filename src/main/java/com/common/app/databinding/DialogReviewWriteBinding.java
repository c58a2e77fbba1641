/*
 * Binds the dialog_review_write layout to typed fields. Either inflate overload builds the view
 * tree from the layout resource and passes it to bind, or a caller hands an already inflated tree
 * straight to bind. bind finds each required child by id and gives all fifteen to the private
 * constructor. Every path ends in bind, so the same checks always run, and a missing child ends in
 * a NullPointerException naming its resource rather than a partly filled binding. An instance
 * holds only the root and the child references.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.priletor.common.rating.RatingStarView;

/**
 * Only bind creates instances, so every public field refers to a view that was present under the
 * root when binding ran, and the final fields are never reassigned.
 */
public final class DialogReviewWriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView orderNotesBackImageview;

  @NonNull
  public final CustomCompatTextView orderNotesTitleView;

  @NonNull
  public final TextInputEditText reviewWriteEmailEditView;

  @NonNull
  public final TextInputLayout reviewWriteEmailInputLayout;

  @NonNull
  public final TextInputEditText reviewWriteMessageEditView;

  @NonNull
  public final TextInputLayout reviewWriteMessageInputLayout;

  @NonNull
  public final TextInputEditText reviewWriteNameEditView;

  @NonNull
  public final TextInputLayout reviewWriteNameInputLayout;

  @NonNull
  public final RatingStarView reviewWriteRatingStarView;

  @NonNull
  public final CustomCompatTextView reviewWriteRecommendView;

  /**
   * Typed as plain View, so any widget class carrying this id satisfies bind, unlike the other
   * fields.
   */
  @NonNull
  public final View reviewWriteSpace01;

  @NonNull
  public final CardView reviewWriteSubmitButton;

  @NonNull
  public final TextInputEditText reviewWriteTitleEditView;

  @NonNull
  public final TextInputLayout reviewWriteTitleInputLayout;

  @NonNull
  public final ConstraintLayout reviewWriteTopContainer;

  /**
   * Four parameters are TextInputEditText and four are TextInputLayout, so swapping two same-typed
   * arguments in the call from bind would compile and silently store views in the wrong fields;
   * keep bind's argument order aligned with this list.
   */
  private DialogReviewWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView orderNotesBackImageview,
      @NonNull CustomCompatTextView orderNotesTitleView,
      @NonNull TextInputEditText reviewWriteEmailEditView,
      @NonNull TextInputLayout reviewWriteEmailInputLayout,
      @NonNull TextInputEditText reviewWriteMessageEditView,
      @NonNull TextInputLayout reviewWriteMessageInputLayout,
      @NonNull TextInputEditText reviewWriteNameEditView,
      @NonNull TextInputLayout reviewWriteNameInputLayout,
      @NonNull RatingStarView reviewWriteRatingStarView,
      @NonNull CustomCompatTextView reviewWriteRecommendView, @NonNull View reviewWriteSpace01,
      @NonNull CardView reviewWriteSubmitButton,
      @NonNull TextInputEditText reviewWriteTitleEditView,
      @NonNull TextInputLayout reviewWriteTitleInputLayout,
      @NonNull ConstraintLayout reviewWriteTopContainer) {
    this.rootView = rootView;
    this.orderNotesBackImageview = orderNotesBackImageview;
    this.orderNotesTitleView = orderNotesTitleView;
    this.reviewWriteEmailEditView = reviewWriteEmailEditView;
    this.reviewWriteEmailInputLayout = reviewWriteEmailInputLayout;
    this.reviewWriteMessageEditView = reviewWriteMessageEditView;
    this.reviewWriteMessageInputLayout = reviewWriteMessageInputLayout;
    this.reviewWriteNameEditView = reviewWriteNameEditView;
    this.reviewWriteNameInputLayout = reviewWriteNameInputLayout;
    this.reviewWriteRatingStarView = reviewWriteRatingStarView;
    this.reviewWriteRecommendView = reviewWriteRecommendView;
    this.reviewWriteSpace01 = reviewWriteSpace01;
    this.reviewWriteSubmitButton = reviewWriteSubmitButton;
    this.reviewWriteTitleEditView = reviewWriteTitleEditView;
    this.reviewWriteTitleInputLayout = reviewWriteTitleInputLayout;
    this.reviewWriteTopContainer = reviewWriteTopContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no layout params from a container, and the
   * caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static DialogReviewWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only supplies layout params for the
    // root, and attaching happens below, because inflating with attach set to true would return
    // the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.dialog_review_write, parent, false);
    // Attaching requires a non-null parent; with attachToParent true and parent null, addView is
    // called on null and throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviewWriteBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Falling out of this block is the only way to reach the throw, and the return inside it is
    // the only success exit.
    missingId: {
      // Checks run in this order, so when several views are absent only the first is reported; if
      // both the back image and the title are missing, the error names only
      // order_notes_back_imageview.
      id = R.id.order_notes_back_imageview;
      // findViewById searches the root and its descendants; a view found with this id but of
      // another class fails with ClassCastException at this assignment rather than taking the null
      // path.
      AppCompatImageView orderNotesBackImageview = rootView.findViewById(id);
      if (orderNotesBackImageview == null) {
        break missingId;
      }

      id = R.id.order_notes_title_view;
      CustomCompatTextView orderNotesTitleView = rootView.findViewById(id);
      if (orderNotesTitleView == null) {
        break missingId;
      }

      id = R.id.review_write_email_edit_view;
      TextInputEditText reviewWriteEmailEditView = rootView.findViewById(id);
      if (reviewWriteEmailEditView == null) {
        break missingId;
      }

      id = R.id.review_write_email_input_layout;
      TextInputLayout reviewWriteEmailInputLayout = rootView.findViewById(id);
      if (reviewWriteEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.review_write_message_edit_view;
      TextInputEditText reviewWriteMessageEditView = rootView.findViewById(id);
      if (reviewWriteMessageEditView == null) {
        break missingId;
      }

      id = R.id.review_write_message_input_layout;
      TextInputLayout reviewWriteMessageInputLayout = rootView.findViewById(id);
      if (reviewWriteMessageInputLayout == null) {
        break missingId;
      }

      id = R.id.review_write_name_edit_view;
      TextInputEditText reviewWriteNameEditView = rootView.findViewById(id);
      if (reviewWriteNameEditView == null) {
        break missingId;
      }

      id = R.id.review_write_name_input_layout;
      TextInputLayout reviewWriteNameInputLayout = rootView.findViewById(id);
      if (reviewWriteNameInputLayout == null) {
        break missingId;
      }

      id = R.id.review_write_rating_star_view;
      RatingStarView reviewWriteRatingStarView = rootView.findViewById(id);
      if (reviewWriteRatingStarView == null) {
        break missingId;
      }

      id = R.id.review_write_recommend_view;
      CustomCompatTextView reviewWriteRecommendView = rootView.findViewById(id);
      if (reviewWriteRecommendView == null) {
        break missingId;
      }

      id = R.id.review_write_space_01;
      View reviewWriteSpace01 = rootView.findViewById(id);
      if (reviewWriteSpace01 == null) {
        break missingId;
      }

      id = R.id.review_write_submit_button;
      CardView reviewWriteSubmitButton = rootView.findViewById(id);
      if (reviewWriteSubmitButton == null) {
        break missingId;
      }

      id = R.id.review_write_title_edit_view;
      TextInputEditText reviewWriteTitleEditView = rootView.findViewById(id);
      if (reviewWriteTitleEditView == null) {
        break missingId;
      }

      id = R.id.review_write_title_input_layout;
      TextInputLayout reviewWriteTitleInputLayout = rootView.findViewById(id);
      if (reviewWriteTitleInputLayout == null) {
        break missingId;
      }

      id = R.id.review_write_top_container;
      ConstraintLayout reviewWriteTopContainer = rootView.findViewById(id);
      if (reviewWriteTopContainer == null) {
        break missingId;
      }

      // All fifteen lookups succeeded. The cast requires the given root to be a ConstraintLayout,
      // so binding a tree with another root class throws ClassCastException here.
      return new DialogReviewWriteBinding((ConstraintLayout) rootView, orderNotesBackImageview,
          orderNotesTitleView, reviewWriteEmailEditView, reviewWriteEmailInputLayout,
          reviewWriteMessageEditView, reviewWriteMessageInputLayout, reviewWriteNameEditView,
          reviewWriteNameInputLayout, reviewWriteRatingStarView, reviewWriteRecommendView,
          reviewWriteSpace01, reviewWriteSubmitButton, reviewWriteTitleEditView,
          reviewWriteTitleInputLayout, reviewWriteTopContainer);
    }
    // Reached only through a break, so id still holds the value assigned just before the failed
    // lookup; getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
