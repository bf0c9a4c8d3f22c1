// Stand-in for firebase-config's FirebaseRemoteConfig (com.google.firebase:firebase-config is not
// served here). The in-app defaults are read from the given XML resource (the library's
// <defaultsMap><entry><key/><value/></entry> format); no Remote Config server can be had on this
// host, so fetch() completes with no remote values and activate() reports that nothing changed.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        // Each call adds its entries to those loaded before and keeps keys this
                        // resource lacks, where Firebase replaces the whole set of in-app defaults
                        // on every setDefaultsAsync call.
                        defaults.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        // The interval is ignored here, whereas Firebase uses it to decide whether the values
        // fetched earlier are recent enough to skip contacting the server.
        return Tasks.forResult(null);
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        String text = defaults.get(key);
        return new Value(text == null ? "" : text, text == null ? VALUE_SOURCE_STATIC : VALUE_SOURCE_DEFAULT);
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : defaults.keySet()) {
            all.put(key, getValue(key));
        }
        return all;
    }

    private static final class Value implements FirebaseRemoteConfigValue {
        private final String text;
        private final int source;

        Value(String text, int source) {
            this.text = text;
            this.source = source;
        }

        @Override
        public String asString() {
            return text;
        }

        @Override
        public boolean asBoolean() {
            if (text.matches("(?i)1|true|t|yes|y|on")) {
                return true;
            }
            if (source == VALUE_SOURCE_STATIC || text.matches("(?i)0|false|f|no|n|off|")) {
                return false;
            }
            throw new IllegalArgumentException("[Value: " + text + "] cannot be interpreted as a boolean.");
        }

        @Override
        public long asLong() {
            if (text.isEmpty()) {
                return 0L;
            }
            try {
                return Long.parseLong(text.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + text + "] cannot be converted to a long.", e);
            }
        }

        @Override
        public int getSource() {
            return source;
        }
    }
}
