/*
 * Wraps one private SharedPreferences file for the whole process: the user profile is stored as
 * Gson JSON under a single key, and the typed getters and setters fall back to fixed defaults.
 * Every getProfile call parses a fresh object, so callers load it, change it and pass it back to
 * saveProfile. The profile is written with commit, while every other setter uses apply.
 */
package net.elneren.braingame.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class SharedPreferencesHelper {

    /**
     * Created from the first Context passed in; contexts passed on later calls are ignored.
     */
    static SharedPreferencesHelper _instance;

    public static SharedPreferencesHelper getInstance(Context context) {

        if (_instance == null) {
            _instance = new SharedPreferencesHelper(context);
        }
        return _instance;

    }

    private SharedPreferences sharedPreferences;
    Gson gson;
    /**
     * Used when no profile is saved yet; fields it leaves out keep UserProfile's defaults, so
     * points and gold start at 0.
     */
    private static final String DEFAULT_PROFILE = "{\n" +
            "\t\"level\": 1,\n" +
            "\t\"level_rate\": \"\",\n" +
            "\t\"quick_math\": 0,\n" +
            "\t\"true_false\": 0,\n" +
            "\t\"multiplication\": 0\n" +
            "}";

    public SharedPreferencesHelper(Context context) {
        sharedPreferences = context.getSharedPreferences("shared", Context.MODE_PRIVATE);
        gson = new GsonBuilder().create();
    }

    public void saveProfile(UserProfile userProfile) {
        String str = gson.toJson(userProfile);
        // commit writes to disk before returning, unlike the apply calls used by the other
        // setters.
        sharedPreferences.edit().putString("userprofile", str).commit();
    }

    public UserProfile getProfile() {
        // Changes to the returned object are not stored until they are passed to saveProfile.
        return gson.fromJson(sharedPreferences.getString("userprofile", DEFAULT_PROFILE), UserProfile.class);
    }

    public void setString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // Missing keys read as "", 0 or false, the same as stored values equal to those defaults.
        return sharedPreferences.getString(key, "");
    }

    public void setInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public long getGoldResetTime() {
        // Reads the same key as getLong("reset_gold_time").
        return sharedPreferences.getLong("reset_gold_time", 0);
    }

    public void setGoldResetTime(long value) {
        sharedPreferences.edit().putLong("reset_gold_time", value).apply();
    }

    public long getLong(String key) {
        return sharedPreferences.getLong(key, 0);
    }

    public void setLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

}
