/*
 * Shows a flat list of game accounts, one item_my_account row per element, with a thumbnail,
 * price, description and a system, type and area line. The edit and more controls get
 * caller-supplied listeners and carry the account id as a tag, but their operation bar is hidden
 * on every bind. Tapping a row hands the account to the item listener if one is set, and otherwise
 * opens DetailActivity directly. The edit and more listeners are read at bind time, while the item
 * listener is read at tap time.
 */
package com.obroro.sanzhanmao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.activity.DetailActivity;
import com.obroro.sanzhanmao.base.BaseRecycleViewHolder;
import com.obroro.sanzhanmao.listener.OnAccountItemClickListener;
import com.obroro.sanzhanmao.model.GameAccountDTO;
import com.obroro.sanzhanmao.utils.CloudImageUtils;

import java.util.ArrayList;
import java.util.List;

public class IMAccountAdapter extends RecyclerView.Adapter {
    private List<String> operatorList;

    /**
     * Indexed directly by position and held by reference.
     */
    private List<GameAccountDTO> gameAccountDTOList;

    private View.OnClickListener editClickListener;
    private View.OnClickListener moreClickListener;

    private OnAccountItemClickListener itemClickListener;

    public IMAccountAdapter(List<GameAccountDTO> gameAccountDTOList) {
        this.operatorList = new ArrayList<>();
        this.gameAccountDTOList = gameAccountDTOList;
    }

    public void setItemClickListener(OnAccountItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setEditClickListener(View.OnClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    public void setMoreClickListener(View.OnClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_account, parent, false);
        return new BaseRecycleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GameAccountDTO gameAccountDTO = gameAccountDTOList.get(position);

        // A null account returns before any view in the row is set.
        if (gameAccountDTO == null) {
            return;
        }

        LinearLayout llOperation = holder.itemView.findViewById(R.id.llOperation);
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

        TextView tvEdit = holder.itemView.findViewById(R.id.tvEdit);
        TextView tvMore = holder.itemView.findViewById(R.id.tvMore);

        // getPrice() / 100 is computed before the concatenation, as precedence requires.
        tvPrice.setText("¥" + gameAccountDTO.getPrice() / 100);
        tvDescription.setText(gameAccountDTO.getDescription());
        tvAccountInfo.setText(gameAccountDTO.getSystem() + " · " + gameAccountDTO.getAccountType() + " · " + gameAccountDTO.getServiceArea());

        // The same listener objects serve every row, so they are read here at bind time; setting
        // them later only reaches rows bound afterwards.
        tvEdit.setOnClickListener(editClickListener);
        // Because one listener handles every row, the account id is stored under tag key 100000001
        // for the listener to read back with getTag on that same key.
        tvEdit.setTag(100000001, gameAccountDTO.getGameAccountId());
        tvMore.setOnClickListener(moreClickListener);
        tvMore.setTag(100000001, gameAccountDTO.getGameAccountId());

        // Hidden on every bind here, so the edit and more controls inside it stay out of sight
        // although their listeners and tags are set.
        llOperation.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is checked at tap time, so an item listener set after binding still
                // takes effect; without one the row opens DetailActivity with the id under
                // GAME_ACCOUNT_ID.
                if (itemClickListener == null) {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("GAME_ACCOUNT_ID", gameAccountDTO.getGameAccountId());
                    context.startActivity(intent);
                } else {
                    itemClickListener.onClick(gameAccountDTO);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return gameAccountDTOList.size();
    }
}
