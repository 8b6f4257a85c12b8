package com.tj.tjbase.skin;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colours of the current skin: the skin's variant of a colour resource when it has one, else the
 * colour itself.
 */
public class SkinWrapper {
    private static final SkinWrapper INSTANCE = new SkinWrapper();
    private Context context;
    private SkinType skinType = SkinType.SKIN_BLUE;

    public static SkinWrapper getInstance() {
        return INSTANCE;
    }

    public void initSkinManager(Context context, SkinType skinType) {
        this.context = context.getApplicationContext();
        this.skinType = skinType;
    }

    public int getSkinColor(int colorRes) {
        String name = context.getResources().getResourceEntryName(colorRes) + "_" + skinType.getSuffix();
        int skinned = context.getResources().getIdentifier(name, "color", context.getPackageName());
        return ContextCompat.getColor(context, skinned != 0 ? skinned : colorRes);
    }
}
