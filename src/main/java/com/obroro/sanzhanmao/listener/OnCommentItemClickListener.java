/*
 * Callback for comment rows: one method asks to see more of a comment, the other reports a click
 * on it.
 */
package com.obroro.sanzhanmao.listener;

import com.obroro.sanzhanmao.model.SimpleUserDTO;

public interface OnCommentItemClickListener {
    void lookMore(Integer commentId);

    void onCommentClick(Integer commentId, SimpleUserDTO receiver, String userName, Integer position);
}
