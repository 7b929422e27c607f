/*
 * Lists game accounts in item_other_account rows, one per list element, with a thumbnail, price,
 * description and a system, type and area line. There are no caller hooks: a tap opens
 * DetailActivity with the account id, and only for accounts whose own state is 1.
 */
package com.obroro.sanzhanmao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.activity.DetailActivity;
import com.obroro.sanzhanmao.base.BaseRecycleViewHolder;
import com.obroro.sanzhanmao.model.GameAccountDTO;
import com.obroro.sanzhanmao.utils.CloudImageUtils;

import java.util.List;

public class OtherAccountAdapter extends RecyclerView.Adapter {

    /**
     * Indexed directly by position and held by reference; getItemCount reads its size, so it must
     * be non-null.
     */
    private List<GameAccountDTO> gameAccountDTOList;

    public OtherAccountAdapter(List<GameAccountDTO> gameAccountDTOList) {
        this.gameAccountDTOList = gameAccountDTOList;
    }

    public List<GameAccountDTO> getGameAccountDTOList() {
        return gameAccountDTOList;
    }

    /**
     * Swaps the reference without notifying, so rows only change once the caller notifies the
     * adapter.
     */
    public void setGameAccountDTOList(List<GameAccountDTO> gameAccountDTOList) {
        this.gameAccountDTOList = gameAccountDTOList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every row uses one layout, so viewType is ignored.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_account, parent, false);
        return new BaseRecycleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GameAccountDTO gameAccountDTO = gameAccountDTOList.get(position);

        // A null account returns before any view in the row is set.
        if (gameAccountDTO == null) {
            return;
        }

        ImageView ivAccount = holder.itemView.findViewById(R.id.ivAccount);

        // An account with a null or empty image list shows no picture, not that of an earlier row.
        if (gameAccountDTO.getImageUrls() == null || gameAccountDTO.getImageUrls().size() <= 0) {
            Glide.with(holder.itemView).clear(ivAccount);
        } else {
            String image = gameAccountDTO.getImageUrls().get(0);
            // Only the first image is shown, as a 500 by 500 thumbnail URL center-cropped to fill
            // the view.
            String thumbnailUrl = CloudImageUtils.getThumbnailUrl(image, 500, 500);

            Glide.with(holder.itemView)
                    .load(thumbnailUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .into(ivAccount);
        }

        TextView tvPrice = holder.itemView.findViewById(R.id.tvPrice);
        TextView tvDescription = holder.itemView.findViewById(R.id.tvDescription);
        TextView tvAccountInfo = holder.itemView.findViewById(R.id.tvAccountInfo);

        // getPrice() / 100 is computed before the concatenation, so the quotient is appended after
        // the currency sign.
        tvPrice.setText("¥" + gameAccountDTO.getPrice() / 100);
        tvDescription.setText(gameAccountDTO.getDescription());
        tvAccountInfo.setText(gameAccountDTO.getSystem() + " · " + gameAccountDTO.getAccountType() + " · " + gameAccountDTO.getServiceArea());

        // Every row gets a listener, so rows in other states still take the tap but do nothing;
        // the state is read from the captured account when the tap happens, not at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gameAccountDTO.getState() == 1) { //只有状态为 1 的小号才可以点击进入详情
                    Context context = view.getContext();
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("GAME_ACCOUNT_ID", gameAccountDTO.getGameAccountId());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return gameAccountDTOList.size();
    }
}
