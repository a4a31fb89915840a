/*
 * Gson type token capturing List<FoodInfo> for generic deserialization; the SplashActivity
 * constructor argument is never read.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.SplashActivity;
import com.vr9.cv62.tvl.bean.FoodInfo;

import java.util.List;

public class FoodInfoListTypeToken extends TypeToken<List<FoodInfo>> {

    public FoodInfoListTypeToken(SplashActivity splashActivity) {
    }
}
