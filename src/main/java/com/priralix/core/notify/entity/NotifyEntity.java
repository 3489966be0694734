/*
 * Holds one notification as plain mutable fields, each with a getter and a setter, so the code
 * that fills it and the code that shows it share a single shape.
 */
package com.priralix.core.notify.entity;

/**
 * A message from the server's notification list, kept in NotifyDatabase with whether it was read.
 */
public class NotifyEntity {
    private String message_id;
    /**
     * The date is kept as the raw String; nothing here parses it or sorts by it.
     */
    private String date;
    private String content_html;
    /**
     * A primitive int, so a message that has no level reads as 0.
     */
    private int message_importance_level;
    private String title;
    /**
     * Starts false, so a newly built message counts as unread until setRead(true) is called.
     */
    private boolean read;

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent_html() {
        return content_html;
    }

    public void setContent_html(String content_html) {
        this.content_html = content_html;
    }

    public int getMessage_importance_level() {
        return message_importance_level;
    }

    public void setMessage_importance_level(int message_importance_level) {
        this.message_importance_level = message_importance_level;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
