/*
 * Shows a bottom sheet where the user rates a product and enters a name, email, title and message,
 * then sends the review through ReviewAppManager. newInstance puts the product id and name into
 * the arguments, and onCreate reads them back. onCreateView gives each field a text watcher and a
 * focus listener that mark an empty field, or an email that does not match the pattern, as an
 * error. The submit click checks the fields in order and moves focus to the first bad one; if all
 * pass, it starts the request and shows the host's loading view. OnReviewCreatedListenerImpl shows
 * a result toast and calls dismiss, which hides that loading view and the keyboard.
 */
package com.common.app.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.common.app.R;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.managers.DataManager;
import com.common.app.ui.activities.BaseActivity;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.ToastFactory;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.priletor.common.rating.RatingStarView;
import com.priletor.common.utils.KeyboardUtil;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.extensions.review.ReviewAppManager;
import com.priletor.extensions.review.listeners.OnReviewCreatedListener;

public class ReviewWriteFragment extends BottomSheetDialogFragment {

    /**
     * Product id as passed to newInstance; at submit it is converted with
     * DataManager.getShopifyProductIdByGraphId before being sent. Both product fields stay null if
     * the fragment has no arguments.
     */
    private String mProductId;
    private String mProductName;

    private RatingStarView mRatingStarView;
    private EditText mNameEditView;
    private EditText mEmailEditView;
    private EditText mTitleEditView;
    private EditText mMessageEditView;
    private CardView mWriteButton;
    private TextInputLayout mEmailTextInputLayout;

    /**
     * The framework uses this public no-argument constructor when it recreates the fragment, so
     * input data goes through the arguments from newInstance rather than constructor parameters.
     */
    public ReviewWriteFragment() {
    }


    /**
     * Id and name go into the arguments so they survive recreation; onCreate reads them back under
     * the same two keys.
     */
    public static ReviewWriteFragment newInstance(String productId, String productName) {
        ReviewWriteFragment fragment = new ReviewWriteFragment();

        Bundle args = new Bundle();
        args.putString("productId", productId);
        args.putString("productName", productName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run before onCreateDialog builds the dialog, which is why it is called
        // here.
        super.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);

        if (getArguments() != null) {
            mProductId = getArguments().getString("productId");
            mProductName = getArguments().getString("productName");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // The sheet container is looked up when the dialog is shown, once its views exist. It
        // opens fully expanded, skips the collapsed state and cannot be swiped away, so the back
        // image and the review callback close it.
        bottomSheetDialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;

            FrameLayout bottomSheet = dialog.findViewById(com.common.app.R.id.design_bottom_sheet);

            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setSkipCollapsed(true);
            behavior.setHideable(false);
        });

        return bottomSheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_review_write, container, false);

        mRatingStarView = view.findViewById(R.id.review_write_rating_star_view);
        TextInputLayout nameTextInputLayout = view.findViewById(R.id.review_write_name_input_layout);
        mNameEditView = view.findViewById(R.id.review_write_name_edit_view);
        // Each field gets a focus listener and a text watcher bound to its own layout, so an empty
        // value is marked both when focus changes and while the user types.
        mNameEditView.setOnFocusChangeListener(new FocusChangeListenerImpl(nameTextInputLayout, mNameEditView));
        mNameEditView.addTextChangedListener(new TextWatcherImpl(nameTextInputLayout, mNameEditView));

        mEmailTextInputLayout = view.findViewById(R.id.review_write_email_input_layout);
        mEmailEditView = view.findViewById(R.id.review_write_email_edit_view);
        mEmailEditView.setOnFocusChangeListener(new FocusChangeListenerImpl(mEmailTextInputLayout, mEmailEditView));
        mEmailEditView.addTextChangedListener(new TextWatcherImpl(mEmailTextInputLayout, mEmailEditView));

        TextInputLayout titleTextInputLayout = view.findViewById(R.id.review_write_title_input_layout);
        mTitleEditView = view.findViewById(R.id.review_write_title_edit_view);
        mTitleEditView.setOnFocusChangeListener(new FocusChangeListenerImpl(titleTextInputLayout, mTitleEditView));
        mTitleEditView.addTextChangedListener(new TextWatcherImpl(titleTextInputLayout, mTitleEditView));

        TextInputLayout messageTextInputLayout = view.findViewById(R.id.review_write_message_input_layout);
        mMessageEditView = view.findViewById(R.id.review_write_message_edit_view);
        // Keep touch events in the message field so it can scroll inside the bottom sheet
        mMessageEditView.setOnTouchListener((v, event) -> {
            // This is requested on every touch so the sheet does not take over drag gestures
            // inside the message. For ACTION_SCROLL it gives interception back and consumes the
            // event. Returning false for other events leaves normal editing and selection to the
            // EditText.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_SCROLL:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
            }
            return false;
        });

        mMessageEditView.setOnFocusChangeListener(new FocusChangeListenerImpl(messageTextInputLayout, mMessageEditView));
        mMessageEditView.addTextChangedListener(new TextWatcherImpl(messageTextInputLayout, mMessageEditView));

        // The back image goes through the overridden dismiss, so the loading view and the keyboard
        // are hidden here as well.
        view.findViewById(R.id.order_notes_back_imageview).setOnClickListener(v -> dismiss());

        mWriteButton = view.findViewById(R.id.review_write_submit_button);
        mWriteButton.setCardBackgroundColor(CommonUtils.getButtonColor());
        mWriteButton.setOnClickListener(v -> {
            // Fractional ratings are truncated by the cast, e.g. 3.5 stars are sent as 3.
            int rating = (int) mRatingStarView.getRating();

            String name = mNameEditView.getText().toString();
            String email = mEmailEditView.getText().toString();
            String title = mTitleEditView.getText().toString();
            String message = mMessageEditView.getText().toString();

            // There is no return here: the general toast is shown once, and the checks below then
            // stop at the first empty field in screen order and focus it.
            if(ObjectUtil.isAnyEmpty(name, email, title, message)){
                ToastFactory.error(getContext(), getString(R.string.lbl_write_field_all));
            }

            if(ObjectUtil.isEmpty(name)){
                moveFocus(mNameEditView);
                return;
            }

            if(ObjectUtil.isEmpty(email)){
                moveFocus(mEmailEditView);
                return;
            }

            // Uses the same Patterns.EMAIL_ADDRESS test as the live watchers, so a value flagged
            // while typing is also refused on submit.
            if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
                ToastFactory.error(getContext(), getString(R.string.lbl_email_format_error));
                moveFocus(mEmailEditView);
                return;
            }

            if(ObjectUtil.isEmpty(title)){
                moveFocus(mTitleEditView);
                return;
            }

            if(ObjectUtil.isEmpty(message)){
                moveFocus(mMessageEditView);
                return;
            }

            // createReview receives the converted id, not the one passed to newInstance.
            String productId = DataManager.getShopifyProductIdByGraphId(mProductId);

            ReviewAppManager.getInstance().createReview(getViewLifecycleOwner(), productId,
                    rating, name, email, title, message, mProductName, new OnReviewCreatedListenerImpl());

            // Logged as soon as the request is started, whatever its result.
            AnalyticsHelper.logWriteReview(getContext(), mProductName, rating);

            FragmentActivity activity = getActivity();

            // The loading view stays up until OnReviewCreatedListenerImpl calls dismiss, which
            // hides it; a host that is not a BaseActivity gets no loading view.
            if(activity instanceof BaseActivity){
                ((BaseActivity)activity).showLoadingView();
            }
        });

        return view;
    }

    /**
     * Collapses any selection to its start so only a cursor remains, then focuses the field; the
     * focus listener then marks the field again if it is empty.
     */
    private void moveFocus(EditText editText){
        Selection.setSelection(editText.getText(), editText.getSelectionStart());
        editText.requestFocus();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            NLogger.e(e);
        }
    }

    @Override
    public void dismiss() {
        FragmentActivity activity = getActivity();

        if(activity instanceof BaseActivity){
            ((BaseActivity)activity).hideLoadingView();
            KeyboardUtil.hideSoftInput(activity);
        }

        super.dismiss();
    }

    /**
     * Checks its field on every edit: an empty value gets a blank error, a non-empty email that
     * fails Patterns.EMAIL_ADDRESS gets the format message, and any other value clears the error.
     */
    class TextWatcherImpl implements TextWatcher{

        private TextInputLayout mTextInputLayout;

        private EditText mEditText;

        public TextWatcherImpl(TextInputLayout textInputLayout, EditText editText) {
            this.mTextInputLayout = textInputLayout;
            this.mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String value = mEditText.getText().toString();
            if(value.isEmpty()){
                mTextInputLayout.setErrorEnabled(true);
                // A single space turns on the error state without readable text; the second child
                // is then hidden when the layout has exactly two children.
                mTextInputLayout.setError(" ");

                if(mTextInputLayout.getChildCount() == 2){
                    mTextInputLayout.getChildAt(1).setVisibility(View.GONE);
                }
            }else{
                // The error is cleared first and raised again below only for a malformed email, so
                // the email field is the only one that shows message text.
                mTextInputLayout.setErrorEnabled(false);

                if(mEditText.getId() == R.id.review_write_email_edit_view){
                    if(!Patterns.EMAIL_ADDRESS.matcher(value).matches()){
                        mTextInputLayout.setErrorEnabled(true);
                        mTextInputLayout.setError(getString(R.string.lbl_email_format_error));
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * Runs the same checks as TextWatcherImpl when the field gains or loses focus, so a field left
     * empty is marked even if nothing was typed into it.
     */
    class FocusChangeListenerImpl implements View.OnFocusChangeListener{

        private TextInputLayout mTextInputLayout;

        private EditText mEditText;

        public FocusChangeListenerImpl(TextInputLayout textInputLayout, EditText editText) {
            this.mTextInputLayout = textInputLayout;
            this.mEditText = editText;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            String value = mEditText.getText().toString();
            if(value.isEmpty()){

                mTextInputLayout.setErrorEnabled(true);
                mTextInputLayout.setError(" ");

                if(mTextInputLayout.getChildCount() == 2){
                    mTextInputLayout.getChildAt(1).setVisibility(View.GONE);
                }
            }else{
                mTextInputLayout.setErrorEnabled(false);

                if(mEditText.getId() == R.id.review_write_email_edit_view){
                    if(!Patterns.EMAIL_ADDRESS.matcher(mEditText.getText()).matches()){
                        mTextInputLayout.setErrorEnabled(true);
                        mTextInputLayout.setError(getString(R.string.lbl_email_format_error));
                    }

                }
            }
        }
    }

    /**
     * Called when createReview finishes; it shows a success or error toast and then dismisses the
     * sheet in both cases.
     */
    class OnReviewCreatedListenerImpl implements OnReviewCreatedListener {
        @Override
        public void onReviewCreated(boolean isSuccess) {
            NLogger.i("onReviewCreated : " + isSuccess);

            if(isSuccess){
                ToastFactory.success(getContext(), getString(R.string.msg_review_write_success));
            }else{
                ToastFactory.error(getContext(), getString(R.string.msg_review_write_error));
            }

            ReviewWriteFragment.this.dismiss();
        }
    }
}
