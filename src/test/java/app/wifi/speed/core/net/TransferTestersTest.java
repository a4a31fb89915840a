/*
 * Runs PingTester and DownloadTester as threads against one SpeedServer, which is started once
 * before the class and stopped after it. Each test joins the thread, then checks isFinished and
 * positive results. The download rate in MB per second must be at least the file size over the
 * test's measured time. The last test first starts and stops a separate server, so both testers
 * hit a dead port and must still finish, reporting 0.
 */
package app.wifi.speed.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.speedserver.SpeedServer;

/**
 * PingTester and DownloadTester against the local speed-test server.
 */
public class TransferTestersTest {

    private static HttpsServer server;
    private static String self;

    @BeforeClass
    public static void startServer() throws Exception {
        server = SpeedServer.start(0);
        self = "localhost:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void pingTimesRoundTripsToTheServer() throws Exception {
        // PingTester takes a bare host:port, while DownloadTester takes a full https URL.
        PingTester ping = new PingTester(self, 3);
        ping.start();
        ping.join();
        assertTrue(ping.isFinished());
        assertTrue(ping.getInstantRtt() > 0);
        assertTrue(ping.getAvgRtt() > 0);
    }

    @Test
    public void downloadReportsMegabytesPerSecond() throws Exception {
        DownloadTester download = new DownloadTester("https://" + self + "/speedtest/");
        long start = System.currentTimeMillis();
        download.start();
        download.join();
        double seconds = (System.currentTimeMillis() - start) / 1000.0;
        assertTrue(download.isFinished());
        // The whole file came in within the test's own time, so the rate is at least that.
        double megabytes = SpeedServer.DOWNLOAD_SIZE / 1024.0 / 1024.0;
        // A lower bound, because the measured time also includes starting and joining the thread.
        assertTrue(download.getFinalDownloadRate() >= megabytes / seconds);
        assertTrue(download.getInstantDownloadRate() > 0);
    }

    @Test
    public void bothFinishWithZeroWhenTheServerIsGone() throws Exception {
        // Stopping at once leaves a known port with nothing listening.
        HttpsServer gone = SpeedServer.start(0);
        String host = "localhost:" + gone.getAddress().getPort();
        gone.stop(0);
        PingTester ping = new PingTester(host, 3);
        DownloadTester download = new DownloadTester("https://" + host + "/speedtest/");
        ping.start();
        download.start();
        ping.join();
        download.join();
        // The screen waits for isFinished and reads 0 as a failed stage.
        assertTrue(ping.isFinished() && download.isFinished());
        assertEquals(0, ping.getAvgRtt(), 0);
        assertEquals(0, download.getFinalDownloadRate(), 0);
    }
}
