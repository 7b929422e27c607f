/*
 * Callback that tells the listener whether to enter or leave full screen.
 */
package com.obroro.sanzhanmao.listener;

public interface OnFullScreenClickListener {
    void setFullscreen(boolean fullscreen);
}
