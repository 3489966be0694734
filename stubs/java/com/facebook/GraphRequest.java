// Stand-in for the Facebook SDK's Graph API request: the "me" request answers, on the main
// thread, with the requested fields of the local account (stubs/resources/facebook-account.properties).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class GraphRequest {
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Unlike the SDK, which sends the request and its token to the Graph API, this ignores the
     * token and reads the asked fields from a local properties file, leaving out any the file
     * lacks.
     */
    public void executeAsync() {
        final JSONObject me = new JSONObject();
        Properties account = localAccount();
        try {
            for (String field : parameters.getString("fields", "id").split(",")) {
                String value = account.getProperty(field.trim());
                if (value != null) me.put(field.trim(), value);
            }
        } catch (JSONException e) {
            throw new FacebookException(e.toString());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(me, new GraphResponse());
            }
        });
    }

    static Properties localAccount() {
        Properties account = new Properties();
        try (InputStream in = GraphRequest.class.getResourceAsStream("/facebook-account.properties")) {
            account.load(in);
        } catch (IOException | NullPointerException e) {
            throw new FacebookException("no local account: " + e);
        }
        return account;
    }
}
