/*
 * Worker that keeps POSTing a 150 KB zero-filled buffer over HTTPS, opening a fresh connection for
 * each block. Each completed block is added to UploadTester's shared KB counter, and the elapsed
 * seconds go to its SpeedCallback. UploadTester's pool runs it as a Runnable.
 */
package app.net.speed;

import java.io.DataOutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class UploadThread extends Thread {
    private URL url;
    private SpeedCallback callback;

    public UploadThread(URL url, SpeedCallback callback) {
        super();
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        // 1024 * 150 = 153600 bytes, counted as 150 KB per block.
        int size = 1024 * 150;
        byte[] buf = new byte[size];
        long startTime = System.currentTimeMillis();
        // posts fixed-size blocks until 8 seconds have passed
        while (true) {
            HttpsURLConnection conn = null;
            try {
                // The cast only succeeds for an https URL; any other scheme throws here, and the
                // catch then ends this worker.
                conn = (HttpsURLConnection) url.openConnection();
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setSSLSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault());
                conn.connect();
                DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                out.write(buf, 0, size);
                out.flush();
                // Reading the response code waits for the server's answer, so a block is counted
                // only after the whole exchange completes.
                conn.getResponseCode();
                // A static shared by all four workers, so each addition holds the class lock.
                synchronized (UploadTester.class) {
                    UploadTester.uploadedKb += size / 1024;
                }
                long now = System.currentTimeMillis();
                double usedTime = (now - startTime) / 1000.0;
                callback.onSpeed(usedTime);
                out.close();
                conn.disconnect();
                // This is checked only after a block finishes, so the last block can end after the
                // 8 s mark.
                if (usedTime >= 8)
                    return;
            } catch (Exception e) {
                e.printStackTrace();
                if (conn != null)
                    conn.disconnect();
                // Any failure stops this worker and the failed block is not counted; the other
                // workers keep going.
                return;
            }
        }
    }
}
