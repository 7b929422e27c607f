/*
 * Shows one game account listing as a vertical list. Position 0 is a header with the seller, the
 * counts, the price, the description and the account details, and each later position shows one
 * listing image. getItemViewType and getItemCount encode this layout, so the image index is
 * position - 1 throughout, and n image URLs give n + 1 rows. Image rows size themselves to the
 * screen width once Glide has the full image. Image taps are forwarded to the OnImageClickListener
 * with the image index.
 */
package com.obroro.sanzhanmao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.activity.OtherAccountActivity;
import com.obroro.sanzhanmao.base.BaseRecycleViewHolder;
import com.obroro.sanzhanmao.listener.OnImageClickListener;
import com.obroro.sanzhanmao.model.GameAccountDTO;
import com.obroro.sanzhanmao.utils.DpUtils;

public class DetailAdapter extends RecyclerView.Adapter {

    /**
     * May be null, in which case image taps are ignored.
     */
    private OnImageClickListener onImageClickListener;
    private GameAccountDTO gameAccountDTO;
    /**
     * These are boxed Integers. Comparing them with an int view type unboxes them, so == compares
     * values.
     */
    public static final Integer DETAIL_TOP = 0;
    public static final Integer DETAIL_IMAGE = 1;

    public DetailAdapter(GameAccountDTO gameAccountDTO,OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
        this.gameAccountDTO = gameAccountDTO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the two constants returns null, and getItemViewType never produces
        // such a type.
        if (viewType == DETAIL_TOP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_top, parent, false);
            return new BaseRecycleViewHolder(view);
        } else if (viewType == DETAIL_IMAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_image, parent, false);
            return new BaseRecycleViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == DETAIL_TOP) {
            TextView tvNickName = holder.itemView.findViewById(R.id.tvNickName);
            TextView tvCollectVisit = holder.itemView.findViewById(R.id.tvCollectVisit);
            TextView tvPrice = holder.itemView.findViewById(R.id.tvPrice);
            TextView tvDescription = holder.itemView.findViewById(R.id.tvDescription);
            TextView tvWaitTime = holder.itemView.findViewById(R.id.tvWaitTime);
            TextView tvAccountInfo = holder.itemView.findViewById(R.id.tvAccountInfo);
            TextView tvShowTime = holder.itemView.findViewById(R.id.tvShowTime);
            ImageView ivUserAvatar = holder.itemView.findViewById(R.id.ivUserAvatar);
            TextView tvOtherPage = holder.itemView.findViewById(R.id.tvOtherPage);

            Glide.with(holder.itemView).load(gameAccountDTO.getGameAccountUser().getAvatarUrl()).circleCrop().transition(DrawableTransitionOptions.withCrossFade()).into(ivUserAvatar);
            // The visit and want counts share one line: 12 and 3 give 12次浏览 | 3人想要.
            tvCollectVisit.setText(gameAccountDTO.getVisitCount()+"次浏览 | " + gameAccountDTO.getCollectCount()+"人想要");
            tvNickName.setText(gameAccountDTO.getGameAccountUser().getNickName());
            // Integer division by 100 drops the remainder, as in the list cards: 9999 shows as
            // ¥99.
            tvPrice.setText("¥"+gameAccountDTO.getPrice().intValue()/100);
            tvDescription.setText(gameAccountDTO.getDescription());
            tvWaitTime.setText("大跨CD · " + gameAccountDTO.getWaitTime() + "天");
            tvAccountInfo.setText(gameAccountDTO.getSystem() + " · " + gameAccountDTO.getAccountType() + " · " + gameAccountDTO.getServiceArea());
            tvShowTime.setText(gameAccountDTO.getShowTime());
            tvOtherPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    Intent intent = new Intent(context, OtherAccountActivity.class);
                    // The seller object itself travels in the Intent under OTHER_USER. Its type
                    // must therefore be Serializable or Parcelable for putExtra to accept it.
                    intent.putExtra("OTHER_USER",gameAccountDTO.getGameAccountUser());
                    context.startActivity(intent);
                }
            });
        } else if (getItemViewType(position) == DETAIL_IMAGE) {
            Context context = holder.itemView.getContext();
            // The root of item_detail_image is cast straight to ImageView, so that root must stay
            // an ImageView.
            ImageView imageView = (ImageView) holder.itemView;
            // The margins are written into the view's own params object. setLayoutParams in
            // onResourceReady then applies them together with the computed size.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) imageView.getLayoutParams();
            layoutParams.bottomMargin = DpUtils.dp2px(context, 10);
            layoutParams.leftMargin = DpUtils.dp2px(context, 20);
            layoutParams.rightMargin = DpUtils.dp2px(context, 20);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // position-1 skips the header row. SIZE_ORIGINAL loads the full image, so its
            // intrinsic size gives the true aspect ratio. The target is tied to the view, so a
            // rebound row cancels the load it started before.
            Glide.with(imageView).load(gameAccountDTO.getImageUrls().get(position-1)).transition(DrawableTransitionOptions.withCrossFade()).override(Target.SIZE_ORIGINAL).into(new CustomViewTarget<ImageView, Drawable>(imageView) {
                // A failed load does nothing, so the view keeps whatever it already shows.
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                }

                // Glide calls this when it releases the image, for example when the row is reused.
                // Showing the placeholder stops the view from drawing a released drawable.
                @Override
                protected void onResourceCleared(Drawable placeholder) {
                    imageView.setImageDrawable(placeholder);
                }

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // The width is the screen width minus the 40dp of side margins, and the height
                    // keeps the image's aspect ratio. Example: on a 1080px screen where 40dp is
                    // 120px, the width is 960px, so an 800 by 1200 image gets 960 * 1200 / 800 =
                    // 1440px.
                    int imageWidth = resource.getIntrinsicWidth();
                    int imageHeight = resource.getIntrinsicHeight();
                    int width = DpUtils.getScreenWidth(context) - DpUtils.dp2px(context,40);
                    int height = (int) Math.round(imageHeight*width*1.0/imageWidth);
                    layoutParams.width = width;
                    layoutParams.height = height;
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageDrawable(resource);
                }
            });
            // Reports position - 1, so the listener gets an index into getImageUrls. The position
            // used is the one captured at bind time.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageClickListener != null && v instanceof ImageView) {
                        onImageClickListener.onImageClick(position-1);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per image URL, so an empty URL list still shows the header.
        return gameAccountDTO.getImageUrls().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is the header, and every other row is an image.
        if (position == 0) {
            return DETAIL_TOP;
        } else {
            return DETAIL_IMAGE;
        }
    }
}
