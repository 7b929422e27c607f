/*
 * Callback that receives the plate whose list item was clicked.
 */
package com.obroro.sanzhanmao.listener;

import com.obroro.sanzhanmao.model.PlateDTO;

public interface OnPlateItemClickListener {
    void onPlateClick(PlateDTO plate);
}
