/*
 * Gson type token capturing List<SportData> for generic deserialization; the SplashActivity
 * constructor argument is never read.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.SplashActivity;
import com.vr9.cv62.tvl.bean.SportData;

import java.util.List;

public class SportDataListTypeToken extends TypeToken<List<SportData>> {

    public SportDataListTypeToken(SplashActivity splashActivity) {
    }
}
