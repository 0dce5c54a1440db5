/*
 * Pager that can freeze swipe input while still letting code change pages, and that fans page
 * events out to a plain list. The constructor registers one internal listener with ViewPager. That
 * listener forwards scroll, selection and scroll-state events to the entries of
 * mOnPageChangeListeners in list order. Both touch paths are gated by swipeEnabled.
 */
package com.torrenex.batterychargealarm.flow.define;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager whose swipe paging can be switched off (setSwipeEnabled(false)); pages then change
 * only through setCurrentItem. Page-change listeners may also be put straight into
 * mOnPageChangeListeners (the list may be created by the caller); every listener there gets each
 * page event.
 */
public class NoSwipeViewPager extends ViewPager {
    public boolean swipeEnabled = true;
    /**
     * Raw list, so any list type fits. Each entry must be an OnPageChangeListener, or the cast in
     * the forwarding loops throws ClassCastException. Null means events are not forwarded.
     */
    public List mOnPageChangeListeners;

    public NoSwipeViewPager(Context context) {
        this(context, null);
    }

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The super call registers the forwarder during construction, before
        // mOnPageChangeListeners can be set. That is why every callback reads the field again and
        // returns while it is null.
        super.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListeners == null) return;
                // Iterating a copy lets a listener add or remove entries during the callback
                // without a ConcurrentModificationException. Such changes take effect from the
                // next event.
                for (Object listener : new ArrayList(mOnPageChangeListeners)) {
                    ((OnPageChangeListener) listener).onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mOnPageChangeListeners == null) return;
                for (Object listener : new ArrayList(mOnPageChangeListeners)) {
                    ((OnPageChangeListener) listener).onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListeners == null) return;
                for (Object listener : new ArrayList(mOnPageChangeListeners)) {
                    ((OnPageChangeListener) listener).onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With swiping off, super is not called at all: the pager never steals touches from
        // children, and drags never reach ViewPager's paging logic.
        return swipeEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onTouchEvent(event);
    }
}
