/*
 * Opens a named private preferences file and one shared editor that each subclass reads from and
 * writes through.
 */
package com.common.app.repository.local;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceRepository {
    protected SharedPreferences mSharedPreference;
    protected SharedPreferences.Editor mEditor;

    public SharedPreferenceRepository(Context context, String repositoryName) {
        mSharedPreference = context.getSharedPreferences(repositoryName, Context.MODE_PRIVATE);
        // Subclasses call apply on this editor after each put.
        mEditor = mSharedPreference.edit();
    }
}
