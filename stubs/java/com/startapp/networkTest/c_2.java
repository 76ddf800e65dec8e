// Small working replacement for StartApp's network-test settings holder: the NTP switch that
// f.b reads (c_2.a.b.NTP_SYNC_ENABLED, on) and the single shared f.b time sync.
package com.startapp.networkTest;

import com.startapp.networkTest.f.b;

public final class c_2 {

    public static final Config a = new Config();

    private static b timeSync;

    private c_2() {
    }

    /** The one time sync, created (which starts its first NTP query) on the first call. */
    public static synchronized b b() {
        if (timeSync == null) {
            timeSync = new b();
        }
        return timeSync;
    }

    public static final class Config {
        public final Settings b = new Settings();
    }

    public static final class Settings {
        public boolean NTP_SYNC_ENABLED = true;
    }
}
