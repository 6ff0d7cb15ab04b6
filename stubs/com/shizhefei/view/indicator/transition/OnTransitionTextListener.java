/*
 * Stand-in for com.shizhefei.view.indicator.transition.OnTransitionTextListener of the indicator
 * library, which no registry serves: gives a TextView tab the colour and size (sp) of its state.
 */
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

public class OnTransitionTextListener {
    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    /**
     * Switches at once, where the library blends colour and size along a swipe.
     */
    public void onTransition(View tab, boolean selected) {
        TextView textView = (TextView) tab;
        textView.setTextColor(selected ? selectColor : unSelectColor);
        textView.setTextSize(selected ? selectSize : unSelectSize);
    }
}
