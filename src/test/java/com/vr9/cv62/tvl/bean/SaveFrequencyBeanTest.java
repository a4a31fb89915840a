/*
 * Checks that SaveFrequencyBean equality and hash code depend on the child text alone, with null
 * and empty children treated alike.
 */
package com.vr9.cv62.tvl.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SaveFrequencyBeanTest {

    @Test
    public void storedBeanIsFoundAmongTheItemsByChildAlone() {
        List<SaveFrequencyBean> monthItems = new ArrayList<>();
        for (int i = 0; i < 28; i++) {
            monthItems.add(new SaveFrequencyBean("month", String.valueOf(i + 1), false, i));
        }
        SaveFrequencyBean stored = new SaveFrequencyBean("week", "3", true, 9);
        // The month items hold children "1" to "28" at indexes 0 to 27. A week bean with child "3"
        // therefore matches index 2 although its other fields differ, and "29" matches none.
        assertEquals(2, monthItems.indexOf(stored));
        assertEquals(monthItems.get(2).hashCode(), stored.hashCode());
        assertEquals(-1, monthItems.indexOf(new SaveFrequencyBean("month", "29")));
    }

    @Test
    public void nullAndEmptyChildrenAreEqualButNotToText() {
        SaveFrequencyBean nullChild = new SaveFrequencyBean("everyday", null);
        SaveFrequencyBean emptyChild = new SaveFrequencyBean("everyday", "");
        SaveFrequencyBean text = new SaveFrequencyBean("everyday", "每天");
        assertEquals(nullChild, emptyChild);
        assertEquals(emptyChild, nullChild);
        assertEquals(nullChild.hashCode(), emptyChild.hashCode());
        assertNotEquals(nullChild, text);
        assertNotEquals(text, nullChild);
        // A bean never equals a plain String with the same text, nor null.
        assertNotEquals(text, "每天");
        assertNotEquals(text, null);
    }
}
