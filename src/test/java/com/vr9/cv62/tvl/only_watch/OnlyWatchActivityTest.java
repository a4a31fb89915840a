/*
 * Opens OnlyWatchActivity without extras and taps its entries. It checks that two articles, the
 * about page and the connect button start the right activities, and it builds the started
 * activities from their intents to check what they show. ClickGuard.lastClickTime is reset before
 * each tap, so the fast-click guard lets every tap through.
 */
package com.vr9.cv62.tvl.only_watch;

import static com.vr9.cv62.tvl.Screens.click;
import static com.vr9.cv62.tvl.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.vr9.cv62.tvl.EveryDayImageContentActivity;
import com.vr9.cv62.tvl.EveryDayLongActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.util.ClickGuard;

@RunWith(RobolectricTestRunner.class)
public class OnlyWatchActivityTest {

    @Test
    public void browsingOpensTheArticlesTheAboutPageAndTheWayBack() {
        OnlyWatchActivity watch = Robolectric.buildActivity(OnlyWatchActivity.class).setup().get();
        // opened from home (not from the consent): the second header shows
        assertEquals(View.VISIBLE, watch.findViewById(R.id.cl_top_two).getVisibility());

        // taps further apart than the fast-click guard allows
        ClickGuard.lastClickTime = 0;
        click(watch, R.id.cl_function_one);
        Intent article = started(watch, EveryDayImageContentActivity.class);
        // Building the article activity from the started intent checks that the title and body it
        // shows come from what that intent carries.
        EveryDayImageContentActivity content = Robolectric.buildActivity(EveryDayImageContentActivity.class, article).setup().get();
        assertEquals("印度申奥被拒？理由十分尴尬！", content.tv_title.getText().toString());
        assertEquals(content.getString(R.string.three_fragment_detail_item1), content.tv_text.getText().toString());

        ClickGuard.lastClickTime = 0;
        click(watch, R.id.cl_function_six);
        Intent longPicture = started(watch, EveryDayLongActivity.class);
        // The long-picture entry passes a height extra of 6780, and building the activity from
        // that intent checks it starts with it.
        assertEquals(6780, longPicture.getIntExtra("height", 0));
        Robolectric.buildActivity(EveryDayLongActivity.class, longPicture).setup();

        ClickGuard.lastClickTime = 0;
        click(watch, R.id.tv_base);
        // started returns the intent that was launched, which is then used to build the about
        // page.
        Robolectric.buildActivity(OnlyAboutActivity.class, started(watch, OnlyAboutActivity.class)).setup();

        ClickGuard.lastClickTime = 0;
        click(watch, R.id.tv_connect);
        started(watch, SplashActivity.class);
        // The connect entry starts SplashActivity and also finishes the browsing screen.
        assertTrue(watch.isFinishing());
    }
}
