/*
 * Runs ServerFetcher as a thread against SpeedServer, pointed there through the "speed_test_site"
 * preference. It checks what the fetcher parses: the device's own latitude and longitude, a list
 * of server upload URLs, and a matching list of detail lists per server. The second test points it
 * at a closed port and expects it to end unfinished with both lists empty. join waits for the
 * thread before any getter is read.
 */
package app.wifi.speed.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Arrays;

import app.data.util.PrefsUtils;
import app.speedserver.SpeedServer;

@RunWith(RobolectricTestRunner.class)
public class ServerFetcherTest {

    @Test
    public void readsOwnPositionAndServersFromTheSiteInThePreference() throws Exception {
        HttpsServer server = SpeedServer.start(0);
        try {
            // host:port of the local server, which the tests expect back as the server host and
            // inside the upload URLs.
            String self = "localhost:" + server.getAddress().getPort();
            PrefsUtils.putString("speed_test_site", "https://" + self);
            ServerFetcher fetcher = new ServerFetcher();
            fetcher.start();
            fetcher.join();

            assertTrue(fetcher.isFinished());
            // Delta 0: the coordinates must come back exactly as the server sends them.
            assertEquals(39.90, fetcher.getSelfLatitude(), 0);
            assertEquals(116.40, fetcher.getSelfLongitude(), 0);
            assertEquals(2, fetcher.getServerUrls().size());
            // The upload URL is plain http even though the site is reached over https.
            assertEquals("http://" + self + "/speedtest/upload.php", fetcher.getServerUrls().get(1));
            // [lat, lon, name, country, cc, sponsor, host], the order the speed-test screen reads
            assertEquals(Arrays.asList("39.91", "116.39", "Beijing", "China", "CN", "Local Near", self),
                    fetcher.getServerDetails().get(1));
            // Index 5 is the sponsor, here of the first server.
            assertEquals("Local Far", fetcher.getServerDetails().get(0).get(5));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void staysUnfinishedWithNoServersWhenTheSiteDoesNotAnswer() throws Exception {
        // Binding port 0 and closing it again yields a port with nothing listening, so the fetch
        // fails to connect.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        PrefsUtils.putString("speed_test_site", "https://localhost:" + port);
        ServerFetcher fetcher = new ServerFetcher();
        fetcher.start();
        fetcher.join();

        // The screen waits for isFinished and then asks the user to retry.
        assertFalse(fetcher.isFinished());
        assertTrue(fetcher.getServerUrls().isEmpty());
        assertTrue(fetcher.getServerDetails().isEmpty());
    }
}
