/*
 * Holds one app-wide theme. init reads the theme saved in the app's SharedPreferences file, then
 * asks the server for the current theme and saves its "data" object over the old one. The getters
 * answer from the theme read at init, so init must run before them; until then, or when nothing
 * was saved, they return null and false.
 */
package com.tj.tjbase.config.apptheme;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.config.apptheme.ben.AppThemeBean;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.CallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The theme in use is the one the server gave at the previous start; init asks the server for the
 * current one, which is kept for the next start.
 */
public class AppThemeManager {
    private static final String KEY_THEME = "app_theme";
    private static final AppThemeManager INSTANCE = new AppThemeManager();
    private AppThemeBean appTheme;

    public static AppThemeManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        final SharedPreferences sp = context.getSharedPreferences(TJBase.getInstance().getSpFileName(), Context.MODE_PRIVATE);
        String saved = sp.getString(KEY_THEME, null);
        // Gson fills only the fields AppThemeBean declares; a saved theme without tabs leaves the
        // list null.
        appTheme = saved == null ? null : new Gson().fromJson(saved, AppThemeBean.class);
        BaseApi.ReqParams params = BaseApi.getReqParams("getAppTheme");
        BaseApi.setNodeCode(params);
        BaseApi.get(params, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject data = new JSONObject(result).optJSONObject("data");
                    // A reply with no "data" object keeps the saved theme as it is.
                    if (data != null) {
                        sp.edit().putString(KEY_THEME, data.toString()).apply();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public AppThemeBean getAppTheme() {
        return appTheme;
    }

    public boolean isCustomTheme() {
        // Needs at least one tab; a theme with a missing or empty tab list counts as the default
        // look.
        return appTheme != null && appTheme.getAppTabsArr() != null && !appTheme.getAppTabsArr().isEmpty();
    }

    public boolean isGrayTheme() {
        return appTheme != null && appTheme.isGrayTheme();
    }
}
