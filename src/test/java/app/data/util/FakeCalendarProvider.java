/*
 * Serves calendar URIs from an in-memory SQLite database. The first path segment of each URI names
 * the table, so query, insert and delete go straight to that table, while update and getType do
 * nothing. Columns other than _id and the two id links are declared without a type.
 */
package app.data.util;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

/**
 * Test-only calendar provider (Robolectric has none): one SQLite table per path, calendars,
 * events and reminders, with the columns NoticeUtils writes.
 */
public class FakeCalendarProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each provider instance starts empty.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, " + Calendars.NAME + ", " + Calendars.ACCOUNT_NAME + ", "
                + Calendars.ACCOUNT_TYPE + ", " + Calendars.CALENDAR_DISPLAY_NAME + ", " + Calendars.CALENDAR_COLOR + ", "
                + Calendars.CALENDAR_ACCESS_LEVEL + ", " + Calendars.OWNER_ACCOUNT + ", " + Calendars.VISIBLE + ", "
                + Calendars.SYNC_EVENTS + ", " + Calendars.CALENDAR_TIME_ZONE + ")");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, " + Events.CALENDAR_ID + " INTEGER, " + Events.TITLE + ", "
                + Events.DESCRIPTION + ", " + Events.DTSTART + ", " + Events.DURATION + ", " + Events.RRULE + ", "
                + Events.EVENT_TIMEZONE + ", " + Events.HAS_ALARM + ")");
        db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, " + Reminders.EVENT_ID + " INTEGER, " + Reminders.MINUTES + ", "
                + Reminders.METHOD + ")");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The URI's first segment picks the table; selection, arguments and sort order pass
        // through unchanged, with no grouping.
        return db.query(uri.getPathSegments().get(0), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(uri.getPathSegments().get(0), null, values);
        // Any query parameters are dropped before the new row id is appended, so an insert into
        // events returns a URI ending in events/ followed by the id.
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (uri.getPathSegments().size() > 1) {
            // A URI that carries an id segment deletes just that row and ignores the given
            // selection.
            return db.delete(uri.getPathSegments().get(0), "_id = ?", new String[]{uri.getLastPathSegment()});
        }
        return db.delete(uri.getPathSegments().get(0), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates are not stored; callers always see 0 rows changed.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
