/*
 * Turns the first stored UserInfo record into a daily calorie target and splits that target into
 * carbohydrate, fat and protein grams. Each public method reads the record itself through
 * LitePal.findFirst, so results follow whatever is stored at call time, and every method returns 0
 * when no record exists. calculateCalorieGap repeats the target computation of
 * calculateDailyCalories and offsets it by what was eaten and burned. The three gram methods call
 * calculateDailyCalories and then read the record again to choose their percentages.
 */
package app.data.util;

import com.vr9.cv62.tvl.bean.UserInfo;

import org.litepal.LitePal;

/**
 * 饮食热量计算器
 * 负责营养摄入、热量消耗和热量缺口计算
 */
public class CalorieCalculator {
    /**
     * 计算每日热量需求
     */
    public static int calculateDailyCalories() {
        int bmr = 0;
        int calorieNeed = 0;
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        if (userInfo != null) {
            // 计算基础代谢率
            if (userInfo.getSex() == 0) {
                // Base rate from weight, height and age, plus 5 for sex 0 and minus 161 otherwise,
                // truncated to int. Example: weight 60, height 170, age 30, sex 0 gives 600 +
                // 1062.5 - 150 + 5 = 1517.5, stored as 1517.
                bmr = (int) ((10.0f * userInfo.getWeight()) + (6.25f * userInfo.getHeight()) - (5.0f * userInfo.getAge()) + 5.0f);
            } else {
                bmr = (int) ((10.0f * userInfo.getWeight()) + (6.25f * userInfo.getHeight()) - (5.0f * userInfo.getAge()) - 161.0f);
            }

            // 根据减/增和减/增周目标计算摄入热量
            if (userInfo.getTarget() == 1 || userInfo.getTarget() == 3) {
                // Targets 1 and 3 keep the base divided by 0.9 with no adjustment; target 0
                // subtracts and every other target adds 275, 550 or 1100 for weekly target 0, 1 or
                // any other value. Example: 1517 / 0.9 is about 1685.6, so target 0 with weekly
                // target 1 gives 1135.6, truncated to 1135.
                calorieNeed = (int) ((0 + bmr) / 0.9f);
            } else if (userInfo.getTarget() == 0) {
                if (userInfo.getWeeklyTarget() == 0) {
                    calorieNeed = (int) ((0 + bmr) / 0.9f - 275.0);
                } else if (userInfo.getWeeklyTarget() == 1) {
                    calorieNeed = (int) ((0 + bmr) / 0.9f - 550.0);
                } else {
                    calorieNeed = (int) ((0 + bmr) / 0.9f - 1100);
                }
            } else {
                if (userInfo.getWeeklyTarget() == 0) {
                    calorieNeed = (int) ((0 + bmr) / 0.9f + 275.0);
                } else if (userInfo.getWeeklyTarget() == 1) {
                    calorieNeed = (int) ((0 + bmr) / 0.9f + 550.0);
                } else {
                    calorieNeed = (int) ((0 + bmr) / 0.9f + 1100);
                }
            }
        }
        return calorieNeed;
    }

    /**
     * 计算热量缺口（还可以吃多少）
     * @param consumedCalories 今日已摄入热量
     * @param burnedCalories 运动消耗热量
     * @return 热量缺口(kcal)
     */
    public static int calculateCalorieGap(int consumedCalories, float burnedCalories) {
        int calorieNeed = 0;
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        if (userInfo != null) {
            int bmr = 0;
            // 计算基础代谢率
            if (userInfo.getSex() == 0) {
                bmr = (int) ((10.0f * userInfo.getWeight()) + (6.25f * userInfo.getHeight()) - (5.0f * userInfo.getAge()) + 5.0f);
            } else {
                bmr = (int) ((10.0f * userInfo.getWeight()) + (6.25f * userInfo.getHeight()) - (5.0f * userInfo.getAge()) - 161.0f);
            }

            // 根据减/增和减/增周目标计算摄入热量
            if (userInfo.getTarget() == 1 || userInfo.getTarget() == 3) {
                calorieNeed = (int) ((0 + bmr) / 0.9f);
            } else if (userInfo.getTarget() == 0) {
                if (userInfo.getWeeklyTarget() == 0) {
                    calorieNeed = (int) ((0 + bmr) / 0.9f - 275.0);
                } else if (userInfo.getWeeklyTarget() == 1) {
                    calorieNeed = (int) ((0 + bmr) / 0.9f - 550.0);
                } else {
                    calorieNeed = (int) ((0 + bmr) / 0.9f - 1100);
                }
            } else {
                if (userInfo.getWeeklyTarget() == 0) {
                    calorieNeed = (int) ((0 + bmr) / 0.9f + 275.0);
                } else if (userInfo.getWeeklyTarget() == 1) {
                    calorieNeed = (int) ((0 + bmr) / 0.9f + 550.0);
                } else {
                    calorieNeed = (int) ((0 + bmr) / 0.9f + 1100);
                }
            }
        }
        
        // The float sum is truncated toward zero, so a gap of -0.5 reports 0. Example: need 1135,
        // eaten 800, burned 120.5 gives 455.5, returned as 455.
        return (int) (calorieNeed - consumedCalories + burnedCalories);
    }

    /**
     * 计算碳水化合物需要克数
     * 单位：g
     */
    public static int calculateCarbGrams() {
        // Takes the calorie target from calculateDailyCalories; with no record both that call and
        // this method yield 0.
        float weight = calculateDailyCalories();
        int carbGrams = 0;
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        if (userInfo != null) {
            if (userInfo.getTarget() == 3) {
                // Target 3 takes 10 percent of calories, others 60 percent, at 4 kcal per gram.
                // Example: 2000 kcal at 60 percent gives 1200 / 4 = 300 g.
                carbGrams = (int) ((weight * 0.1f) / 4f);
            } else {
                carbGrams = (int) ((weight * 0.60f) / 4f);
            }
        }
        return carbGrams;
    }

    /**
     * 计算脂肪需要克数
     * 单位：g
     */
    public static int calculateFatGrams() {
        float weight = calculateDailyCalories();
        int fatGrams = 0;
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        if (userInfo != null) {
            if (userInfo.getTarget() == 3) {
                // Fat uses 9 kcal per gram: target 3 takes 70 percent, others 30 percent, so 2000
                // kcal gives 600 / 9 = 66.7, truncated to 66 g.
                fatGrams = (int) ((weight * 0.7f) / 9f);
            } else {
                fatGrams = (int) ((weight * 0.30f) / 9f);
            }
        }
        return fatGrams;
    }

    /**
     * 计算蛋白质需要克数
     * 单位：g
     */
    public static int calculateProteinGrams() {
        float weight = calculateDailyCalories();
        int proteinGrams = 0;
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        if (userInfo != null) {
            if (userInfo.getTarget() == 3) {
                // Target 3 takes 20 percent, others 25 percent, at 4 kcal per gram, so 2000 kcal
                // gives 500 / 4 = 125 g.
                proteinGrams = (int) ((weight * 0.2f) / 4f);
            } else {
                proteinGrams = (int) ((weight * 0.25f) / 4f);
            }

        }
        return proteinGrams;
    }
}
