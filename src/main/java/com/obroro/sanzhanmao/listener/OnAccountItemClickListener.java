/*
 * Callback that receives the game account whose list item was clicked.
 */
package com.obroro.sanzhanmao.listener;

import com.obroro.sanzhanmao.model.GameAccountDTO;

public interface OnAccountItemClickListener {
    void onClick(GameAccountDTO gameAccount);
}
