// Stand-in for firebase-config's FirebaseRemoteConfigValue (com.google.firebase:firebase-config is
// not served here): one config value and where it came from.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();

    boolean asBoolean();

    long asLong();

    int getSource();
}
