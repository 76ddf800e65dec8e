package com.startapp.networkTest.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.startapp.networkTest.data.TimeInfo;
import com.startapp.networkTest.enums.TimeSources;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.apache.commons.net.ntp.TimeStamp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The time helper: b.a()/b.b() give the device clock until an NTP query succeeds, then the NTP time. */
@RunWith(RobolectricTestRunner.class)
public class TimeTest {

    /** NTP responder on 127.0.0.1:123 (where 0.de.pool.ntp.org resolves): the first answer has no time, later ones `time`. */
    static final class Ntp implements AutoCloseable, Runnable {
        final DatagramSocket socket = new DatagramSocket(new InetSocketAddress("127.0.0.1", 123));
        final AtomicInteger requests = new AtomicInteger();
        final long time;

        Ntp(long time) throws Exception {
            this.time = time;
            new Thread(this, "ntp-responder").start();
        }

        @Override
        public void run() {
            try {
                while (true) {
                    DatagramPacket packet = new DatagramPacket(new byte[48], 48);
                    socket.receive(packet);
                    boolean first = requests.incrementAndGet() == 1;
                    ByteBuffer reply = ByteBuffer.allocate(48);
                    reply.put(0, (byte) 0x24).put(1, (byte) 1); // version 4, mode 4 (server), stratum 1
                    reply.putLong(24, ByteBuffer.wrap(packet.getData()).getLong(40)); // originate = request's transmit
                    reply.putLong(40, first ? 0 : TimeStamp.getNtpTime(time).ntpValue());
                    socket.send(new DatagramPacket(reply.array(), 48, packet.getSocketAddress()));
                }
            } catch (Exception closed) {
            }
        }

        @Override
        public void close() {
            socket.close();
        }
    }

    @Test
    public void deviceClockUntilNtpAnswersRetryingFailuresAfter30s() throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        main.idleFor(Duration.ofSeconds(40)); // past 30 s of uptime, so only a recorded failure gates
        try (Ntp ntp = new Ntp((System.currentTimeMillis() / 1000 + 3600) * 1000)) {
            long now = System.currentTimeMillis();
            TimeInfo device = b.a(); // first call: starts the first query, answered without a time
            assertEquals(TimeSources.Device, device.TimeSource);
            assertFalse(device.IsSynced);
            assertTrue(Math.abs(device.TimestampMillis - now) < 1000);
            await(() -> ntp.requests.get() == 1 && pool.getActiveCount() == 0); // the failed query has ended
            main.idle();

            main.idleFor(Duration.ofSeconds(20)); // within 30 s of the failure: no new query
            assertEquals(TimeSources.Device, b.a().TimeSource);
            Thread.sleep(200);
            assertEquals("a query within 30 s of a failure", 1, ntp.requests.get());
            main.idleFor(Duration.ofSeconds(11)); // 31 s after it: the next call queries again
            await(() -> b.a().IsSynced);

            TimeInfo synced = b.a(); // synced at this uptime, so exactly the server's time
            assertEquals(TimeSources.NTP, synced.TimeSource);
            assertTrue(Math.abs(synced.TimestampMillis - ntp.time) < 1000);
            assertTrue(Math.abs(synced.DeviceDriftMillis + 3600_000) < 2000);
            assertTrue(Math.abs(b.b() - ntp.time) < 1000);
            assertEquals(2, ntp.requests.get());
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
