package app.data.util;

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
    public static int[] fastingTitleIds = {
        2131624109, 
        2131624111, 
        2131624112, 
        2131624110
    };
}
