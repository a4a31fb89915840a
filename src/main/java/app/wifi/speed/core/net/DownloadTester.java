package app.wifi.speed.core.net;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the speed-test server's test file over HTTPS, for at most eight seconds, and reports
 * the rate in MB per second (1 MB = 1024 KB), the unit the speed-test screen shows.
 */
public class DownloadTester extends Thread {

    private String baseUrl;
    private volatile long startTime = 0;
    private volatile long downloadedBytes = 0;
    private volatile double finalDownloadRate = 0;
    private volatile boolean finished = false;

    public DownloadTester(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public double getInstantDownloadRate() {
        // Zero until run() starts, so an early call reports 0 instead of dividing by the whole
        // epoch time.
        if (startTime == 0) {
            return 0;
        }
        return rate(downloadedBytes, System.currentTimeMillis() - startTime);
    }

    public double getFinalDownloadRate() {
        return finalDownloadRate;
    }

    public boolean isFinished() {
        return finished;
    }

    private static double rate(long bytes, long millis) {
        // For example, 8388608 bytes over 4000 ms gives 8 MB / 4 s = 2 MB/s.
        return millis <= 0 ? 0 : bytes / 1024.0 / 1024.0 / (millis / 1000.0);
    }

    @Override
    public void run() {
        try {
            // baseUrl is joined as is, so it must end with a slash.
            URL url = new URL(baseUrl + "random4000x4000.jpg");
            startTime = System.currentTimeMillis();
            InputStream in = url.openStream();
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                downloadedBytes += n;
                // Checked after each read, so a slow read can run past eight seconds.
                if (System.currentTimeMillis() - startTime >= 8000)
                    break;
            }
            in.close();
            finalDownloadRate = rate(downloadedBytes, System.currentTimeMillis() - startTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set after a failure too, with a rate of 0, which the caller shows as a download error.
        finished = true;
    }
}
