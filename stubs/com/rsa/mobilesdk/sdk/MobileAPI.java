// Stand-in for RSA's mobile device-fingerprint SDK (MobileAPI; proprietary, not served here): it
// gathers what the platform tells about the device into the JSON string that a risk-based sign-in
// sends along. No location is read and no phone number is hashed.
package com.rsa.mobilesdk.sdk;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

public final class MobileAPI {
    public static final String ADD_TIMESTAMP_KEY = "Add-timestamp-key";

    private static MobileAPI instance;

    private final Context context;
    private Properties properties = new Properties();

    private MobileAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MobileAPI getInstance(Context context) {
        if (instance == null) {
            instance = new MobileAPI(context);
        }
        return instance;
    }

    /** Starts a collection with the default settings. */
    public void start() {
        properties = new Properties();
    }

    /** Sets what collectInfo gathers, as the key-value settings the caller builds. */
    public void initSDK(Properties properties) {
        this.properties = properties;
    }

    /** The device's details as a JSON string. */
    public String collectInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("DeviceModel", Build.MODEL);
            info.put("DeviceName", Build.DEVICE);
            info.put("DeviceManufacturer", Build.MANUFACTURER);
            info.put("OS_ID", "Android");
            info.put("OSVersion", Build.VERSION.RELEASE);
            info.put("SDK_VERSION", Build.VERSION.SDK_INT);
            info.put("Languages", Locale.getDefault().toLanguageTag());
            info.put("TIMEZONE", TimeZone.getDefault().getID());
            info.put("PackageName", context.getPackageName());
            if ("1".equals(properties.getProperty(ADD_TIMESTAMP_KEY))) {
                info.put("TIMESTAMP", System.currentTimeMillis());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return info.toString();
    }
}
