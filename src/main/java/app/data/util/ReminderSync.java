/*
 * Deletes calendar events by exact title, together with their reminder rows. It first collects
 * every matching event id and closes the cursor. Then, for each id, it deletes the reminders and
 * the event.
 */
package app.data.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除 NoticeUtils 写入的日历提醒
 */
public class ReminderSync {

    /**
     * 删除标题为 title 的日历事件及其提醒
     */
    public static void removeReminders(Context context, String title) {
        ContentResolver resolver = context.getContentResolver();
        List<Long> eventIds = new ArrayList<>();
        // Matches every event in every calendar whose title equals title, not only the events
        // NoticeUtils wrote.
        try (Cursor cursor = resolver.query(CalendarContract.Events.CONTENT_URI, new String[]{CalendarContract.Events._ID},
                CalendarContract.Events.TITLE + " = ?", new String[]{title}, null)) {
            // A null cursor yields no ids, and then nothing is deleted.
            while (cursor != null && cursor.moveToNext()) {
                eventIds.add(cursor.getLong(0));
            }
        }
        for (long eventId : eventIds) {
            resolver.delete(CalendarContract.Reminders.CONTENT_URI, CalendarContract.Reminders.EVENT_ID + " = ?", new String[]{String.valueOf(eventId)});
            resolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null);
        }
    }
}
