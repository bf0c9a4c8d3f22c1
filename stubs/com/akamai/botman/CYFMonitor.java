// Stand-in for the Akamai Bot Manager SDK's CYFMonitor (proprietary; not served here). No sensor is
// collected: after initialize() the sensor data is empty text.
package com.akamai.botman;

import android.app.Application;

public class CYFMonitor {
    private static volatile boolean initialized;

    public static void initialize(Application application) {
        initialized = true;
    }

    public static String getSensorData() {
        return initialized ? "" : null;
    }
}
