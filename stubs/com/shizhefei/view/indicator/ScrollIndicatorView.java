/*
 * Stand-in for com.shizhefei.view.indicator.ScrollIndicatorView of the indicator library, which no
 * registry serves: a row of the tabs that IndicatorViewPager makes from its adapter, each styled
 * by the OnTransitionTextListener, with the ColorBar drawn under the selected one.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends LinearLayout {
    private OnTransitionTextListener transitionListener;
    private ColorBar scrollBar;
    private int currentItem;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTransitionListener(OnTransitionTextListener transitionListener) {
        this.transitionListener = transitionListener;
        setCurrentItem(currentItem);
    }

    public void setScrollBar(ColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        for (int i = 0; i < getChildCount() && transitionListener != null; i++) {
            transitionListener.onTransition(getChildAt(i), i == item);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(currentItem);
        if (scrollBar != null && tab != null) {
            scrollBar.draw(canvas, tab.getLeft(), tab.getRight(), getHeight());
        }
    }
}
