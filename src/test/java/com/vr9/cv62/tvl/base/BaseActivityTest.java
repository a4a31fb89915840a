/*
 * Pins the window of BaseActivity.isFastClick by setting ClickGuard.lastClickTime directly: a call
 * right after another is fast, and one 600 ms after the last is not.
 */
package com.vr9.cv62.tvl.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.data.util.ClickGuard;

public class BaseActivityTest {

    @Test
    public void aSecondTapWithinHalfASecondIsFast() {
        ClickGuard.lastClickTime = 0;
        assertFalse(BaseActivity.isFastClick());
        assertTrue(BaseActivity.isFastClick());

        ClickGuard.lastClickTime = System.currentTimeMillis() - 600;
        assertFalse(BaseActivity.isFastClick());
    }
}
