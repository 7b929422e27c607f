/*
 * Binds a list of PlateDTO entries into rows inflated from item_plate. Each row shows the plate's
 * name, description, heat value and a circle-cropped icon loaded through Glide, and a tap on the
 * row hands that row's PlateDTO to the click listener.
 */
package com.obroro.sanzhanmao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.base.BaseRecycleViewHolder;
import com.obroro.sanzhanmao.listener.OnPlateItemClickListener;
import com.obroro.sanzhanmao.model.PlateDTO;

import java.util.List;

public class PlateAdapter extends RecyclerView.Adapter {

    /**
     * The list is kept as passed, not copied. getItemCount and onBindViewHolder read it each time
     * they run, so the adapter must be notified after the caller changes it.
     */
    private List<PlateDTO> plateDTOS;
    /**
     * May be null, in which case row taps do nothing.
     */
    private OnPlateItemClickListener listener;

    public PlateAdapter(List<PlateDTO> plateDTOS, OnPlateItemClickListener listener) {
        this.plateDTOS = plateDTOS;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still gives the row its layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plate, parent, false);
        return new BaseRecycleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlateDTO plateDTO = plateDTOS.get(position);
        // The holder stores no view references, so each bind looks the views up again on the row.
        ImageView ivPlateAvatar = holder.itemView.findViewById(R.id.ivPlateAvatar);
        TextView tvPlateName = holder.itemView.findViewById(R.id.tvPlateName);
        TextView tvHeat = holder.itemView.findViewById(R.id.tvHeat);
        TextView tvDescription = holder.itemView.findViewById(R.id.tvDescription);
        tvPlateName.setText(plateDTO.getName());
        tvDescription.setText(plateDTO.getDescription());
        // Concatenating with "" makes the heat value a string, so setText shows it as text rather
        // than treating a number as a resource id.
        tvHeat.setText("" + plateDTO.getHeat());

        Glide.with(holder.itemView)
                .load(plateDTO.getIconUrl())
                .circleCrop()
                .into(ivPlateAvatar);

        // Setting a new listener on every bind replaces the old one, so a recycled row reports the
        // post now bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPlateClick(plateDTO);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return plateDTOS.size();
    }
}
