/*
 * Wraps a menu action layout whose root is a LinearLayout with no child views bound, so the
 * binding gives access only to the root. Both inflate overloads inflate the layout and pass the
 * root to bind, which checks it for null and casts it.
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

public final class MenuActionDefaultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private MenuActionDefaultBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuActionDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuActionDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; attaching is done by addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.menu_action_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuActionDefaultBinding bind(@NonNull View rootView) {
        // A runtime check despite the annotation, so a null root fails here under the name
        // rootView instead of producing a binding with a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new MenuActionDefaultBinding((LinearLayout) rootView);
    }
}
