/*
 * Click handler for the third weekly-rate option: it stores weekly target 2 on the activity and
 * leaves only the third of three icons visible.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.vr9.cv62.tvl.PersonCenterActivity;

public class PersonCenterWeeklyOneKgClick implements View.OnClickListener {
    public final PersonCenterActivity activity;
    public final ImageView firstTabIcon;
    public final ImageView secondTabIcon;
    public final ImageView thirdTabIcon;

    public PersonCenterWeeklyOneKgClick(PersonCenterActivity activity, ImageView firstTabIcon, ImageView secondTabIcon, ImageView thirdTabIcon) {
        this.activity = activity;
        this.firstTabIcon = firstTabIcon;
        this.secondTabIcon = secondTabIcon;
        this.thirdTabIcon = thirdTabIcon;
    }

    @Override
    public void onClick(View v) {
        // Pairs with the third icon; the other weekly handlers use 0 with the first and 1 with the
        // second, and each hides the other two.
        PersonCenterActivity.setWeeklyTarget(activity, 2);
        firstTabIcon.setVisibility(View.GONE);
        secondTabIcon.setVisibility(View.GONE);
        thirdTabIcon.setVisibility(View.VISIBLE);
    }
}
