package com.priralix.core.payment.entity;

/**
 * An operator the user may choose for a number. Two are the same operator when their slugs are.
 */
public class AltOperator {
    private String name;
    private String slug;
    private String logoImage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AltOperator && String.valueOf(slug).equals(((AltOperator) other).slug);
    }

    @Override
    public int hashCode() {
        return String.valueOf(slug).hashCode();
    }
}
