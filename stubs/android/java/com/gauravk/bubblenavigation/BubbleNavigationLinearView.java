// Stand-in for BubbleNavigation's BubbleNavigationLinearView (com.gauravk.bubblenavigation), written from this app's callers.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the BubbleToggleView children declared in XML. A tap makes that item active and tells the
 * listener; the first item starts active. The active item gets twice the width of the others.
 */
public class BubbleNavigationLinearView extends LinearLayout {
    private final List<BubbleToggleView> items = new ArrayList<>();
    private BubbleNavigationChangeListener navigationChangeListener;

    public BubbleNavigationLinearView(Context context) {
        this(context, null);
    }

    public BubbleNavigationLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BubbleToggleView) {
                final int position = items.size();
                items.add((BubbleToggleView) child);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentActiveItem(position);
                        if (navigationChangeListener != null) {
                            navigationChangeListener.onNavigationChanged(v, position);
                        }
                    }
                });
            }
        }
        setCurrentActiveItem(0);
    }

    public void setNavigationChangeListener(BubbleNavigationChangeListener navigationChangeListener) {
        this.navigationChangeListener = navigationChangeListener;
    }

    /** Makes the item at position active without telling the listener. */
    public void setCurrentActiveItem(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            BubbleToggleView item = items.get(i);
            item.setActive(i == position);
            item.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, i == position ? 2f : 1f));
        }
    }

    public void setTypeface(Typeface typeface) {
        for (BubbleToggleView item : items) {
            item.setTitleTypeface(typeface);
        }
    }

    /** Shows value as the badge of the item at position; null hides it. */
    public void setBadgeValue(int position, String value) {
        if (position >= 0 && position < items.size()) {
            items.get(position).setBadge(value);
        }
    }
}
