/*
 * Feeds a RecyclerView with three fixed header rows, one row per game account and a closing row,
 * so the item count is the account count plus four. getItemViewType maps each position to a layout
 * code, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills rows by
 * position rather than by view type. Banner data is kept as given, while the account list is
 * shared with the caller and refilled in place by refresh. Taps open the account list, post list
 * or detail screens, or pass a banner link to RouteUtils.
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
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.activity.AccountListActivity;
import com.obroro.sanzhanmao.activity.DetailActivity;
import com.obroro.sanzhanmao.activity.PostListActivity;
import com.obroro.sanzhanmao.base.BaseRecycleViewHolder;
import com.obroro.sanzhanmao.model.BannerDTO;
import com.obroro.sanzhanmao.model.GameAccountDTO;
import com.obroro.sanzhanmao.utils.CloudImageUtils;
import com.obroro.sanzhanmao.utils.RouteUtils;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes returned by getItemViewType; the values do not follow row order, since
     * position 1 yields 4 and position 2 yields 1.
     */
    public static final Integer HOME_BANNER = 0;
    public static final Integer HOME_TITLE = 1;
    public static final Integer HOME_OPERATION = 4;
    public static final Integer HOME_LIST = 2;
    public static final Integer HOME_END = 3;

    /**
     * Banner pages for position 0, handed whole to a new banner adapter each time that row is
     * bound.
     */
    private List<BannerDTO> bannerDTOList;

    /**
     * Returns the held list itself; changes made to it appear the next time position 0 is bound.
     */
    public List<BannerDTO> getBannerDTOList() {
        return bannerDTOList;
    }

    /**
     * Accounts shown from position 3 on, where row p shows element p - 3.
     */
    private List<GameAccountDTO> gameAccountDTOList;


    /**
     * Both lists are kept by reference; the account list must be non-null because getItemCount
     * reads its size, and mutable because refresh clears it.
     */
    public HomeAdapter(List<BannerDTO> bannerDTOList, List<GameAccountDTO> gameAccountDTOList) {
        this.bannerDTOList = bannerDTOList;
        this.gameAccountDTOList = gameAccountDTOList;
    }

    /**
     * Replaces the contents rather than the reference, then rebinds every row, banner included.
     * The argument must be a separate list: clear runs first, so passing the held list itself
     * would leave it empty.
     */
    public void refresh(List<GameAccountDTO> gameAccountDTOList) {
        this.gameAccountDTOList.clear();
        this.gameAccountDTOList.addAll(gameAccountDTOList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is an int and the constants are Integer, so each == unboxes and compares
        // values; getItemViewType only returns these five codes, so one branch matches for each of
        // them.
        if (viewType == HOME_BANNER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner, parent, false);
            return new BaseRecycleViewHolder(v);
        } else if (viewType == HOME_TITLE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_title, parent, false);
            return new BaseRecycleViewHolder(v);
        } else if (viewType == HOME_LIST) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_game_account, parent, false);
            return new BaseRecycleViewHolder(v);
        } else if (viewType == HOME_END) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_list_end, parent, false);
            return new BaseRecycleViewHolder(v);
        } else if (viewType == HOME_OPERATION) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_operation, parent, false);
            return new BaseRecycleViewHolder(v);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding goes by position: 0 is the banner and 1 is the operation row, whose layout holds
        // tvAccount and tvPost.
        if (position == 0) {
            Banner banner = holder.itemView.findViewById(R.id.main_banner);
            // A fresh banner adapter is set on every bind of this row; each page loads its image
            // with Glide and, when tapped, hands its link to RouteUtils.openScheme.
            banner.setAdapter(new BannerImageAdapter<BannerDTO>(bannerDTOList) {
                @Override
                public void onBindView(BannerImageHolder holder, BannerDTO data, int position, int size) {
                    Glide.with(holder.itemView)
                            .load(data.getImageUrl())
                            .into(holder.imageView);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RouteUtils.openScheme(view.getContext(), data.getLinkUrl());
                        }
                    });
                }
            });
        } else if (position == 1) {
            holder.itemView.findViewById(R.id.tvAccount).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = view.getContext();
                    context.startActivity(new Intent(context, AccountListActivity.class));
                }
            });
            holder.itemView.findViewById(R.id.tvPost).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = view.getContext();
                    context.startActivity(new Intent(context, PostListActivity.class));
                }
            });
        }

        // This chain runs after the one above, so positions 0 and 1 also reach it and fall into
        // the skip branch; position 2, the title row, opens the account list when tapped.
        if (position == 2) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = view.getContext();
                    context.startActivity(new Intent(context, AccountListActivity.class));
                }
            });
        } else if (position < 3 || position >= gameAccountDTOList.size() + 3) {
            // 不处理
        } else {
            // Earlier branches skipped positions below 3 and the closing row at size + 3, so 3 ≤
            // position ≤ size + 2 here; with 5 accounts, positions 3 to 7 show elements 0 to 4.
            GameAccountDTO gameAccountDTO = gameAccountDTOList.get(position - 3);

            ImageView ivUserAvatar = holder.itemView.findViewById(R.id.ivUserAvatar);
            ImageView ivImage1 = holder.itemView.findViewById(R.id.iv1);
            ImageView ivImage2 = holder.itemView.findViewById(R.id.iv2);
            ImageView ivImage3 = holder.itemView.findViewById(R.id.iv3);

            // The avatar is cropped to a circle and cross-faded in; each account must carry a
            // non-null user, since its avatar and nickname are read without a check.
            Glide.with(holder.itemView)
                    .load(gameAccountDTO.getGameAccountUser().getAvatarUrl())
                    .circleCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(ivUserAvatar);
            // Up to three images fill iv1, iv2 and iv3 in list order, each as a 500 by 500
            // thumbnail URL from CloudImageUtils; images past the third are not shown.
            if (gameAccountDTO.getImageUrls().size() > 0) {
                String image = gameAccountDTO.getImageUrls().get(0);
                String thumbnailUrl = CloudImageUtils.getThumbnailUrl(image, 500, 500);

                Glide.with(holder.itemView)
                        .load(thumbnailUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(ivImage1);
            }
            if (gameAccountDTO.getImageUrls().size() > 1) {
                String image = gameAccountDTO.getImageUrls().get(1);
                String thumbnailUrl = CloudImageUtils.getThumbnailUrl(image, 500, 500);

                Glide.with(holder.itemView)
                        .load(thumbnailUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(ivImage2);
            } else {
                // Clearing stops a recycled row from showing an earlier account's second image
                // when this account has fewer than two; the third slot below works the same way.
                Glide.with(holder.itemView).clear(ivImage2);
            }
            if (gameAccountDTO.getImageUrls().size() > 2) {
                String image = gameAccountDTO.getImageUrls().get(2);
                String thumbnailUrl = CloudImageUtils.getThumbnailUrl(image, 500, 500);

                Glide.with(holder.itemView)
                        .load(thumbnailUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(ivImage3);
            } else {
                Glide.with(holder.itemView).clear(ivImage3);
            }

            TextView tvNickName = holder.itemView.findViewById(R.id.tvNickName);
            TextView tvPrice = holder.itemView.findViewById(R.id.tvPrice);
            TextView tvDescription = holder.itemView.findViewById(R.id.tvDescription);
            TextView tvWaitTime = holder.itemView.findViewById(R.id.tvWaitTime);
            TextView tvAccountInfo = holder.itemView.findViewById(R.id.tvAccountInfo);

            tvNickName.setText(gameAccountDTO.getGameAccountUser().getNickName());
            // Division binds tighter than +, so the quotient is appended; if getPrice returns an
            // integer type it truncates, e.g. 12345 shows as ¥123.
            tvPrice.setText("¥" + gameAccountDTO.getPrice() / 100);
            tvDescription.setText(gameAccountDTO.getDescription());
            tvWaitTime.setText("大跨CD · " + gameAccountDTO.getWaitTime() + "天");
            // Three fields joined by " · "; string concatenation turns a null field into the text
            // null.
            tvAccountInfo.setText(gameAccountDTO.getSystem() + " · " + gameAccountDTO.getAccountType() + " · " + gameAccountDTO.getServiceArea());

            // The listener captures this bind's account, so a recycled row opens the account it
            // currently shows, passing its id under GAME_ACCOUNT_ID.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("GAME_ACCOUNT_ID", gameAccountDTO.getGameAccountId());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The four fixed rows are banner, operation, title and the closing row; with no accounts
        // the count is 4 and the closing row sits at position 3.
        return gameAccountDTOList.size() + 4;
    }

    @Override
    public int getItemViewType(int position) {
        // With n accounts the last index is n + 3 and gets HOME_END, so for n = 0 position 3 is
        // the closing row and no account row appears.
        if (position == 0) {
            return HOME_BANNER;
        } else if (position == 2) {
            return HOME_TITLE;
        }else if (position == 1) {
            return HOME_OPERATION;
        } else if (position == gameAccountDTOList.size() + 3) {
            return HOME_END;
        } else {
            return HOME_LIST;
        }
    }
}
