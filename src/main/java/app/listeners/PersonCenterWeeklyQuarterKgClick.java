/*
 * Click handler for the first weekly-rate option: it stores weekly target 0 on the activity and
 * shows only the first of three icons.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.vr9.cv62.tvl.PersonCenterActivity;

public class PersonCenterWeeklyQuarterKgClick implements View.OnClickListener {
    public final PersonCenterActivity activity;
    public final ImageView firstTabIcon;
    public final ImageView secondTabIcon;
    public final ImageView thirdTabIcon;

    public PersonCenterWeeklyQuarterKgClick(PersonCenterActivity activity, ImageView firstTabIcon, ImageView secondTabIcon, ImageView thirdTabIcon) {
        this.activity = activity;
        this.firstTabIcon = firstTabIcon;
        this.secondTabIcon = secondTabIcon;
        this.thirdTabIcon = thirdTabIcon;
    }

    @Override
    public void onClick(View v) {
        // Value 0 matches the first icon, following the same index-to-icon scheme the second and
        // third weekly handlers use with 1 and 2.
        PersonCenterActivity.setWeeklyTarget(activity, 0);
        firstTabIcon.setVisibility(View.VISIBLE);
        secondTabIcon.setVisibility(View.GONE);
        thirdTabIcon.setVisibility(View.GONE);
    }
}
