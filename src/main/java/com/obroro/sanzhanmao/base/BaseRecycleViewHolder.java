package com.obroro.sanzhanmao.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain holder over an item view; adapters look their views up through itemView.
 */
public class BaseRecycleViewHolder extends RecyclerView.ViewHolder {

    public BaseRecycleViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
