package app.data.util;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * 埋点上报工具类（当前为空实现）
 */
public class AnalyticsReporter {
    
    /**
     * 事件埋点，当前不做任何处理
     * @param context 上下文
     * @param eventType 事件类型
     */
    @SuppressLint("HardwareIds")
    public static void reportEvent(Context context, int eventType) {
    }
}
