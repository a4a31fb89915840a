/*
 * Robolectric tests that save a UserInfo profile through LitePal and compare CalorieCalculator's
 * daily need, macro grams and calorie gap with hand-worked values. Each expected number is the
 * worked result with its fraction dropped; for example, 1831.1 becomes 1831.
 */
package app.data.util;

import static org.junit.Assert.assertEquals;

import com.vr9.cv62.tvl.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalorieCalculatorTest {

    // BMR (Mifflin-St Jeor): man 70 kg, 175 cm, 30 years: 700 + 1093.75 - 150 + 5 = 1648;
    // woman 60 kg, 165 cm, 25 years: 600 + 1031.25 - 125 - 161 = 1345. Need = BMR / 0.9.
    private static UserInfo save(int sex, int target, int weeklyTarget) {
        UserInfo user = new UserInfo();
        user.setTime("2024-03-05");
        user.setSex(sex);
        // Sex 0 gets the man's measurements from the comment above and any other value gets the
        // woman's; target and weeklyTarget pass straight through.
        user.setWeight(sex == 0 ? 70 : 60);
        user.setHeight(sex == 0 ? 175 : 165);
        user.setAge(sex == 0 ? 30 : 25);
        user.setTarget(target);
        user.setWeeklyTarget(weeklyTarget);
        user.save();
        return user;
    }

    @Test
    public void noProfileMeansNoBudget() {
        // With no profile saved, the need is 0, so the gap is 0 - 300 + 50 = -250.
        assertEquals(0, CalorieCalculator.calculateDailyCalories());
        assertEquals(0, CalorieCalculator.calculateCarbGrams());
        assertEquals(-250, CalorieCalculator.calculateCalorieGap(300, 50f));
    }

    @Test
    public void healthyAndKetoKeepTheNeedAndSexSetsTheBmr() {
        UserInfo user = save(0, 1, 2);
        assertEquals(1831, CalorieCalculator.calculateDailyCalories()); // 1648 / 0.9
        // Saving the same object again must change what the calculator reads; here it switches to
        // the woman's profile.
        user.setSex(1);
        user.setWeight(60);
        user.setHeight(165);
        user.setAge(25);
        user.save();
        assertEquals(1494, CalorieCalculator.calculateDailyCalories()); // 1345 / 0.9
        // Target 3, which the macro test treats as keto, keeps the same need as target 1.
        user.setTarget(3);
        user.save();
        assertEquals(1494, CalorieCalculator.calculateDailyCalories());
    }

    @Test
    public void weeklyTargetSetsTheDeficitOrSurplus() {
        UserInfo user = save(0, 0, 0);
        // Target 0 subtracts and target 2 adds 275, 550 or 1100 for weekly targets 0, 1 and 2.
        int[] loss = {1556, 1281, 731};   // 1831.1 - 275 / 550 / 1100
        int[] gain = {2106, 2381, 2931};  // 1831.1 + 275 / 550 / 1100
        for (int weekly = 0; weekly < 3; weekly++) {
            user.setWeeklyTarget(weekly);
            user.setTarget(0);
            user.save();
            assertEquals(loss[weekly], CalorieCalculator.calculateDailyCalories());
            user.setTarget(2);
            user.save();
            assertEquals(gain[weekly], CalorieCalculator.calculateDailyCalories());
        }
    }

    @Test
    public void ketoSplitsMacros10_70_20AndOthers60_30_25() {
        UserInfo user = save(0, 1, 0);
        // Target 1 splits 60, 30 and 25 percent of 1831 over carbs, fat and protein; 274.65 grams
        // of carbs is expected as 274.
        assertEquals(274, CalorieCalculator.calculateCarbGrams());    // 1831 * 0.6 / 4
        assertEquals(61, CalorieCalculator.calculateFatGrams());      // 1831 * 0.3 / 9
        assertEquals(114, CalorieCalculator.calculateProteinGrams()); // 1831 * 0.25 / 4
        user.setTarget(3);
        user.save();
        // Target 3 switches the split to 10, 70 and 20 percent; for example, 45.775 grams of carbs
        // becomes 45.
        assertEquals(45, CalorieCalculator.calculateCarbGrams());     // 1831 * 0.1 / 4
        assertEquals(142, CalorieCalculator.calculateFatGrams());     // 1831 * 0.7 / 9
        assertEquals(91, CalorieCalculator.calculateProteinGrams());  // 1831 * 0.2 / 4
    }

    @Test
    public void gapIsTheNeedLessIntakePlusExercise() {
        save(0, 1, 0);
        assertEquals(951, CalorieCalculator.calculateCalorieGap(1000, 120.5f)); // 1831 - 1000 + 120.5
        // The gap goes negative when intake exceeds the need.
        assertEquals(-169, CalorieCalculator.calculateCalorieGap(2000, 0f));
    }
}
