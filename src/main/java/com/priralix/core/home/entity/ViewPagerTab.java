/*
 * One home tab: an image resource to show and a badge count.
 */
package com.priralix.core.home.entity;

public class ViewPagerTab {
    public int icon;
    public int notifications;

    public ViewPagerTab(int icon, int notifications) {
        this.icon = icon;
        this.notifications = notifications;
    }
}
