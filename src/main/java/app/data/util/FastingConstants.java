package app.data.util;

import com.vr9.cv62.tvl.R;

/**
 * 断食相关常量
 */
public class FastingConstants {
    /**
     * 断食时长选择
     */
    public static int[] fastingHours = {12, 16, 18, 20};
    
    /**
     * 各断食类型对应的资源ID
     */
    public static int[] fastingIconIds = {
        R.mipmap.icon_fasting_plan_first,
        R.mipmap.icon_fasting_plan_second,
        R.mipmap.icon_fasting_plan_third,
        R.mipmap.icon_fasting_plan_fourth
    };
}
