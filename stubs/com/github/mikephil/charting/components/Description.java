// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.components.Description: the text a
// chart draws in its lower right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    /**
     * Empty here; the library's default text is "Description Label".
     */
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
