package com.common.app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.common.app.databinding.FragmentProductDescriptionBinding;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.model.ProductModel;
import com.priletor.common.utils.ObjectUtil;

/**
 * The product's description HTML in a web view, under the "Description" title. The section is
 * hidden when the product has no description.
 */
public class ProductDescriptionFragment extends AbsFragment {

    private static final String ARG_PRODUCT_ID = "productId";

    public static Fragment newInstance(String productId) {
        ProductDescriptionFragment fragment = new ProductDescriptionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PRODUCT_ID, productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentProductDescriptionBinding binding = FragmentProductDescriptionBinding.inflate(inflater, container, false);

        String productId = getArguments() == null ? null : getArguments().getString(ARG_PRODUCT_ID);
        // Like the other product fragments, the cached catalog is checked first, then the search
        // results.
        ProductModel product = DataManager.getInstance().getProductByID(productId);
        if (product == null) {
            product = DataManagerHelper.getInstance().getSearchedProductById(productId);
        }

        if (product == null || ObjectUtil.isEmpty(product.getDescription())) {
            binding.getRoot().setVisibility(View.GONE);
        } else {
            binding.productDescriptionWebview.loadDataWithBaseURL(null, product.getDescription(), "text/html", "UTF-8", null);
        }
        return binding.getRoot();
    }
}
