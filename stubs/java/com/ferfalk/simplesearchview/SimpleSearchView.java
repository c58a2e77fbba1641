/*
 * Stand-in for com.ferfalk.simplesearchview (search bar): a search bar with a close button and a
 * text field, hidden until showSearch, reporting typed and submitted text to its
 * OnQueryTextListener and its opening and closing to its SearchViewListener
 * (SearchViewListenerImpl finishes the search screen on close).
 */
package com.ferfalk.simplesearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * Search bar. Opening and closing are immediate, so each "Animation" callback follows its plain one.
 */
public class SimpleSearchView extends LinearLayout {

    /**
     * Told when the bar opens and closes.
     */
    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();

        void onSearchViewShownAnimation();

        void onSearchViewClosedAnimation();
    }

    /**
     * Told about the text: each change, and a submit from the keyboard's search/enter key.
     */
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final EditText mSearchEditText;
    private SearchViewListener mSearchViewListener;
    private OnQueryTextListener mOnQueryTextListener;

    public SimpleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        ImageButton closeButton = new ImageButton(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setBackground(null);
        closeButton.setOnClickListener(v -> closeSearch());
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mSearchEditText = new EditText(context);
        mSearchEditText.setSingleLine(true);
        mSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            boolean isSubmit = actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
            if (isSubmit && mOnQueryTextListener != null) {
                mOnQueryTextListener.onQueryTextSubmit(mSearchEditText.getText().toString());
                return true;
            }
            return false;
        });
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mOnQueryTextListener != null) {
                    mOnQueryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        addView(mSearchEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        setVisibility(GONE);
    }

    public void setOnSearchViewListener(SearchViewListener searchViewListener) {
        mSearchViewListener = searchViewListener;
    }

    public void setOnQueryTextListener(OnQueryTextListener onQueryTextListener) {
        mOnQueryTextListener = onQueryTextListener;
    }

    /**
     * Shows the bar and focuses its text field with the keyboard up.
     */
    public void showSearch() {
        setVisibility(VISIBLE);
        mSearchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mSearchEditText, InputMethodManager.SHOW_IMPLICIT);
        if (mSearchViewListener != null) {
            mSearchViewListener.onSearchViewShown();
            mSearchViewListener.onSearchViewShownAnimation();
        }
    }

    /**
     * Hides the bar and the keyboard.
     */
    public void closeSearch() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
        setVisibility(GONE);
        if (mSearchViewListener != null) {
            mSearchViewListener.onSearchViewClosed();
            mSearchViewListener.onSearchViewClosedAnimation();
        }
    }
}
