/*
 * Click handler for the first goal option on the person-center screen: it marks only the first of
 * four icons as selected and stores target 0 on the activity.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.vr9.cv62.tvl.PersonCenterActivity;

public class PersonCenterFatLossClick implements View.OnClickListener {
    public final PersonCenterActivity activity;
    public final ImageView firstTabIcon;
    public final ImageView secondTabIcon;
    public final ImageView thirdTabIcon;
    public final ImageView fourthTabIcon;

    public PersonCenterFatLossClick(PersonCenterActivity activity, ImageView firstTabIcon, ImageView secondTabIcon, ImageView thirdTabIcon, ImageView fourthTabIcon) {
        this.activity = activity;
        this.firstTabIcon = firstTabIcon;
        this.secondTabIcon = secondTabIcon;
        this.thirdTabIcon = thirdTabIcon;
        this.fourthTabIcon = fourthTabIcon;
    }

    @Override
    public void onClick(View v) {
        firstTabIcon.setVisibility(View.VISIBLE);
        secondTabIcon.setVisibility(View.GONE);
        thirdTabIcon.setVisibility(View.GONE);
        fourthTabIcon.setVisibility(View.GONE);
        // The sibling handlers store 1 with the second icon and 2 with the third; all three shown
        // handlers hide the fourth icon, so only one mark is visible at a time.
        PersonCenterActivity.setTarget(activity, 0);
    }
}
