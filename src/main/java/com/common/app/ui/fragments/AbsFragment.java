package com.common.app.ui.fragments;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.common.app.repository.SettingIntegrationManager;

/**
 * Base of the product screen's fragments. Once attached, mContext is the host activity and
 * mIntegrationManager reads the shop's integration settings.
 */
public abstract class AbsFragment extends Fragment {

    protected Context mContext;
    protected SettingIntegrationManager mIntegrationManager;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mIntegrationManager = SettingIntegrationManager.newInstance();
    }
}
