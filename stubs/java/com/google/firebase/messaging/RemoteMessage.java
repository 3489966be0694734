// Stand-in for Firebase's RemoteMessage: a notification message with a title and a body, or a
// data-only message (no notification part) when it carries neither.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        notification = extras.containsKey("title") || extras.containsKey("body")
                ? new Notification(extras.getString("title"), extras.getString("body")) : null;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
