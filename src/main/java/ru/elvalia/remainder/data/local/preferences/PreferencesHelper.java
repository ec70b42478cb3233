/*
 * Gives access to one private SharedPreferences file opened under a fixed name. The file is opened
 * once in the constructor with MODE_PRIVATE, and getSharedPrefs always returns that same instance.
 */
package ru.elvalia.remainder.data.local.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import ru.elvalia.remainder.injection.qualifiers.ApplicationContext;

/**
 * Helper class for {@link android.content.SharedPreferences}.
 */
class PreferencesHelper {

    private static final String PREF_FILE_NAME = "android_quest_game_pref_file";
    private final SharedPreferences mPref;

    @Inject
    public PreferencesHelper(@ApplicationContext Context context) {
        mPref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPrefs() {
        return mPref;
    }
}
