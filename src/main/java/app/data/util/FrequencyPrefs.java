/*
 * Typed getters and setters over PrefsUtils for the reminder settings, plus read-only checks of
 * the membership and splash flags. The reminder values are wheel indexes, and NoticeUtils turns
 * them into a clock time. Each setter writes one key through PrefsUtils.
 */
package app.data.util;

import com.vr9.cv62.tvl.utils.DateFormatUtil;

import java.util.Date;

/**
 * 提醒设置与会员标记（存于 PrefsUtils）
 */
public class FrequencyPrefs {
    private static final String KEY_FREQUENCY = "remind_frequency";
    private static final String KEY_AM_PM = "remind_am_pm";
    private static final String KEY_HOUR = "remind_hour";
    private static final String KEY_MINUTE = "remind_minute";
    private static final String KEY_RESTRICTED = "splash_restricted";

    /**
     * 提醒频率 List<SaveFrequencyBean> 的 json，"" 表示未开启提醒
     */
    public static String getFrequencyJson() {
        return PrefsUtils.getString(KEY_FREQUENCY, "");
    }

    public static void setFrequencyJson(String json) {
        PrefsUtils.putString(KEY_FREQUENCY, json);
    }

    /**
     * 0 means AM and 1 means PM; NoticeUtils adds 12 hours for 1.
     */
    public static int getAmPmIndex() {
        return PrefsUtils.getInt(KEY_AM_PM, 0);
    }

    public static void setAmPmIndex(int index) {
        PrefsUtils.putInt(KEY_AM_PM, index);
    }

    // 默认值与 NewNoticeActivity 的初始选择一致（9 点 40 分）
    public static int getHourIndex() {
        return PrefsUtils.getInt(KEY_HOUR, 8);
    }

    public static void setHourIndex(int index) {
        PrefsUtils.putInt(KEY_HOUR, index);
    }

    public static int getMinuteIndex() {
        return PrefsUtils.getInt(KEY_MINUTE, 40);
    }

    public static void setMinuteIndex(int index) {
        PrefsUtils.putInt(KEY_MINUTE, index);
    }

    /**
     * 是否会员：已购买（isPro），或免费会员（isFreeVip）且未过到期日（freeVipEndTime，yyyyMMdd）
     */
    public static boolean isVip() {
        if (PrefsUtils.getBoolean("isPro", false)) {
            return true;
        }
        // Takes today's date from DateFormatUtil and strips the slashes, then reads it as one
        // number so it can be compared with freeVipEndTime by a plain <=.
        long today = Long.parseLong(DateFormatUtil.formatDate(new Date()).replace("/", ""));
        // The end day itself still counts; with no stored end time the default 0 makes this false.
        return hasReceivedFreeVip() && today <= PrefsUtils.getLong("freeVipEndTime", 0L);
    }

    /**
     * 是否已领取过免费会员
     */
    public static boolean hasReceivedFreeVip() {
        return PrefsUtils.getBoolean("isFreeVip", false);
    }

    /**
     * 开屏广告是否使用限制模式
     */
    public static boolean isRestricted() {
        return PrefsUtils.getBoolean(KEY_RESTRICTED, false);
    }
}
