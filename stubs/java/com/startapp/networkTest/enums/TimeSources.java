// Small working replacement for StartApp's network-test time sources.
package com.startapp.networkTest.enums;

public enum TimeSources {
    GPS, NTP, Device
}
