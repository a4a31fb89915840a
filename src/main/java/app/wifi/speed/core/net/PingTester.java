package app.wifi.speed.core.net;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Measures the round trip to a speed-test server: times count requests for the server's latency
 * file over HTTPS, in milliseconds.
 */
public class PingTester extends Thread {

    private String host;
    private int count;
    private volatile double instantRtt = 0;
    private volatile double avgRtt = 0;
    private volatile boolean finished = false;

    public PingTester(String host, int count) {
        this.host = host;
        this.count = count;
    }

    public double getAvgRtt() {
        return avgRtt;
    }

    public double getInstantRtt() {
        return instantRtt;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void run() {
        try {
            // host is a bare host name; the scheme and path are added here.
            URL url = new URL("https://" + host + "/speedtest/latency.txt");
            double total = 0;
            for (int i = 0; i < count; i++) {
                long start = System.nanoTime();
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Reads the whole reply, so the next request can reuse the connection.
                InputStream in = conn.getInputStream();
                while (in.read() != -1) ;
                in.close();
                // Nanoseconds to milliseconds; for example, 25,000,000 ns gives 25.0 ms.
                instantRtt = (System.nanoTime() - start) / 1000000.0;
                total += instantRtt;
            }
            // With count 0 the loop never runs and this is 0 / 0, which is NaN.
            avgRtt = total / count;
        } catch (Exception e) {
            // A failed request leaves avgRtt at 0 and stops the remaining requests.
            e.printStackTrace();
        }
        // Set after a failure too, with an average of 0, which the caller shows as a ping error.
        finished = true;
    }
}
