package com.tj.tjuser.bean;

/**
 * A row of the mine tab's menu; iconId names what the row opens (see UserMinMuneListBinder). The
 * fragment builds only the rows it shows, so isShowView is not kept.
 */
public class UserMinMuneBean {
    private final String name;
    private final int iconId;
    private final int drawableId;

    public UserMinMuneBean(String name, int iconId, int drawableId, boolean isShowView) {
        this.name = name;
        this.iconId = iconId;
        this.drawableId = drawableId;
    }

    public String getName() {
        return name;
    }

    public int getIconId() {
        return iconId;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
