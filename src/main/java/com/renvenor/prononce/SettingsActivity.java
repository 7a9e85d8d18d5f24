/*
 * Shows the preference screen and watches the two premium switches, vetoing any attempt to turn
 * one on while PREM_MODE is false.
 */
package com.renvenor.prononce;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

/**
 * The settings, R.xml.root_preferences. DARK_MODE and SCREEN_ON are premium options: they can not
 * be turned on without PREM_MODE.
 */
public class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.root_preferences);
        findPreference("DARK_MODE").setOnPreferenceChangeListener(this);
        findPreference("SCREEN_ON").setOnPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Only turning a switch on is checked, so turning it off is always let through. Returning
        // false leaves the stored value unchanged; e.g. DARK_MODE stays off when PREM_MODE is
        // unset, which reads as false.
        if (Boolean.TRUE.equals(newValue)
                && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("PREM_MODE", false)) {
            Toast.makeText(this, R.string.premium_only, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
