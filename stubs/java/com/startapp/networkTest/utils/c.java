// Small working replacement for StartApp's network-test time formatting, in the default time zone.
package com.startapp.networkTest.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class c {

    private c() {
    }

    /** tableau: "yyyy-MM-dd HH:mm:ss"; otherwise "yyyy-MM-dd'T'HH:mm:ss.SSSZ" (e.g. +0200). */
    public static String a(long millis, boolean tableau) {
        String pattern = tableau ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    /** The time split into calendar fields (month 1-12, hour 0-23). */
    public static com.startapp.networkTest.utils.a.a a(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        com.startapp.networkTest.utils.a.a parts = new com.startapp.networkTest.utils.a.a();
        parts.a = cal.get(Calendar.YEAR);
        parts.b = cal.get(Calendar.MONTH) + 1;
        parts.c = cal.get(Calendar.DAY_OF_MONTH);
        parts.d = cal.get(Calendar.HOUR_OF_DAY);
        parts.e = cal.get(Calendar.MINUTE);
        parts.f = cal.get(Calendar.SECOND);
        parts.g = cal.get(Calendar.MILLISECOND);
        return parts;
    }
}
