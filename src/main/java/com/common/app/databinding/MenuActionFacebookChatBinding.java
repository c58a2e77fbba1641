/*
 * Binds a menu action layout by keeping only its LinearLayout root, without resolving any child
 * views. Either inflate overload inflates the layout and passes the root on to bind.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class MenuActionFacebookChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private MenuActionFacebookChatBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuActionFacebookChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuActionFacebookChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the parent, if present, only shapes the
        // root's layout parameters, and attaching is left to addView.
        View root = inflater.inflate(R.layout.menu_action_facebook_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuActionFacebookChatBinding bind(@NonNull View rootView) {
        // Rejects null explicitly, so the failure names rootView rather than leaving the
        // constructor to store a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new MenuActionFacebookChatBinding((LinearLayout) rootView);
    }
}
