package com.norrolin.vietradio.data.model;

/**
 * One row of the settings sheet; icon is a drawable's entry name, isAuto marks the row with a switch.
 */
public class Settings {
    private final int id;
    private final String title;
    private final String icon;
    private final boolean isAuto;

    public Settings(int id, String title, String icon, boolean isAuto) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.isAuto = isAuto;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isAuto() {
        return isAuto;
    }
}
