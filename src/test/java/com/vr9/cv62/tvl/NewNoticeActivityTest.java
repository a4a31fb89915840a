/*
 * Drives NewNoticeActivity the way a user would: the frequency dialog, the weekday or month-day
 * grid, the hour and minute wheels, and the save and close buttons. Each test then checks what
 * ended up in FrequencyPrefs and in a FakeCalendarProvider registered under the calendar
 * authority. The turn and choose helpers feed touches and clicks to the views. storedDays decodes
 * the saved JSON with Gson, and query and count read rows back through the application's content
 * resolver. Tests that expect calendar rows register the provider before opening the activity, and
 * the tests that want no permission prompt grant the permissions first.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.Screens.click;
import static com.vr9.cv62.tvl.Screens.idle;
import static com.vr9.cv62.tvl.Screens.latestToast;
import static com.vr9.cv62.tvl.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.google.gson.Gson;
import com.vr9.cv62.tvl.bean.SaveFrequencyBean;
import com.zyyoona7.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.data.util.FakeCalendarProvider;
import app.data.util.FrequencyPrefs;
import app.data.util.NoticeUtils;
import app.listeners.SaveFrequencyTypeToken;

@RunWith(RobolectricTestRunner.class)
public class NewNoticeActivityTest {

    /**
     * The order matters: the permission test compares this array, element by element, with what
     * the activity requested.
     */
    private static final String[] CALENDAR = {"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"};

    /**
     * Drags the wheel until the item at position is in the middle, then lets go.
     */
    private static void turn(WheelView<?> wheel, int position) {
        // Every event carries the same timestamps, so the wheel reacts only to how far the finger
        // moves.
        long time = SystemClock.uptimeMillis();
        // An arbitrary starting height; each move is one pixel away from the previous one.
        float y = 1000;
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Reaching a later item means dragging upward (y shrinks). For example, going from item 0
        // to item 7 walks y from 1000 down through 999, 998 and so on until the wheel reports 7.
        int step = position > wheel.getSelectedItemPosition() ? -1 : 1;
        // The loop has no bound, so position must lie inside the wheel's range.
        while (wheel.getSelectedItemPosition() != position) {
            y += step;
            wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        // The finger lifts exactly where the selection first matched, so the wheel stays on that
        // item.
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /**
     * Picks a period on the frequency wheel (0 every day, 1 weekdays, 2 month days), confirms it
     * and taps the given cells of the grid that opens for weekdays or month days.
     */
    private static void choose(NewNoticeActivity activity, int period, int... cells) {
        // Clicking the frequency card opens the dialog that the next line picks up as the latest
        // one.
        click(activity, R.id.cardFrequency);
        Dialog dialog = ShadowDialog.getLatestDialog();
        turn(dialog.findViewById(R.id.wheelFrequencyView), period);
        // Confirming, then idling, lets the activity post its work so that the grid is laid out
        // before cells are tapped.
        dialog.findViewById(R.id.ivSure).performClick();
        idle();
        RecyclerView grid = activity.findViewById(R.id.rvContent);
        for (int cell : cells) {
            // Each cell must already have a laid-out view holder; a position that is not on screen
            // would give null here.
            grid.findViewHolderForAdapterPosition(cell).itemView.performClick();
            idle();
        }
    }

    private static NewNoticeActivity open() {
        return Robolectric.buildActivity(NewNoticeActivity.class).setup().get();
    }

    private static List<String> storedDays() {
        List<String> days = new ArrayList<>();
        // The list type comes from SaveFrequencyTypeToken. The helper expects that a save has
        // already written JSON to the prefs.
        List<SaveFrequencyBean> beans = new Gson().fromJson(FrequencyPrefs.getFrequencyJson(), new SaveFrequencyTypeToken(null).getType());
        for (SaveFrequencyBean bean : beans) {
            // The child field holds the label a test compares against, such as "每周一".
            days.add(bean.child);
        }
        return days;
    }

    private static Cursor query(Uri uri) {
        return RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null);
    }

    /**
     * try-with-resources closes the cursor once its row count has been read.
     */
    private static int count(Uri uri) {
        try (Cursor cursor = query(uri)) {
            return cursor.getCount();
        }
    }

    @Test
    public void weekdaysAtATimeAreStoredAndWrittenToTheCalendar() {
        // Granting up front lets the save write to the calendar straight away, with no permission
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
        // The provider has to be in place before the activity is opened and saves to it.
        Robolectric.setupContentProvider(FakeCalendarProvider.class, CalendarContract.AUTHORITY);
        NewNoticeActivity activity = open();

        // Period 1 is weekdays, and cells 0 and 2 are Monday and Wednesday, as the label below
        // shows.
        choose(activity, 1, 0, 2);
        click(activity, R.id.tvSure);
        assertEquals("周一,周三", text(activity, R.id.tvFrequency));
        turn(activity.findViewById(R.id.wheelHourView), 7);
        turn(activity.findViewById(R.id.wheelMinuteView), 40);
        click(activity, R.id.tvSaveFrequency);

        assertEquals(Arrays.asList("每周一", "每周三"), storedDays());
        // Hour index 7 with AM/PM index 0 yields the 8 o'clock start checked below, so index 7
        // stands for hour 8.
        assertEquals(0, FrequencyPrefs.getAmPmIndex());
        assertEquals(7, FrequencyPrefs.getHourIndex());
        assertEquals(40, FrequencyPrefs.getMinuteIndex());
        assertTrue(activity.isFinishing());
        // The events are expected in the order of the chosen days, Monday first and then
        // Wednesday.
        try (Cursor events = query(CalendarContract.Events.CONTENT_URI)) {
            assertEquals(2, events.getCount());
            for (String day : new String[]{"MO", "WE"}) {
                events.moveToNext();
                assertEquals("FREQ=WEEKLY;BYDAY=" + day, events.getString(events.getColumnIndex(CalendarContract.Events.RRULE)));
                Calendar start = Calendar.getInstance();
                start.setTimeInMillis(events.getLong(events.getColumnIndex(CalendarContract.Events.DTSTART)));
                assertEquals(8, start.get(Calendar.HOUR_OF_DAY));
                assertEquals(40, start.get(Calendar.MINUTE));
            }
        }
        // Each of the two events gets exactly one reminder row.
        assertEquals(2, count(CalendarContract.Reminders.CONTENT_URI));
    }

    @Test
    public void savingWithoutAFrequencyAsksForOne() {
        NewNoticeActivity activity = open();

        // With nothing chosen yet, the save only shows a toast and the activity stays open.
        click(activity, R.id.tvSaveFrequency);
        assertEquals("请选择一个频率！", latestToast());
        assertFalse(activity.isFinishing());

        // an empty weekday grid cannot be confirmed either
        ShadowToast.reset();
        // Weekdays are chosen but no cell is tapped, leaving the grid empty.
        choose(activity, 1);
        click(activity, R.id.tvSure);
        assertEquals("请选择一个频率！", latestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clChoose).getVisibility());
        // The empty string shows that no frequency JSON was written.
        assertEquals("", FrequencyPrefs.getFrequencyJson());
    }

    @Test
    public void refusingThePermissionStoresNothingAndLaterOnlyExplains() {
        // No permission is granted and no provider is set up, so the save must go through the
        // permission prompt.
        NewNoticeActivity activity = open();
        choose(activity, 0);
        assertEquals("每天", text(activity, R.id.tvFrequency));

        click(activity, R.id.tvSaveFrequency);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Declining the prompt records false under "calendarPermissionState", whose default in the
        // check below is true.
        ask.findViewById(R.id.tv_no).performClick();
        idle();
        assertEquals("如需使用请到系统设置中开启相关权限", latestToast());
        assertFalse(PreferenceUtil.getBoolean("calendarPermissionState", true));

        ShadowToast.reset();
        click(activity, R.id.tvSaveFrequency);
        // The dialog is still the earlier one, so after a refusal the save shows no new prompt,
        // only the toast.
        assertEquals(ask, ShadowDialog.getLatestDialog());
        assertEquals("如需使用请到系统设置中开启相关权限", latestToast());
        assertEquals("", FrequencyPrefs.getFrequencyJson());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void grantingThePermissionFromTheDialogSaves() {
        // The provider is registered, but the permissions are left ungranted so that the dialog
        // path is taken.
        Robolectric.setupContentProvider(FakeCalendarProvider.class, CalendarContract.AUTHORITY);
        NewNoticeActivity activity = open();
        choose(activity, 0);
        click(activity, R.id.tvSaveFrequency);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        idle();

        // Robolectric does not answer the permission request by itself, so the test grants the
        // permissions and delivers the result with request code 123.
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(CALENDAR), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
        activity.onRequestPermissionsResult(123, CALENDAR, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertEquals(Arrays.asList("每天"), storedDays());
        assertTrue(activity.isFinishing());
        try (Cursor events = query(CalendarContract.Events.CONTENT_URI)) {
            events.moveToFirst();
            // Period 0 (every day) is written as a daily recurrence rule.
            assertEquals("FREQ=DAILY", events.getString(events.getColumnIndex(CalendarContract.Events.RRULE)));
        }
    }

    @Test
    public void closingRemovesTheReminders() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
        Robolectric.setupContentProvider(FakeCalendarProvider.class, CalendarContract.AUTHORITY);
        // Seeds the prefs with one every-day bean as if it had been saved before.
        FrequencyPrefs.setFrequencyJson(new Gson().toJson(Arrays.asList(new SaveFrequencyBean("everyday", "每天"))));
        // Scheduling ahead of opening the activity puts one event and its reminder into the fake
        // provider.
        NoticeUtils.scheduleNotice(RuntimeEnvironment.getApplication());
        assertEquals(1, count(CalendarContract.Reminders.CONTENT_URI));
        NewNoticeActivity activity = open();
        assertEquals("每天", text(activity, R.id.tvFrequency));

        click(activity, R.id.tvCloseNotice);

        assertEquals("", FrequencyPrefs.getFrequencyJson());
        assertTrue(activity.isFinishing());
        // the reminders are removed on a thread of their own
        for (int i = 0; i < 50 && count(CalendarContract.Events.CONTENT_URI) > 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, count(CalendarContract.Events.CONTENT_URI));
        assertEquals(0, count(CalendarContract.Reminders.CONTENT_URI));
    }

    @Test
    public void storedMonthDaysAreShownAndCancelKeepsThem() {
        // Two month-day beans for days 1 and 15, at grid indexes 0 and 14, together with stored
        // hour index 3.
        FrequencyPrefs.setFrequencyJson(new Gson().toJson(Arrays.asList(new SaveFrequencyBean("month", "1", true, 0), new SaveFrequencyBean("month", "15", true, 14))));
        FrequencyPrefs.setHourIndex(3);
        NewNoticeActivity activity = open();
        assertEquals("1号,15号", text(activity, R.id.tvFrequency));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvCloseNotice).getVisibility());
        // The hour wheel comes back to the stored index.
        assertEquals(3, ((WheelView<?>) activity.findViewById(R.id.wheelHourView)).getSelectedItemPosition());

        // a stored choice opens straight into the grid to adjust it
        click(activity, R.id.cardFrequency);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clChoose).getVisibility());
        assertEquals("调整每月提醒的日期", text(activity, R.id.tvDialogType));
        ((RecyclerView) activity.findViewById(R.id.rvContent)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // While the grid is showing, back does not finish the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // Cancel throws away the tap on cell 1 (day 2), so the selection goes back to the two
        // stored days.
        click(activity, R.id.tvCancel);
        assertEquals(View.GONE, activity.findViewById(R.id.clChoose).getVisibility());
        assertEquals(2, activity.selectedItems.size());
        assertFalse(activity.monthItems.get(1).isSelect);
        assertTrue(activity.monthItems.get(14).isSelect);
    }
}
