// Stand-in for BubbleNavigation's BubbleNavigationChangeListener (com.gauravk.bubblenavigation), written from this app's callers.
package com.gauravk.bubblenavigation.listener;

import android.view.View;

/**
 * Told when the user taps an item of the navigation bar.
 */
public interface BubbleNavigationChangeListener {
    void onNavigationChanged(View view, int position);
}
