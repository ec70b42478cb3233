package ru.elvalia.remainder.ui.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose paging by touch can be switched off; pages can still be selected in code.
 */
public class CustomViewPager extends ViewPager {

    private boolean isEnabledSwipe = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnabledSwipe(boolean enabledSwipe) {
        isEnabledSwipe = enabledSwipe;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isEnabledSwipe && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isEnabledSwipe && super.onInterceptTouchEvent(event);
    }
}
