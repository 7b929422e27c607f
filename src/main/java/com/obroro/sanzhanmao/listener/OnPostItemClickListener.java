/*
 * Callback that receives the post whose list item was clicked.
 */
package com.obroro.sanzhanmao.listener;

import com.obroro.sanzhanmao.model.PostDTO;

public interface OnPostItemClickListener {
    void onPostClick(PostDTO postDTO);
}
