/*
 * Click handler for the second weekly-rate option: it stores weekly target 1 on the activity and
 * shows only the second of three icons.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.vr9.cv62.tvl.PersonCenterActivity;

public class PersonCenterWeeklyHalfKgClick implements View.OnClickListener {
    public final PersonCenterActivity activity;
    public final ImageView firstTabIcon;
    public final ImageView secondTabIcon;
    public final ImageView thirdTabIcon;

    public PersonCenterWeeklyHalfKgClick(PersonCenterActivity activity, ImageView firstTabIcon, ImageView secondTabIcon, ImageView thirdTabIcon) {
        this.activity = activity;
        this.firstTabIcon = firstTabIcon;
        this.secondTabIcon = secondTabIcon;
        this.thirdTabIcon = thirdTabIcon;
    }

    @Override
    public void onClick(View v) {
        // The weekly handlers pair target 0, 1 and 2 with the first, second and third icons, so
        // exactly one icon is marked.
        PersonCenterActivity.setWeeklyTarget(activity, 1);
        firstTabIcon.setVisibility(View.GONE);
        secondTabIcon.setVisibility(View.VISIBLE);
        thirdTabIcon.setVisibility(View.GONE);
    }
}
