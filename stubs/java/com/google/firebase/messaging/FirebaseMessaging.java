// Stand-in for Firebase messaging: topic subscriptions are recorded on this install.
package com.google.firebase.messaging;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Only records the topic locally; Firebase registers it with its servers.
     */
    public void subscribeToTopic(String topic) {
        Set<String> topics = new HashSet<>(FirebaseInstanceId.preferences().getStringSet("topics", new HashSet<String>()));
        topics.add(topic);
        FirebaseInstanceId.preferences().edit().putStringSet("topics", topics).commit();
    }
}
