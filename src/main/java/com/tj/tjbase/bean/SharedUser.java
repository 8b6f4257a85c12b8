/*
 * Persists the member as one Gson JSON string under the key "user" in the app's preferences file.
 * It keeps User's single instance in step: writing and reading both replace the instance. Clearing
 * removes the key and resets the instance.
 */
package com.tj.tjbase.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tj.tjbase.TJBase;

/**
 * Stores the logged-in member in the app's preferences; what it writes or reads becomes
 * User.getInstance().
 */
public class SharedUser {
    private static final String KEY_USER = "user";
    private final SharedPreferences sp;

    public SharedUser(Context context) {
        sp = context.getSharedPreferences(TJBase.getInstance().getSpFileName(), Context.MODE_PRIVATE);
    }

    public void writeUserInfo(User user) {
        // apply saves asynchronously, but the shared instance changes at once.
        sp.edit().putString(KEY_USER, new Gson().toJson(user)).apply();
        User.setInstance(user);
    }

    public User readUserInfo() {
        String json = sp.getString(KEY_USER, null);
        // Nothing stored yields a blank User, not logged in, and it still becomes the instance.
        User user = json == null ? new User() : new Gson().fromJson(json, User.class);
        User.setInstance(user);
        return user;
    }

    public void clearUserInfo() {
        sp.edit().remove(KEY_USER).apply();
        // After this, User.getInstance() returns a new blank User.
        User.getInstance().clearUserInfo();
    }
}
