package app.wifi.speed.core.net;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.data.util.PrefsUtils;

/**
 * Fetches the speed-test configuration (this client's own position) and the list of test servers
 * from the speed-test site. The site's address is the preference "speed_test_site", by default the
 * public speed-test site.
 */
public class ServerFetcher extends Thread {

    /**
     * Keys run 0, 1, 2 and so on, in the order the servers appear in the list.
     */
    private HashMap<Integer, String> serverUrls = new HashMap<>();
    // Per server: [lat, lon, name, country, cc, sponsor, host]
    private HashMap<Integer, List<String>> serverDetails = new HashMap<>();
    /**
     * Stays 0 when the config has no client tag.
     */
    private double selfLatitude = 0;
    private double selfLongitude = 0;
    private volatile boolean finished = false;

    /**
     * Returns the live map; read it only after isFinished is true, since the volatile write of
     * finished publishes run()'s writes.
     */
    public HashMap<Integer, String> getServerUrls() {
        return serverUrls;
    }

    public HashMap<Integer, List<String>> getServerDetails() {
        return serverDetails;
    }

    public double getSelfLatitude() {
        return selfLatitude;
    }

    public double getSelfLongitude() {
        return selfLongitude;
    }

    /**
     * True only once the configuration and at least one server have been read; after a failure it
     * stays false, so the caller's wait runs out and it asks the user to retry.
     */
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void run() {
        String site = PrefsUtils.getString("speed_test_site", "https://www.speedtest.net");
        try {
            InputStream in = new URL(site + "/speedtest-config.php").openStream();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                // If several client tags appear, the last one wins.
                if (parser.getEventType() == XmlPullParser.START_TAG && "client".equals(parser.getName())) {
                    // A missing lat or lon makes parseDouble throw, which abandons the whole fetch
                    // and leaves finished false.
                    selfLatitude = Double.parseDouble(parser.getAttributeValue(null, "lat"));
                    selfLongitude = Double.parseDouble(parser.getAttributeValue(null, "lon"));
                }
            }
            in.close();

            in = new URL(site + "/speedtest-servers-static.php").openStream();
            parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int index = 0;
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG && "server".equals(parser.getName())) {
                    serverUrls.put(index, parser.getAttributeValue(null, "url"));
                    // Missing attributes become null entries in the list, not errors.
                    serverDetails.put(index, Arrays.asList(parser.getAttributeValue(null, "lat"),
                            parser.getAttributeValue(null, "lon"), parser.getAttributeValue(null, "name"),
                            parser.getAttributeValue(null, "country"), parser.getAttributeValue(null, "cc"),
                            parser.getAttributeValue(null, "sponsor"), parser.getAttributeValue(null, "host")));
                    index++;
                }
            }
            in.close();
            // An empty server list counts as a failure.
            finished = index > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
