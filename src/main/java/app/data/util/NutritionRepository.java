package app.data.util;

import com.vr9.cv62.tvl.bean.NutritionInfo;

import org.litepal.LitePal;

import java.util.List;

/**
 * 每日营养记录查询
 */
public class NutritionRepository {

    /**
     * The day's NutritionInfo rows by their time key (yyyy-MM-dd); an empty list when the day has
     * no record.
     */
    public static List<NutritionInfo> findByDate(String date) {
        // Exact string match: 2026-3-5 will not find rows stored as 2026-03-05.
        return LitePal.where("time = ?", date).find(NutritionInfo.class);
    }
}
