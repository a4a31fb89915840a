/*
 * Rebuilds the app's calendar reminders from the saved frequency. It parses the JSON from
 * FrequencyPrefs, deletes events titled with the app name through ReminderSync, then finds or
 * creates a calendar. It then inserts one recurring event with an on-time alert for each chosen
 * day. firstTime and isReminderDay pick each series' first occurrence from the saved wheel
 * indexes. Every step goes through the CalendarContract provider, so the caller needs calendar
 * read and write permission.
 */
package app.data.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.bean.SaveFrequencyBean;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 提醒：按 FrequencyPrefs 的频率与时间在系统日历中写入带提醒的重复事件（每天一个；每周、每月按选中的每一天各一个），标题为应用名
 */
public class NoticeUtils {
    /**
     * 每周一 … 每周日（SaveFrequencyBean 的 position 0 … 6）
     */
    private static final String[] WEEK_DAYS = {"MO", "TU", "WE", "TH", "FR", "SA", "SU"};

    /**
     * Can be called again after each settings change, because the events it wrote before are
     * removed first.
     */
    public static void scheduleNotice(Context context) {
        String json = FrequencyPrefs.getFrequencyJson();
        // With reminders switched off this returns before removing anything, so events written
        // earlier stay in the calendar.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<SaveFrequencyBean> beans = new Gson().fromJson(json, new TypeToken<List<SaveFrequencyBean>>() {
        }.getType());
        if (beans == null || beans.isEmpty()) {
            return;
        }
        // The app name serves both as the event title and as the key that removal matches on.
        String title = AppUtils.getAppName();
        // The new setting replaces the reminders saved before.
        ReminderSync.removeReminders(context, title);

        ContentResolver resolver = context.getContentResolver();
        // -1 means no calendar was found and one could not be created; nothing is written then.
        long calendarId = getCalendarId(context, title);
        if (calendarId < 0) {
            return;
        }
        // The first bean's type decides for all beans. Any type other than week or month gives one
        // daily event with day -1, which isReminderDay ignores.
        String type = beans.get(0).type;
        if (!"week".equals(type) && !"month".equals(type)) {
            insertReminder(resolver, calendarId, title, type, -1, "FREQ=DAILY");
            return;
        }
        // 每个选中的星期几 / 每月几号各写一个重复事件
        for (SaveFrequencyBean bean : beans) {
            if ("week".equals(type)) {
                // position indexes WEEK_DAYS, so it must lie in 0 … 6; Monday (0) gives
                // FREQ=WEEKLY;BYDAY=MO.
                insertReminder(resolver, calendarId, title, type, bean.position, "FREQ=WEEKLY;BYDAY=" + WEEK_DAYS[bean.position]);
            } else {
                // child holds the day of the month as text; a non-numeric value throws
                // NumberFormatException.
                int day = Integer.parseInt(bean.child);
                insertReminder(resolver, calendarId, title, type, day, "FREQ=MONTHLY;BYMONTHDAY=" + day);
            }
        }
    }

    private static void insertReminder(ContentResolver resolver, long calendarId, String title, String type, int day, String rule) {
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, "记得记录今天的饮食和运动哦");
        event.put(CalendarContract.Events.DTSTART, firstTime(type, day).getTimeInMillis());
        // CalendarContract recurring events take a DURATION instead of DTEND; each occurrence
        // lasts ten minutes.
        event.put(CalendarContract.Events.DURATION, "PT10M");
        event.put(CalendarContract.Events.RRULE, rule);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        // If the provider rejects the event, no reminder row is written.
        if (eventUri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        // Zero minutes sets the alert at the event's start time.
        reminder.put(CalendarContract.Reminders.MINUTES, 0);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    /**
     * 从今天起第一个符合频率的日子，时间为选中的时间。
     * 滚轮：上午/下午 0/1，小时 0 … 11 对应 1 … 12 点，分钟 0 … 59
     */
    private static Calendar firstTime(String type, int day) {
        // Example: hour index 8 (shown as 9), minute 40 and AM give 09:40. Index 11 maps to 0, so
        // 12 AM is 00:00 and 12 PM is 12:00.
        int hour = (FrequencyPrefs.getHourIndex() + 1) % 12 + (FrequencyPrefs.getAmPmIndex() == 1 ? 12 : 0);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, FrequencyPrefs.getMinuteIndex());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Starts from today even if that time has already passed. For week day 2 (Wednesday) on a
        // Monday, it steps forward two days.
        while (!isReminderDay(type, day, calendar)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar;
    }

    private static boolean isReminderDay(String type, int day, Calendar calendar) {
        switch (type) {
            // Example for week: Monday has DAY_OF_WEEK 2, and (2 + 5) % 7 = 0; Sunday has 1,
            // giving 6.
            case "week":
                // Calendar counts Sunday as 1, the week beans count Monday as 0.
                return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 == day;
            case "month":
                // A month day of 31 steps forward to the next month that has a 31st.
                return calendar.get(Calendar.DAY_OF_MONTH) == day;
            default:
                return true;
        }
    }

    /**
     * 第一个日历账户；没有时新建一个本地日历
     */
    private static long getCalendarId(Context context, String name) {
        ContentResolver resolver = context.getContentResolver();
        // Takes the first row the provider returns, in its own order, from any account.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            // A null cursor or an empty result falls through to creating a local calendar.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, name);
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, name);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name);
        calendar.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.rgb(0x2C, 0xC1, 0xC0));
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, name);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // A local calendar can only be added by a sync adapter of its account.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, name)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri calendarUri = resolver.insert(uri, calendar);
        return calendarUri == null ? -1 : ContentUris.parseId(calendarUri);
    }
}
