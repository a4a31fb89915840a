/*
 * Stateless helpers for the screens: date keys and their display forms, the fasting timer stored
 * in PrefsUtils, day-long unlocks, a numeric keypad buffer, view capture and image saving, and
 * startup checks. Dates use SimpleDateFormat in the default locale, except the weekday name, which
 * uses Locale.CHINA. The fasting values are recomputed from the stored millis on every call.
 */
package app.data.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * 日期、断食计时、数字键盘、图片等工具类
 * 记录以 yyyy-MM-dd 的日期字符串为键
 */
public class TimeUtils {
    private static final String DATE_KEY = "yyyy-MM-dd";
    /**
     * 数字键盘最多输入的位数
     */
    private static final int MAX_DIGITS = 4;

    public interface OnResultListener {
        void onResult(boolean ok);
    }

    // ---------------- 日期 ----------------

    /**
     * 记录键 yyyy-MM-dd
     */
    public static String formatDate(long millis) {
        return formatTime(millis, DATE_KEY);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_KEY).format(date);
    }

    public static String formatTime(long millis, String pattern) {
        // pattern is any SimpleDateFormat pattern, applied in the device's default time zone.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * 解析 yyyy-MM-dd，月、日补不补零都可以（2026-3-5 与 2026-03-05 相同）
     */
    public static Date parseDate(String date) {
        try {
            // Parsing is lenient, so an out-of-range value such as month 13 rolls into the next
            // year instead of failing.
            return new SimpleDateFormat(DATE_KEY).parse(date);
        } catch (ParseException e) {
            // Turns unparsable text into an unchecked exception that carries the text as its
            // message.
            throw new IllegalArgumentException(date, e);
        }
    }

    public static long toTimestamp(String date) {
        return parseDate(date).getTime();
    }

    /**
     * 以第一个日期为准比较第二个日期：同一天为 0，第二个更早为负数，更晚为正数
     */
    public static int compareDate(String date1, String date2) {
        // Both dates are compared as their midnight timestamps, so a second date one day after the
        // first gives a positive result.
        return Long.compare(toTimestamp(date2), toTimestamp(date1));
    }

    /**
     * 是今天时为 0
     */
    public static int compareWithToday(String date) {
        // A future date gives a positive result and a past date a negative one.
        return compareDate(formatDate(System.currentTimeMillis()), date);
    }

    /**
     * 短日期，例如 3月5日（首页日期、柱状图下的日期）
     */
    public static String toDisplayDate(String date) {
        return new SimpleDateFormat("M月d日").format(parseDate(date));
    }

    /**
     * 完整日期，例如 2026年3月5日
     */
    public static String formatDisplayDate(String date) {
        return new SimpleDateFormat("yyyy年M月d日").format(parseDate(date));
    }

    /**
     * 星期，例如 星期四
     */
    public static String getWeekdayText(String date) {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(parseDate(date));
    }

    /**
     * 日历弹窗标题，例如 2026年3月
     */
    public static String formatYearMonth(String date) {
        return new SimpleDateFormat("yyyy年M月").format(parseDate(date));
    }

    // ---------------- 断食计时 ----------------
    // 开始、结束时间（毫秒）与断食类型存于 PrefsUtils 的 fasting_start_time、fasting_end_time、fasting_type

    private static long getStartTime() {
        return PrefsUtils.getLong("fasting_start_time", 0L);
    }

    private static long getEndTime() {
        return PrefsUtils.getLong("fasting_end_time", 0L);
    }

    /**
     * 断食进行中：已开始且未到结束时间
     */
    public static boolean isFasting() {
        // A start of 0 means no fast has been started. Once the clock passes the end time, the
        // fast counts as over without any stored change.
        return getStartTime() != 0 && System.currentTimeMillis() < getEndTime();
    }

    /**
     * 已断食的秒数，未在断食时为 0
     */
    public static int getFastingSeconds() {
        if (!isFasting()) {
            return 0;
        }
        return (int) ((System.currentTimeMillis() - getStartTime()) / 1000);
    }

    /**
     * 已断食时长 HH:mm:ss
     */
    public static String getElapsedTimeText() {
        return formatSeconds(getFastingSeconds());
    }

    /**
     * 距结束的剩余时长 HH:mm:ss
     */
    public static String getCountdownText() {
        // Outside a fast the countdown shows 00:00:00.
        long left = isFasting() ? (getEndTime() - System.currentTimeMillis()) / 1000 : 0;
        return formatSeconds(left);
    }

    private static String formatSeconds(long seconds) {
        // Example: 3725 seconds gives 01:02:05. Hours are not wrapped, so 100 hours prints three
        // digits.
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * 计划的断食跨过了开始当天的午夜
     */
    public static boolean isTwoDay() {
        // True when the planned end is later than the midnight after the start, for example a
        // start at 20:00 with an end 16 hours later.
        return getEndTime() > nextMidnight(getStartTime());
    }

    /**
     * 计划的断食落在开始当天的秒数
     */
    public static int getFirstDayTime() {
        return firstDaySeconds(getStartTime(), getEndTime());
    }

    /**
     * 计划的断食落在第二天（午夜之后）的秒数
     */
    public static int getSecondDayTime() {
        return secondDaySeconds(getStartTime(), getEndTime());
    }

    /**
     * 结束断食时：到结束时刻 fasting_end_time_temp（不超过计划结束时间）为止落在开始当天的秒数
     */
    public static int getFirstDayFastingTime() {
        return firstDaySeconds(getStartTime(), getClosedTime());
    }

    /**
     * 结束断食时：落在第二天的秒数
     */
    public static int getSecondDayFastingTime() {
        return secondDaySeconds(getStartTime(), getClosedTime());
    }

    private static long getClosedTime() {
        // An end-early time later than the plan is cut back to the planned end.
        return Math.min(PrefsUtils.getLong("fasting_end_time_temp", 0L), getEndTime());
    }

    private static long nextMidnight(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Truncating to midnight and then adding one day gives the start of the next calendar day,
        // by the Calendar rules of the default time zone.
        calendar.add(Calendar.DATE, 1);
        return calendar.getTimeInMillis();
    }

    private static int firstDaySeconds(long start, long end) {
        // Example: a start at 20:00 with an end 16 hours later gives the first day 4 hours, or
        // 14400 seconds. An end before midnight gives the whole span.
        return (int) ((Math.min(end, nextMidnight(start)) - start) / 1000);
    }

    private static int secondDaySeconds(long start, long end) {
        // Continuing the example: 57600 total minus 14400 gives 43200 seconds. Everything after
        // the first midnight counts here, even past a second midnight.
        return (int) ((end - start) / 1000) - firstDaySeconds(start, end);
    }

    // ---------------- 当天解锁 ----------------
    // 看完激励视频后把当天日期存入对应的键，当天内保持解锁

    private static boolean isUnlockedToday(String key) {
        // A missing key reads as an empty string, which never equals today's key. A key stored
        // yesterday stops matching at midnight.
        return PrefsUtils.getString(key, "").equals(formatDate(System.currentTimeMillis()));
    }

    public static boolean isCarbsUnlocked() {
        return isUnlockedToday("tanshuiTime");
    }

    public static boolean isProteinUnlocked() {
        return isUnlockedToday("proteinTime");
    }

    public static boolean isFatUnlocked() {
        return isUnlockedToday("fatTime");
    }

    public static boolean isBmiUnlocked() {
        return isUnlockedToday("BMITime");
    }

    public static boolean isFatRateUnlocked() {
        return isUnlockedToday("fatRateTime");
    }

    // ---------------- 数字键盘 ----------------

    /**
     * 输入一位数字后的文字：前导的 0 被替换，最多 MAX_DIGITS 位
     */
    public static String appendDigit(TextView view, String digit) {
        String text = view.getText().toString();
        // A lone 0 is replaced rather than extended, so pressing 5 on 0 gives 5 and pressing 0 on
        // 0 keeps 0.
        if (text.equals("0")) {
            return digit;
        }
        // At four digits further input is dropped: 1234 plus 5 stays 1234.
        if (text.length() >= MAX_DIGITS) {
            return text;
        }
        return text + digit;
    }

    /**
     * 删除最后一位后的文字
     */
    public static String deleteDigit(TextView view) {
        String text = view.getText().toString();
        // Deleting from empty text leaves it empty; removing the last digit gives an empty string,
        // not 0.
        if (text.length() == 0) {
            return text;
        }
        return text.substring(0, text.length() - 1);
    }

    // ---------------- 埋点 ----------------

    /**
     * 事件埋点，当前不做任何处理
     */
    public static void reportEvent(Context context, String event) {
    }

    // ---------------- 图片 ----------------

    public static Bitmap captureView(View view) {
        // The view must be laid out, because a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 保存为 PNG 到 外部存储/Pictures/fileName，并通知相册
     */
    public static void saveBitmap(Bitmap bitmap, String fileName, Context context) throws IOException {
        File dir = new File(getExternalStorageDir() + "/Pictures");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // The stream is closed even when compress fails, and an IOException from opening or
        // closing reaches the caller. PNG is lossless, so the quality 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The media scan makes the saved image appear in gallery apps.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    public static String getExternalStorageDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 设备能显示的图片最大边长（px），取不到时为 0
     */
    public static int getMaxBitmapHeight() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (!egl.eglInitialize(display, new int[2])) {
            return 0;
        }
        int[] count = new int[1];
        // This first call, with a null array, only fetches the number of configs, which sizes the
        // array for the second call.
        egl.eglGetConfigs(display, null, 0, count);
        EGLConfig[] configs = new EGLConfig[count[0]];
        egl.eglGetConfigs(display, configs, count[0], count);
        int max = 0;
        int[] size = new int[1];
        for (EGLConfig config : configs) {
            egl.eglGetConfigAttrib(display, config, EGL10.EGL_MAX_PBUFFER_WIDTH, size);
            max = Math.max(max, size[0]);
        }
        egl.eglTerminate(display);
        return max;
    }

    // ---------------- 启动 ----------------

    /**
     * 启动检查，在后台线程回调
     */
    public static void checkStatus(OnResultListener listener) {
        // Always reports true, on a new thread, so the listener must post any UI work to the main
        // thread.
        new Thread(() -> listener.onResult(true)).start();
    }

    /**
     * 会员不展示开屏广告
     */
    public static boolean shouldShowSplashAd() {
        return !FrequencyPrefs.isVip();
    }
}
