/*
 * Robolectric tests of reminder scheduling against FakeCalendarProvider. Before each test the
 * provider is registered under the calendar authority, so every resolver call from NoticeUtils,
 * ReminderSync and the test lands in its in-memory tables. The schedule helper stores a time and a
 * JSON frequency list in FrequencyPrefs, runs NoticeUtils.scheduleNotice, then reads back the
 * events titled with the app name. The tests check the recurrence rule, the first day and the
 * reminder rows, and that rescheduling or removal leaves other events alone.
 */
package app.data.util;

import static org.junit.Assert.assertEquals;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NoticeUtilsTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    /**
     * Events are matched by this title, which scheduleNotice is expected to use.
     */
    private final String title = AppUtils.getAppName();

    @Before
    public void setUp() {
        // Each test gets a fresh provider, and so empty tables.
        Robolectric.setupContentProvider(FakeCalendarProvider.class, CalendarContract.AUTHORITY);
    }

    /**
     * Saves the choice as NewNoticeActivity does (下午 9:40) and returns the one event written,
     * after checking its alarm row.
     */
    private List<ContentValues> schedule(SaveFrequencyBean... beans) {
        // These indexes, 1, 8 and 40, are expected to mean 21:40, as checked below.
        FrequencyPrefs.setAmPmIndex(1);
        FrequencyPrefs.setHourIndex(8);
        FrequencyPrefs.setMinuteIndex(40);
        FrequencyPrefs.setFrequencyJson(new Gson().toJson(Arrays.asList(beans)));
        NoticeUtils.scheduleNotice(RuntimeEnvironment.getApplication());

        List<ContentValues> events = new ArrayList<>();
        try (Cursor cursor = resolver.query(Events.CONTENT_URI, null, Events.TITLE + " = ?", new String[]{title}, null)) {
            while (cursor.moveToNext()) {
                ContentValues event = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, event);
                events.add(event);
            }
        }
        for (ContentValues event : events) {
            // Each event must own exactly one reminder row, using the alert method.
            try (Cursor cursor = resolver.query(Reminders.CONTENT_URI, null, Reminders.EVENT_ID + " = ?", new String[]{event.getAsString(Events._ID)}, null)) {
                assertEquals(1, cursor.getCount());
                cursor.moveToFirst();
                assertEquals(Reminders.METHOD_ALERT, cursor.getInt(cursor.getColumnIndexOrThrow(Reminders.METHOD)));
            }
            // DTSTART is read in the default time zone, so it is the local start hour and minute
            // that must match.
            Calendar start = start(event);
            assertEquals(21, start.get(Calendar.HOUR_OF_DAY));
            assertEquals(40, start.get(Calendar.MINUTE));
        }
        return events;
    }

    private static Calendar start(ContentValues event) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(event.getAsLong(Events.DTSTART));
        return start;
    }

    private int rows(android.net.Uri uri) {
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void dailyReminderIsWrittenInANewLocalCalendarAndRemovedByTitle() {
        // An unrelated event is inserted first so the test can show that removal by title leaves
        // it in place.
        ContentValues other = new ContentValues();
        other.put(Events.TITLE, "其他日程");
        resolver.insert(Events.CONTENT_URI, other);

        List<ContentValues> events = schedule(new SaveFrequencyBean("everyday", "每天"));
        assertEquals(1, events.size());
        assertEquals("FREQ=DAILY", events.get(0).getAsString(Events.RRULE));
        assertEquals(1, rows(CalendarContract.Calendars.CONTENT_URI));

        // Removal deletes the app's event and its reminder, leaving only the unrelated event.
        ReminderSync.removeReminders(RuntimeEnvironment.getApplication(), title);
        assertEquals(1, rows(Events.CONTENT_URI));
        assertEquals(0, rows(Reminders.CONTENT_URI));
    }

    @Test
    public void weekdayRemindersStartOnEachChosenDayAndReplaceTheEarlierOne() {
        schedule(new SaveFrequencyBean("everyday", "每天"));
        // The second schedule replaces the daily reminder: only the two weekly events carry the
        // title, and only their two reminders remain. Bean index 0 maps to Monday and index 2 to
        // Wednesday.
        List<ContentValues> events = schedule(new SaveFrequencyBean("week", "每周一", true, 0), new SaveFrequencyBean("week", "每周三", true, 2));

        assertEquals(2, events.size());
        assertEquals("FREQ=WEEKLY;BYDAY=MO", events.get(0).getAsString(Events.RRULE));
        assertEquals(Calendar.MONDAY, start(events.get(0)).get(Calendar.DAY_OF_WEEK));
        assertEquals("FREQ=WEEKLY;BYDAY=WE", events.get(1).getAsString(Events.RRULE));
        assertEquals(Calendar.WEDNESDAY, start(events.get(1)).get(Calendar.DAY_OF_WEEK));
        assertEquals(2, rows(Reminders.CONTENT_URI));
    }

    @Test
    public void monthDayRemindersStartOnEachChosenDay() {
        // Month beans use index 0 for day 1 and index 14 for day 15.
        List<ContentValues> events = schedule(new SaveFrequencyBean("month", "1", true, 0), new SaveFrequencyBean("month", "15", true, 14));

        assertEquals(2, events.size());
        assertEquals("FREQ=MONTHLY;BYMONTHDAY=1", events.get(0).getAsString(Events.RRULE));
        assertEquals(1, start(events.get(0)).get(Calendar.DAY_OF_MONTH));
        assertEquals("FREQ=MONTHLY;BYMONTHDAY=15", events.get(1).getAsString(Events.RRULE));
        assertEquals(15, start(events.get(1)).get(Calendar.DAY_OF_MONTH));
    }
}
