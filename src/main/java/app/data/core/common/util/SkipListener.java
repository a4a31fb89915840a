/*
 * Callback that moves on from the splash screen to the next page.
 */
package app.data.core.common.util;

/**
 * 开屏广告结束，进入下一页
 */
public interface SkipListener {
    void skipNextPager();
}
