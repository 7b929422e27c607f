/*
 * Binds a list of game account listings to cards. Each card shows the seller's avatar and
 * nickname, the price, the description, the wait time, the system, the account type, the server
 * area and up to three thumbnails. Tapping a card opens DetailActivity with that listing's id
 * under GAME_ACCOUNT_ID. refresh copies new data into the list object given to the constructor,
 * and that object is the adapter's only backing store.
 */
package com.obroro.sanzhanmao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.activity.DetailActivity;
import com.obroro.sanzhanmao.base.BaseRecycleViewHolder;
import com.obroro.sanzhanmao.model.GameAccountDTO;
import com.obroro.sanzhanmao.utils.CloudImageUtils;

import java.util.List;

/**
 * 客户端list页面的适配器
 */
public class AccountAdapter extends RecyclerView.Adapter {

    /**
     * refresh mutates this list in place. The constructor keeps the caller's list rather than a
     * copy, so both see the same contents.
     */
    private List<GameAccountDTO> gameAccountDTOList;

    public AccountAdapter(List<GameAccountDTO> gameAccountDTOList) {
        this.gameAccountDTOList = gameAccountDTOList;
    }

    /**
     * Clears and refills the held list, then redraws every row. For example, a refresh with 5
     * items after 10 leaves getItemCount at 5.
     */
    public void refresh(List<GameAccountDTO> gameAccountDTOList) {
        this.gameAccountDTOList.clear();
        this.gameAccountDTOList.addAll(gameAccountDTOList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_game_account, parent, false);
        return new BaseRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The views are looked up by id on every bind rather than cached.
        GameAccountDTO gameAccountDTO = gameAccountDTOList.get(position);
        ImageView ivUserAvatar = holder.itemView.findViewById(R.id.ivUserAvatar);
        ImageView ivImage1 = holder.itemView.findViewById(R.id.iv1);
        ImageView ivImage2 = holder.itemView.findViewById(R.id.iv2);
        ImageView ivImage3 = holder.itemView.findViewById(R.id.iv3);
        TextView tvNickName = holder.itemView.findViewById(R.id.tvNickName);
        TextView tvPrice = holder.itemView.findViewById(R.id.tvPrice);
        TextView tvDescription = holder.itemView.findViewById(R.id.tvDescription);
        TextView tvWaitTime = holder.itemView.findViewById(R.id.tvWaitTime);
        TextView tvAccountInfo = holder.itemView.findViewById(R.id.tvAccountInfo);
        tvNickName.setText(gameAccountDTO.getGameAccountUser().getNickName());
        // The price is divided as an int, so anything below 100 is dropped: 12345 shows as ¥123.
        tvPrice.setText("¥" + gameAccountDTO.getPrice().intValue()/100);
        tvDescription.setText(gameAccountDTO.getDescription());
        tvWaitTime.setText("大跨CD · " + gameAccountDTO.getWaitTime() + "天");
        tvAccountInfo.setText(gameAccountDTO.getSystem() + " · " + gameAccountDTO.getAccountType() + " · " + gameAccountDTO.getServiceArea());
        // The listener is set on every bind, so a recycled card opens the listing it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("GAME_ACCOUNT_ID",gameAccountDTO.getGameAccountId());
                context.startActivity(intent);
            }
        });
        // Each of the three slots takes the matching URL as a 500 by 500 thumbnail. A slot with no
        // URL is cleared, so a recycled card does not keep a previous listing's picture. With two
        // URLs, slots 1 and 2 load and slot 3 is cleared.
        if (gameAccountDTO.getImageUrls().size() > 0) {
            String imageUrl = gameAccountDTO.getImageUrls().get(0);
            imageUrl = CloudImageUtils.getThumbnailUrl(imageUrl, 500, 500);
            Glide.with(holder.itemView).load(imageUrl).transition(DrawableTransitionOptions.withCrossFade()).into(ivImage1);
        } else {
            Glide.with(holder.itemView).clear(ivImage1);
        }
        if (gameAccountDTO.getImageUrls().size() > 1) {
            String imageUrl = gameAccountDTO.getImageUrls().get(1);
            imageUrl = CloudImageUtils.getThumbnailUrl(imageUrl, 500, 500);
            Glide.with(holder.itemView).load(imageUrl).transition(DrawableTransitionOptions.withCrossFade()).into(ivImage2);
        } else {
            Glide.with(holder.itemView).clear(ivImage2);
        }
        if (gameAccountDTO.getImageUrls().size() > 2) {
            String imageUrl = gameAccountDTO.getImageUrls().get(2);
            imageUrl = CloudImageUtils.getThumbnailUrl(imageUrl, 500, 500);
            Glide.with(holder.itemView).load(imageUrl).transition(DrawableTransitionOptions.withCrossFade()).into(ivImage3);
        } else {
            Glide.with(holder.itemView).clear(ivImage3);
        }
        // The seller's avatar is reloaded on every bind and cropped to a circle.
        Glide.with(holder.itemView)
                .load(gameAccountDTO.getGameAccountUser().getAvatarUrl())
                .circleCrop()
                .transition(DrawableTransitionOptions.withCrossFade()).into(ivUserAvatar);
    }

    @Override
    public int getItemCount() {
        return gameAccountDTOList.size();
    }
}
