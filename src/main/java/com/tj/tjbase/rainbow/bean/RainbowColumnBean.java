package com.tj.tjbase.rainbow.bean;

/**
 * Column header row (HOME_COLUMN): a column's name and whether "more" opens it.
 */
public class RainbowColumnBean extends RainbowBean {
    private int columnId;
    private String columnName;
    private boolean displayMore;

    public int getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public boolean isDisplayMore() {
        return displayMore;
    }
}
