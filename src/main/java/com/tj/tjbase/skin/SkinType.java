package com.tj.tjbase.skin;

/**
 * The app's colour skins; a skin's colours are the resources named "<colour>_<suffix>".
 */
public enum SkinType {
    SKIN_BLUE("blue");

    private final String suffix;

    SkinType(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return suffix;
    }
}
