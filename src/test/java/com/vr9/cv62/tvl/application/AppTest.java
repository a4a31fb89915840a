/*
 * Checks that the App singleton is the Robolectric application object. It also checks that
 * queryOaid, which starts with oaidQueried false, sets it true and stores "error" under the oaid_
 * preference key when the device supplies no identifier.
 */
package com.vr9.cv62.tvl.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void configIsReadyWithErrorOaidWhenTheDeviceHasNone() {
        App app = App.getInstanceSync();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertFalse(app.oaidQueried);

        app.queryOaid();

        assertTrue(app.oaidQueried);
        assertEquals("error", PrefsUtils.getString("oaid_", ""));
    }
}
