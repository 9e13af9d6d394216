/*
 * Process-wide singleton that keeps the signed-in user as a single JSON string under the key user
 * in a private preferences file. getUser parses the string on every call, so each caller gets a
 * fresh object; changes to that object are kept only if it is passed to saveUser.
 */
package me.jessyan.armscomponent.commonsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import me.jessyan.armscomponent.commonsdk.entity.UserEntity;

public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return Utils.getApp().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public UserEntity getUser() {
        String json = preferences().getString("user", null);
        return json == null ? null : new Gson().fromJson(json, UserEntity.class);
    }

    public void saveUser(UserEntity user) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // the next getUser already sees the new user.
        preferences().edit().putString("user", new Gson().toJson(user)).apply();
    }

    public void clearUser() {
        preferences().edit().remove("user").apply();
    }
}
