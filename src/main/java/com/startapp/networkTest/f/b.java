/*
 * Keeps a corrected wall-clock time by pairing a time reading with the SystemClock.elapsedRealtime
 * value taken at that moment, then adding the time elapsed since. a() builds a full TimeInfo and
 * b() returns only the milliseconds, and both choose the source the same way: the a/b_3/c_3
 * reading when it is newer than the last NTP anchor, else the NTP anchor, else the device clock.
 * Both call d() when there is no anchor or the last one is over eight hours old. d() keeps syncs
 * from overlapping and spaces out retries after a failure.
 */
package com.startapp.networkTest.f;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.startapp.networkTest.c_2;
import com.startapp.networkTest.data.TimeInfo;
import com.startapp.networkTest.enums.TimeSources;
import com.startapp.networkTest.utils.c;

import java.util.TimeZone;

public class b {

    private static final String d = "b";

    private com.startapp.networkTest.f.a j = new com.startapp.networkTest.f.a();

    // Written by the sync's background thread and read by any caller's thread.
    private volatile boolean e = false;
    /**
     * Set once a reading is accepted and never cleared here; h and i then hold the elapsedRealtime
     * stamp and the accepted time, and both are -1 before that.
     */
    private volatile boolean f = false;
    private volatile long h = -1;
    private volatile long i = -1;
    /**
     * The elapsedRealtime of the last failed call. It starts at 0, so the first retry gate opens
     * once the device has been up for over 30 s.
     */
    private volatile long g;

    /**
     * Read below as a flag, an elapsedRealtime stamp and the wall-clock time at that stamp,
     * reported as the GPS source.
     */
    public boolean a = false;
    public long b_3 = -1;
    public long c_3 = -1;

    public b() {

        if (c_2.a.b.NTP_SYNC_ENABLED) {
            a ts = new a();
            ts.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public static TimeInfo a() {

        b timeSync = c_2.b();

        long time;
        TimeSources timeSource;

        TimeInfo timeInfo = new TimeInfo();

        timeInfo.IsSynced = timeSync.f || timeSync.a;

        // With no NTP anchor, h is -1, so any stamp of 0 or more wins over it.
        if (timeSync.a && timeSync.b_3 > timeSync.h) {
            // Example: c_3 = 1,000,000, b_3 = 5,000 and 8,000 ms elapsed now give time 1,003,000
            // and MillisSinceLastSync 3,000.
            time = timeSync.c_3 + (SystemClock.elapsedRealtime() - timeSync.b_3);
            timeInfo.DeviceDriftMillis = System.currentTimeMillis() - time;
            timeInfo.MillisSinceLastSync = time - timeSync.c_3;
            timeSource = TimeSources.GPS;

            // re-sync once the last NTP sync is older than eight hours
            if ((SystemClock.elapsedRealtime() - timeSync.h) > 28800000L)
                timeSync.d();
        } else if (timeSync.f) {
            if ((SystemClock.elapsedRealtime() - timeSync.h) > 28800000L)
                timeSync.d();

            time = timeSync.i + (SystemClock.elapsedRealtime() - timeSync.h);
            timeInfo.DeviceDriftMillis = System.currentTimeMillis() - time;
            timeInfo.MillisSinceLastSync = time - timeSync.i;
            timeSource = TimeSources.NTP;

        } else {
            timeSync.d();
            time = System.currentTimeMillis();
            timeSource = TimeSources.Device;
        }

        timeInfo.TimeSource = timeSource;

        timeInfo.TimestampTableau =  c.a(time, true);
        timeInfo.TimestampDateTime = c.a(time, false);
        // Offset in hours as a float; for example, 19,800,000 ms gives 5.5.
        timeInfo.TimestampOffset = (float)TimeZone.getDefault().getOffset(time) / 1000 / 60 / 60;

        timeInfo.TimestampMillis = time;
        com.startapp.networkTest.utils.a.a parts = c.a(time);
        timeInfo.year = parts.a;
        timeInfo.month = parts.b;
        timeInfo.day = parts.c;
        timeInfo.hour = parts.d;
        timeInfo.minute = parts.e;
        timeInfo.second = parts.f;
        timeInfo.millisecond = parts.g;

        return timeInfo;
    }

    public static long b() {
        b timeSync = c_2.b();

        if (timeSync.a && timeSync.b_3 > timeSync.h) {

            if ((SystemClock.elapsedRealtime() - timeSync.h) > 28800000L)
                timeSync.d();

            return timeSync.c_3 + (SystemClock.elapsedRealtime() - timeSync.b_3);
        } else if (timeSync.f) {
            if ((SystemClock.elapsedRealtime() - timeSync.h) > 28800000L)
                timeSync.d();
            return timeSync.i + (SystemClock.elapsedRealtime() - timeSync.h);
        } else {
            timeSync.d();
            return System.currentTimeMillis();
        }
    }

    // starts a new sync unless one is running or the last failure is less than 30 seconds ago
    private void d() {
        if (c_2.a.b.NTP_SYNC_ENABLED && !e && (SystemClock.elapsedRealtime() - g) > 30000L) {

            a ts = new a();
            ts.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    final class a extends AsyncTask<Void, Void, Void> {

        private Void a() {
            try {
                if (j.a("0.de.pool.ntp.org")) {

                    long ntpTime = j.a;

                    // only accept a plausible server time
                    if (ntpTime > 1458564533202L && ntpTime < 3468524400000L) {
                        // f is written last, so a thread that sees f true through the volatile
                        // read also sees the h and i written before it.
                        h = SystemClock.elapsedRealtime();
                        i = ntpTime;
                        f = true;
                    }
                } else {
                    g = SystemClock.elapsedRealtime();
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // executeOnExecutor calls this before it returns, so a d() call straight after already
            // sees a sync running.
            e = true;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return a();
        }

        @Override
        protected void onPostExecute(Void result) {
            e = false;
        }
    }
}
