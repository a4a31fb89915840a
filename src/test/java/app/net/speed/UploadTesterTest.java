/*
 * Tests UploadTester's rounding helper on its own, then runs a full upload against a SpeedServer
 * started on a free port. It checks that the reported final speed is the uploaded kilobytes in MB
 * divided by the elapsed seconds. The uploaded total is read from the static uploadedKb after run
 * returns.
 */
package app.net.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;

import app.speedserver.SpeedServer;

public class UploadTesterTest {

    @Test
    public void roundsHalfUpAndTurnsNonNumbersIntoZero() {
        UploadTester tester = new UploadTester("https://localhost/");
        // Rounds half up to the given places: 4800 / 1024 / 8 = 0.5859… gives 0.59, and 2.45 to
        // one place gives 2.5.
        assertEquals(3.14, tester.round(3.14159, 2), 0);
        assertEquals(0.59, tester.round(4800 / 1024.0 / 8, 2), 0);
        assertEquals(2.5, tester.round(2.45, 1), 0);
        // NaN and infinity come back as 0 instead of passing through.
        assertEquals(0, tester.round(Double.NaN, 2), 0);
        assertEquals(0, tester.round(1 / 0.0, 2), 0);
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesNegativePlaces() {
        new UploadTester("https://localhost/").round(1, -1);
    }

    @Test
    public void uploadsForEightSecondsAndRatesKbOverElapsedSeconds() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress.
        HttpsServer server = SpeedServer.start(0);
        try {
            UploadTester tester = new UploadTester("https://localhost:" + server.getAddress().getPort() + "/speedtest/upload.php");
            long start = System.currentTimeMillis();
            tester.run();
            double seconds = (System.currentTimeMillis() - start) / 1000.0;
            assertTrue(tester.isFinished());
            // run blocks until the upload stage is over, at least 8 s.
            assertTrue(seconds >= 8);
            // The total grows in whole 150 KB steps.
            assertTrue(UploadTester.uploadedKb > 0 && UploadTester.uploadedKb % 150 == 0);
            // MB (1024 KB) over the run's seconds, to within the rounding and the test's own time
            assertEquals(UploadTester.uploadedKb / 1024.0 / seconds, tester.getFinalSpeed(), 0.01 + tester.getFinalSpeed() / 100);
            assertTrue(tester.getAverageSpeed() > 0);
        } finally {
            server.stop(0);
        }
    }
}
