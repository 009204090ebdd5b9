package com.britetro.myhdprime.utils;

import java.util.Locale;
import java.util.UUID;

public final class DeviceUtils {

    /**
     * A random id in the form of a MAC address (six hex pairs), sent to the panel as the device's mac.
     */
    public static String generateDeviceId() {
        String hex = UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase(Locale.ENGLISH);
        return hex.replaceAll("(..)(?!$)", "$1:");
    }
}
