/*
 * Measures upload throughput by running four UploadThread workers on a fixed pool, all adding to
 * the static uploadedKb counter, then dividing the total by the elapsed wall time. run() clears
 * the counter and start time, waits for the pool to finish, then stores the result in finalSpeed
 * and sets finished. Other threads poll isFinished() before they read getFinalSpeed().
 * getAverageSpeed() gives a live figure mid-run from the same counter and start time.
 */
package app.net.speed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs four UploadThreads at once and reports throughput in MB per second, where 1 MB is 1024
 * KB.
 */
public class UploadTester extends Thread {

    // amount transferred in KB, shared by all worker threads
    public static int uploadedKb = 0;

    private String url = "";
    private double totalTime = 0;
    private long startTime;
    /**
     * Volatile so a polling thread sees the flag that run() sets; run() sets it even when the test
     * throws.
     */
    private volatile boolean finished = false;
    private double elapsed = 0;
    private volatile double finalSpeed = 0;
    private double lastElapsed;

    public UploadTester(String url) {
        this.url = url;
    }

    public double getFinalSpeed() {
        return round(finalSpeed, 2);
    }

    public final double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();
        BigDecimal bd;
        try {
            // BigDecimal rejects NaN and infinite values, so those return 0; for example 0 KB
            // after 0 s divides to NaN and yields 0.
            bd = new BigDecimal(value);
        } catch (Exception e) {
            return 0;
        }
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    public double getAverageSpeed() {
        try {
            new BigDecimal(uploadedKb);
        } catch (Exception e) {
            return 0;
        }
        if (uploadedKb >= 0) {
            // Example: 3000 KB after 2.5 s gives 3000 / 1024 / 2.5 ≈ 1.17 MB/s.
            elapsed = (System.currentTimeMillis() - startTime) / 1000.0;
            return round(uploadedKb / 1024.0 / elapsed, 2);
        } else
            return 0;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void run() {
        try {
            URL uploadUrl = new URL(url);
            // The counter is static, so it is cleared here so that totals from earlier testers are
            // not included.
            uploadedKb = 0;
            startTime = System.currentTimeMillis();
            ExecutorService exec = Executors.newFixedThreadPool(4);
            for (int i = 0; i < 4; i++)
                exec.execute(new UploadThread(uploadUrl, new SpeedCallback() {
                    @Override
                    public void onSpeed(double usedTime) {
                        // Only stores the elapsed seconds; lastElapsed is never read in this class.
                        lastElapsed = usedTime;
                    }
                }));
            exec.shutdown();
            // Checks every 100 ms until all four workers have ended; an interrupted sleep is
            // ignored and the loop keeps waiting.
            while (!exec.isTerminated()) {
                try {
                    sleep(100);
                } catch (InterruptedException e) {
                }
            }
            totalTime = (System.currentTimeMillis() - startTime) / 1000.0;
            double uploadedMb = uploadedKb / 1024.0;
            // Example: 9000 KB in 8.5 s is 8.79 MB / 8.5 ≈ 1.03 MB/s; the value stays unrounded
            // until getFinalSpeed().
            finalSpeed = uploadedMb / totalTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        finished = true;
    }
}
