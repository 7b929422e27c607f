/*
 * Callback that receives the position of the image that was clicked.
 */
package com.obroro.sanzhanmao.listener;

public interface OnImageClickListener {
    void onImageClick(int position);
}
