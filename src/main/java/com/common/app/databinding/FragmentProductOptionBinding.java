/*
 * Gives typed access to the fragment_product_option layout, which holds three parallel groups
 * numbered 1 to 3. Each group is a LinearLayout container, a RecyclerView and a title text view.
 * The inflate overloads turn the layout resource into a view tree and pass its root to bind. bind
 * resolves all nine ids and builds the object through the private constructor, or throws, naming
 * the first id it could not find. All fields are final, so the binding keeps the views found at
 * bind time.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;

/**
 * bind requires all nine group views, so every group must exist in the layout; the binding itself
 * does not hide or show any of them.
 */
public final class FragmentProductOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout productOption1Container;

    @NonNull
    public final RecyclerView productOption1Recyclerview;

    @NonNull
    public final CustomCompatTextView productOption1Title;

    @NonNull
    public final LinearLayout productOption2Container;

    @NonNull
    public final RecyclerView productOption2Recyclerview;

    @NonNull
    public final CustomCompatTextView productOption2Title;

    @NonNull
    public final LinearLayout productOption3Container;

    @NonNull
    public final RecyclerView productOption3Recyclerview;

    @NonNull
    public final CustomCompatTextView productOption3Title;

    /**
     * Assigns the fields as given, with no checks; only bind calls it, after every argument has
     * been found non-null.
     */
    private FragmentProductOptionBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout productOption1Container,
            @NonNull RecyclerView productOption1Recyclerview,
            @NonNull CustomCompatTextView productOption1Title,
            @NonNull LinearLayout productOption2Container,
            @NonNull RecyclerView productOption2Recyclerview,
            @NonNull CustomCompatTextView productOption2Title,
            @NonNull LinearLayout productOption3Container,
            @NonNull RecyclerView productOption3Recyclerview,
            @NonNull CustomCompatTextView productOption3Title) {
        this.rootView = rootView;
        this.productOption1Container = productOption1Container;
        this.productOption1Recyclerview = productOption1Recyclerview;
        this.productOption1Title = productOption1Title;
        this.productOption2Container = productOption2Container;
        this.productOption2Recyclerview = productOption2Recyclerview;
        this.productOption2Title = productOption2Title;
        this.productOption3Container = productOption3Container;
        this.productOption3Recyclerview = productOption3Recyclerview;
        this.productOption3Title = productOption3Title;
    }

    /**
     * Returns the root narrowed to LinearLayout, the type bind cast it to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to calling the three-argument overload with no parent and no attachment.
     */
    @NonNull
    public static FragmentProductOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the return value the layout root rather than
        // parent, which bind needs. parent still supplies layout parameters when non-null, and it
        // must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_product_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run group by group for groups 1 to 3, each in the order container, list, then title.
     * For example, a layout missing only product_option_2_recyclerview passes the first four
     * lookups and fails on the fifth, and the exception reports that id; the option 3 views are
     * never looked up.
     */
    @NonNull
    public static FragmentProductOptionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.product_option_1_container;
            LinearLayout productOption1Container = rootView.findViewById(id);
            if (productOption1Container == null) {
                break missingId;
            }

            id = R.id.product_option_1_recyclerview;
            RecyclerView productOption1Recyclerview = rootView.findViewById(id);
            if (productOption1Recyclerview == null) {
                break missingId;
            }

            id = R.id.product_option_1_title;
            CustomCompatTextView productOption1Title = rootView.findViewById(id);
            if (productOption1Title == null) {
                break missingId;
            }

            id = R.id.product_option_2_container;
            LinearLayout productOption2Container = rootView.findViewById(id);
            if (productOption2Container == null) {
                break missingId;
            }

            id = R.id.product_option_2_recyclerview;
            RecyclerView productOption2Recyclerview = rootView.findViewById(id);
            if (productOption2Recyclerview == null) {
                break missingId;
            }

            id = R.id.product_option_2_title;
            CustomCompatTextView productOption2Title = rootView.findViewById(id);
            if (productOption2Title == null) {
                break missingId;
            }

            id = R.id.product_option_3_container;
            LinearLayout productOption3Container = rootView.findViewById(id);
            if (productOption3Container == null) {
                break missingId;
            }

            id = R.id.product_option_3_recyclerview;
            RecyclerView productOption3Recyclerview = rootView.findViewById(id);
            if (productOption3Recyclerview == null) {
                break missingId;
            }

            id = R.id.product_option_3_title;
            CustomCompatTextView productOption3Title = rootView.findViewById(id);
            if (productOption3Title == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a LinearLayout.
            return new FragmentProductOptionBinding((LinearLayout) rootView,
                    productOption1Container, productOption1Recyclerview, productOption1Title,
                    productOption2Container, productOption2Recyclerview, productOption2Title,
                    productOption3Container, productOption3Recyclerview, productOption3Title);
        }
        // Converts the integer id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
