/*
 * Click handler for the second goal option on the person-center screen: it shows only the second
 * of four icons and stores target 1 on the activity.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.vr9.cv62.tvl.PersonCenterActivity;

public class PersonCenterHealthyClick implements View.OnClickListener {
    public final PersonCenterActivity activity;
    public final ImageView firstTabIcon;
    public final ImageView secondTabIcon;
    public final ImageView thirdTabIcon;
    public final ImageView fourthTabIcon;

    public PersonCenterHealthyClick(PersonCenterActivity activity, ImageView firstTabIcon, ImageView secondTabIcon, ImageView thirdTabIcon, ImageView fourthTabIcon) {
        this.activity = activity;
        this.firstTabIcon = firstTabIcon;
        this.secondTabIcon = secondTabIcon;
        this.thirdTabIcon = thirdTabIcon;
        this.fourthTabIcon = fourthTabIcon;
    }

    @Override
    public void onClick(View v) {
        firstTabIcon.setVisibility(View.GONE);
        secondTabIcon.setVisibility(View.VISIBLE);
        thirdTabIcon.setVisibility(View.GONE);
        fourthTabIcon.setVisibility(View.GONE);
        // The value 1 pairs with the second icon, just as 0 pairs with the first and 2 with the
        // third; the other handlers hide this icon again when chosen.
        PersonCenterActivity.setTarget(activity, 1);
    }
}
