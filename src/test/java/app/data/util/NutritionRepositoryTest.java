/*
 * Robolectric tests of NutritionInfo rows stored through LitePal, one row per day string in time.
 * NutritionRepository.findByDate must return only that day's rows, and updateAll and saveOrUpdate,
 * called on a time condition as the app's screens do, must change only that day's row. The last
 * test checks that UserInfo stays a single profile row.
 */
package app.data.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NutritionRepositoryTest {

    /**
     * Saves one day's row with the given intake and water JSON; all other fields keep their
     * defaults.
     */
    private static NutritionInfo day(String time, int intakeCals, String water) {
        NutritionInfo info = new NutritionInfo();
        info.setTime(time);
        info.setIntakeCals(intakeCals);
        info.setWater(water);
        info.save();
        return info;
    }

    @Test
    public void findsTheDayByItsKeyOnly() {
        day("2024-03-04", 1200, null);
        day("2024-03-05", 800, null);

        List<NutritionInfo> list = NutritionRepository.findByDate("2024-03-05");
        assertEquals(1, list.size());
        assertEquals(800, list.get(0).getIntakeCals());
        assertTrue(NutritionRepository.findByDate("2024-03-06").isEmpty());
        // the key is a value, not SQL
        assertTrue(NutritionRepository.findByDate("x' or '1'='1").isEmpty());
    }

    @Test
    public void updateAllWritesTheChangedJsonToThatDayAndKeepsTheRest() {
        day("2024-03-04", 1200, "[{\"number\":200,\"time\":\"08:00\"}]");
        day("2024-03-05", 800, "[{\"number\":300,\"time\":\"09:00\"}]");

        // as WaterActivity.saveRecord: the day's row, a new water list, updateAll on its time
        NutritionInfo info = NutritionRepository.findByDate("2024-03-05").get(0);
        info.setWater("[{\"number\":300,\"time\":\"09:00\"},{\"number\":250,\"time\":\"12:00\"}]");
        info.setDailyWater(550);
        // Exactly one row has that time, and fields left untouched, such as intake, keep their
        // saved values.
        assertEquals(1, info.updateAll("time=?", info.getTime()));

        NutritionInfo saved = NutritionRepository.findByDate("2024-03-05").get(0);
        assertEquals(info.getWater(), saved.getWater());
        assertEquals(550, saved.getDailyWater());
        assertEquals(800, saved.getIntakeCals());
        NutritionInfo other = NutritionRepository.findByDate("2024-03-04").get(0);
        assertEquals("[{\"number\":200,\"time\":\"08:00\"}]", other.getWater());
        // The other day's row keeps its water list and the default daily water of 0.
        assertEquals(0, other.getDailyWater());
    }

    @Test
    public void saveOrUpdateRewritesThatDayEvenToZeroAndAddsNoRow() {
        day("2024-03-04", 1200, null);
        NutritionInfo info = day("2024-03-05", 800, null);

        // as HomeFragment after the day's last food is swiped away
        info.setBreakFast("[]");
        info.setIntakeCals(0);
        // The condition matches the existing row, so that row is rewritten with the zero intake
        // and no second row is added.
        info.saveOrUpdate("time=?", info.getTime());

        List<NutritionInfo> list = NutritionRepository.findByDate("2024-03-05");
        assertEquals(1, list.size());
        assertEquals("[]", list.get(0).getBreakFast());
        assertEquals(0, list.get(0).getIntakeCals());
        assertEquals(1200, NutritionRepository.findByDate("2024-03-04").get(0).getIntakeCals());
    }

    @Test
    public void weightSavedOnAnotherDayUpdatesTheOneProfile() {
        UserInfo user = new UserInfo();
        user.setTime("2024-01-01");
        user.setWeight(70);
        user.save();

        // as BodyIndexActivity: today's weight, saveOrUpdate on today's date
        UserInfo first = LitePal.findFirst(UserInfo.class);
        first.setWeight(68.5f);
        // The condition names a day no row has, yet the already saved object is updated in place
        // rather than a second profile row being inserted.
        first.saveOrUpdate("time=?", "2024-03-05");

        assertEquals(1, LitePal.findAll(UserInfo.class).size());
        assertEquals(68.5f, LitePal.findFirst(UserInfo.class).getWeight(), 0);
    }
}
