/*
 * Rejects any click less than 500 ms after the last accepted one; rejected clicks leave the stored
 * time unchanged, and that static time is shared by all callers.
 */
package app.data.util;

/**
 * 点击防护类，防止快速重复点击
 */
public class ClickGuard {
    public static long lastClickTime = 0;
    
    /**
     * 判断是否是快速点击
     * @return true: 是快速点击， false: 不是
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
