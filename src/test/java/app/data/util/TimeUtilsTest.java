/*
 * Checks the date and fasting-time helpers of TimeUtils under Robolectric. Each test writes a
 * planned fast, an actual close or an unlock date into PrefsUtils under the keys TimeUtils reads.
 * It then asserts what TimeUtils derives from them: how a fast splits at midnight, the running
 * fast's elapsed and remaining time, date keys and their comparison, per-day unlocks, and a
 * four-digit keypad on a TextView. Tests that compare with now depend on the wall clock and on the
 * device's local time zone.
 */
package app.data.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {
    /**
     * Milliseconds in an hour; DAY is used to step a date key back by one day.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DAY = 24 * HOUR;

    /**
     * Builds local epoch millis for a whole hour; clear() zeroes seconds and milliseconds, and
     * month - 1 converts to Calendar's 0-based months, so at(2026, 3, 5, 22) is 5 March
     * 22:00:00.000.
     */
    private static long at(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Stores a planned fast under the keys TimeUtils reads; fast(0, 0) is used below for no fast
     * at all.
     */
    private static void fast(long start, long end) {
        PrefsUtils.putLong("fasting_start_time", start);
        PrefsUtils.putLong("fasting_end_time", end);
    }

    @Test
    public void splitsAFastAtMidnight() {
        // 22:00 plus 16 h ends at 14:00 the next day: 2 h fall before midnight and 14 h after, and
        // the getters return seconds.
        long start = at(2026, 3, 5, 22);
        fast(start, start + 16 * HOUR);
        assertTrue(TimeUtils.isTwoDay());
        assertEquals(2 * 3600, TimeUtils.getFirstDayTime());
        assertEquals(14 * 3600, TimeUtils.getSecondDayTime());

        // closed early at 01:00, and closed after the planned end
        PrefsUtils.putLong("fasting_end_time_temp", start + 3 * HOUR);
        // With the actual close at 01:00, the first day still gets its full 2 h and the second day
        // only the hour past midnight.
        assertEquals(2 * 3600, TimeUtils.getFirstDayFastingTime());
        assertEquals(3600, TimeUtils.getSecondDayFastingTime());
        // A close at 18:00, four hours past the planned end, still gives the second day only the
        // 14 h up to 14:00.
        PrefsUtils.putLong("fasting_end_time_temp", start + 20 * HOUR);
        assertEquals(14 * 3600, TimeUtils.getSecondDayFastingTime());

        // A fast from 08:00 to 20:00 never crosses midnight, so all 12 h go to the first day and
        // the second gets 0.
        fast(at(2026, 3, 5, 8), at(2026, 3, 5, 20));
        assertFalse(TimeUtils.isTwoDay());
        assertEquals(12 * 3600, TimeUtils.getFirstDayTime());
        assertEquals(0, TimeUtils.getSecondDayTime());
    }

    @Test
    public void halvesOfAFastAddUpToTheWholeFast() {
        // 20:00:00.500 to 08:00:00.500: 12 h, of which 4 h before midnight
        long start = at(2026, 3, 5, 20) + 500;
        // The half-second offset keeps both ends off whole seconds, so the sum would show any
        // second lost or counted twice at midnight.
        fast(start, start + 12 * HOUR);
        assertEquals(12 * 3600, TimeUtils.getFirstDayTime() + TimeUtils.getSecondDayTime());
        // An actual close 10 h in, at 06:00:00.500, must split into halves that add up to 10 h.
        PrefsUtils.putLong("fasting_end_time_temp", start + 10 * HOUR);
        assertEquals(10 * 3600, TimeUtils.getFirstDayFastingTime() + TimeUtils.getSecondDayFastingTime());
    }

    @Test
    public void countsTheRunningFastAndStopsAtItsEnd() {
        long now = System.currentTimeMillis();
        // The extra 500 ms on each side absorbs the milliseconds that pass before the calls, so
        // truncated seconds come out as whole hours: about 1 h 0.5 s elapsed gives 3600 and
        // "01:00:00", and about 2 h 0.5 s left gives "02:00:00".
        fast(now - HOUR - 500, now + 2 * HOUR + 500);
        assertTrue(TimeUtils.isFasting());
        assertEquals(3600, TimeUtils.getFastingSeconds());
        assertEquals("01:00:00", TimeUtils.getElapsedTimeText());
        assertEquals("02:00:00", TimeUtils.getCountdownText());

        // A fast that ended a second ago is not running: 0 seconds counted and a zero countdown.
        fast(now - 16 * HOUR, now - 1000);
        assertFalse(TimeUtils.isFasting());
        assertEquals(0, TimeUtils.getFastingSeconds());
        assertEquals("00:00:00", TimeUtils.getCountdownText());
        fast(0, 0);
        assertFalse(TimeUtils.isFasting());
    }

    @Test
    public void keysAndComparesDatesWithOrWithoutPadding() {
        // parseDate accepts an unpadded month and day, and formatDate writes the zero-padded
        // yyyy-MM-dd key.
        assertEquals("2026-03-05", TimeUtils.formatDate(TimeUtils.parseDate("2026-3-5")));
        // 23:00 still maps to the same local day key.
        assertEquals("2026-03-05", TimeUtils.formatDate(at(2026, 3, 5, 23)));
        assertEquals(0, TimeUtils.compareDate("2026-3-5", "2026-03-05"));
        // the home calendar accepts a day when compareDate(today, day) <= 0
        assertTrue(TimeUtils.compareDate("2026-03-05", "2026-3-4") < 0);
        // The sign is negative when the second date is earlier than the first and positive when it
        // is later, so a future day is rejected.
        assertTrue(TimeUtils.compareDate("2026-03-05", "2026-3-6") > 0);

        Calendar today = Calendar.getInstance();
        // Today's key built by hand without padding, to check that compareWithToday accepts it.
        String unpadded = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        assertEquals(0, TimeUtils.compareWithToday(unpadded));
        // Yesterday's padded key must not compare equal to today.
        assertTrue(TimeUtils.compareWithToday(TimeUtils.formatDate(System.currentTimeMillis() - DAY)) != 0);

        assertEquals("3月5日", TimeUtils.toDisplayDate("2026-03-05"));
        assertEquals("2026年3月5日", TimeUtils.formatDisplayDate("2026-3-5"));
        assertEquals("2026年3月", TimeUtils.formatYearMonth("2026-03-05"));
        // formatTime uses the pattern passed in, here with minutes.
        assertEquals("2026.03.05 22:00", TimeUtils.formatTime(at(2026, 3, 5, 22), "yyyy.MM.dd HH:mm"));
    }

    @Test
    public void unlocksOnlyForTheStoredDay() {
        // With no date stored, carbs stay locked.
        assertFalse(TimeUtils.isCarbsUnlocked());
        // A date from yesterday under "tanshuiTime" does not unlock; only today's date does.
        PrefsUtils.putString("tanshuiTime", TimeUtils.formatDate(System.currentTimeMillis() - DAY));
        assertFalse(TimeUtils.isCarbsUnlocked());
        PrefsUtils.putString("tanshuiTime", TimeUtils.formatDate(System.currentTimeMillis()));
        assertTrue(TimeUtils.isCarbsUnlocked());
        // Each unlock reads its own key: the carbs date leaves protein locked, and "BMITime"
        // unlocks BMI but not fat rate.
        assertFalse(TimeUtils.isProteinUnlocked());
        PrefsUtils.putString("BMITime", TimeUtils.formatDate(System.currentTimeMillis()));
        assertTrue(TimeUtils.isBmiUnlocked());
        assertFalse(TimeUtils.isFatRateUnlocked());
    }

    @Test
    public void keypadDropsLeadingZeroAndKeepsFourDigits() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // An empty view plus a digit gives that digit.
        assertEquals("5", TimeUtils.appendDigit(view, "5"));
        view.setText("0");
        // A lone "0" is replaced rather than giving "07".
        assertEquals("7", TimeUtils.appendDigit(view, "7"));
        view.setText("12");
        // A zero after other digits is kept.
        assertEquals("120", TimeUtils.appendDigit(view, "0"));
        view.setText("1234");
        // A fifth digit is refused and the four digits come back unchanged.
        assertEquals("1234", TimeUtils.appendDigit(view, "5"));
        assertEquals("123", TimeUtils.deleteDigit(view));
        view.setText("");
        // Deleting from empty text returns empty text rather than failing.
        assertEquals("", TimeUtils.deleteDigit(view));
    }
}
