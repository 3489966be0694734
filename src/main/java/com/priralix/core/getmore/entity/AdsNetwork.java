package com.priralix.core.getmore.entity;

/**
 * A row of the get-more tab: what a tap does (its key), its icon, title and description.
 */
public class AdsNetwork {
    private final String key;
    private final int imageUrl;
    private final String tilte;
    private final String description;

    public AdsNetwork(String key, int imageUrl, String tilte, String description) {
        this.key = key;
        this.imageUrl = imageUrl;
        this.tilte = tilte;
        this.description = description;
    }

    public String getKey() {
        return key;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public String getTilte() {
        return tilte;
    }

    public String getDescription() {
        return description;
    }
}
