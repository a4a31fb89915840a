/*
 * Formats a Date as a four-digit year with a two-digit month and day, using the default time zone.
 */
package com.vr9.cv62.tvl.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化
 */
public class DateFormatUtil {

    /**
     * @return yyyy/MM/dd
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy/MM/dd").format(date);
    }
}
