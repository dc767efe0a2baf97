package com.facebook.ads;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for Facebook Audience Network (6.x API): the test devices. */
public class AdSettings {
    static final Set<String> testDevices = new LinkedHashSet<>();

    public static void addTestDevices(Collection<String> deviceIds) {
        testDevices.addAll(deviceIds);
    }
}
