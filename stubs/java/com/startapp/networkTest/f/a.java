// Small working replacement for StartApp's network-test NTP client, using Apache commons-net:
// a(host) asks the server on port 123 (3 s timeout) and keeps its transmit time in field a.
package com.startapp.networkTest.f;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;
import org.apache.commons.net.ntp.TimeStamp;

import java.io.IOException;
import java.net.InetAddress;
import java.time.Duration;

public class a {

    /** The server's transmit time (ms since the epoch) from the last successful query. */
    public long a;

    /** Returns whether the server answered with a time; any IOException gives false. */
    public boolean a(String host) {
        NTPUDPClient client = new NTPUDPClient();
        client.setDefaultTimeout(Duration.ofSeconds(3));
        try {
            client.open();
            TimeInfo info = client.getTime(InetAddress.getByName(host));
            TimeStamp transmit = info.getMessage().getTransmitTimeStamp();
            if (transmit == null || transmit.ntpValue() == 0) {
                return false;
            }
            a = transmit.getTime();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            client.close();
        }
    }
}
