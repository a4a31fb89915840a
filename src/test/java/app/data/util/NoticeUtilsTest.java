package app.data.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.vr9.cv62.tvl.bean.SaveFrequencyBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NoticeUtilsTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final String title = AppUtils.getAppName();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FakeCalendarProvider.class, CalendarContract.AUTHORITY);
    }

    /**
     * Saves the choice as NewNoticeActivity does (下午 9:40) and returns the one event written,
     * after checking its alarm row.
     */
    private ContentValues schedule(SaveFrequencyBean... beans) {
        FrequencyPrefs.setAmPmIndex(1);
        FrequencyPrefs.setHourIndex(8);
        FrequencyPrefs.setMinuteIndex(40);
        FrequencyPrefs.setFrequencyJson(new Gson().toJson(Arrays.asList(beans)));
        NoticeUtils.scheduleNotice(RuntimeEnvironment.getApplication());

        ContentValues event = new ContentValues();
        try (Cursor cursor = resolver.query(Events.CONTENT_URI, null, Events.TITLE + " = ?", new String[]{title}, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            DatabaseUtils.cursorRowToContentValues(cursor, event);
        }
        try (Cursor cursor = resolver.query(Reminders.CONTENT_URI, null, Reminders.EVENT_ID + " = ?", new String[]{event.getAsString(Events._ID)}, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(Reminders.METHOD_ALERT, cursor.getInt(cursor.getColumnIndexOrThrow(Reminders.METHOD)));
        }
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(event.getAsLong(Events.DTSTART));
        assertEquals(21, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(40, start.get(Calendar.MINUTE));
        return event;
    }

    private int rows(android.net.Uri uri) {
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void dailyReminderIsWrittenInANewLocalCalendarAndRemovedByTitle() {
        ContentValues other = new ContentValues();
        other.put(Events.TITLE, "其他日程");
        resolver.insert(Events.CONTENT_URI, other);

        assertEquals("FREQ=DAILY", schedule(new SaveFrequencyBean("everyday", "每天")).getAsString(Events.RRULE));
        assertEquals(1, rows(CalendarContract.Calendars.CONTENT_URI));

        ReminderSync.removeReminders(RuntimeEnvironment.getApplication(), title);
        assertEquals(1, rows(Events.CONTENT_URI));
        assertEquals(0, rows(Reminders.CONTENT_URI));
    }

    @Test
    public void weekdayReminderStartsOnAChosenDayAndReplacesTheEarlierOne() {
        schedule(new SaveFrequencyBean("everyday", "每天"));
        ContentValues event = schedule(new SaveFrequencyBean("week", "每周一", true, 0), new SaveFrequencyBean("week", "每周三", true, 2));

        assertEquals("FREQ=WEEKLY;BYDAY=MO,WE", event.getAsString(Events.RRULE));
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(event.getAsLong(Events.DTSTART));
        int day = start.get(Calendar.DAY_OF_WEEK);
        assertTrue(day == Calendar.MONDAY || day == Calendar.WEDNESDAY);
        assertEquals(1, rows(Reminders.CONTENT_URI));
    }

    @Test
    public void monthDayReminderStartsOnAChosenDay() {
        ContentValues event = schedule(new SaveFrequencyBean("month", "1", true, 0), new SaveFrequencyBean("month", "15", true, 14));

        assertEquals("FREQ=MONTHLY;BYMONTHDAY=1,15", event.getAsString(Events.RRULE));
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(event.getAsLong(Events.DTSTART));
        int day = start.get(Calendar.DAY_OF_MONTH);
        assertTrue(day == 1 || day == 15);
    }
}
