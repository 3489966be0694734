/*
 * A section heading row: an icon resource id and a title, both fixed at construction, shown with
 * the title layout that view type 4 selects.
 */
package com.priralix.core.getcoin.entity;

/**
 * The heading of a section of the get-coin list.
 */
public class TitleGetCoin implements GetCoinCommon {
    private final int icon;
    private final String title;

    public TitleGetCoin(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getTypeShow() {
        return 4;
    }
}
