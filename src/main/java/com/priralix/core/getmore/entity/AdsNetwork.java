package com.priralix.core.getmore.entity;

/**
 * A row of the get-more tab: what a tap does (its key), its icon, title and description.
 */
public class AdsNetwork {
    private final String key;
    private final int imageResource;
    private final String title;
    private final String description;

    public AdsNetwork(String key, int imageResource, String title, String description) {
        this.key = key;
        this.imageResource = imageResource;
        this.title = title;
        this.description = description;
    }

    public String getKey() {
        return key;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
