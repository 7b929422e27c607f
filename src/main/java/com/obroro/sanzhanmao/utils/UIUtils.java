package com.obroro.sanzhanmao.utils;

import androidx.recyclerview.widget.RecyclerView;

public class UIUtils {

    /**
     * True when the list shows its last pixel, that is it cannot scroll further down.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }
}
