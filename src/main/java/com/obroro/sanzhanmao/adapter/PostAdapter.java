/*
 * Renders a feed of PostDTO entries in two layouts picked by each post's own type value: 1 is an
 * article row with up to three thumbnails, and 2 is a video row with one cover image.
 * getItemViewType passes the post's type straight through, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the type-specific views before the shared author,
 * title, text, counter and like/collect views. Article thumbnails are requested as 500x500 URLs
 * from CloudImageUtils and faded in through Glide. Tapping a row hands its PostDTO to the
 * listener.
 */
package com.obroro.sanzhanmao.adapter;

import android.text.TextUtils;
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
import com.obroro.sanzhanmao.base.BaseRecycleViewHolder;
import com.obroro.sanzhanmao.listener.OnPostItemClickListener;
import com.obroro.sanzhanmao.model.PostDTO;
import com.obroro.sanzhanmao.utils.CloudImageUtils;

import java.util.List;

public class PostAdapter extends RecyclerView.Adapter {
    /**
     * These must equal the values PostDTO.getType returns, because getItemViewType returns that
     * type unchanged. The int viewType is compared against these Integer constants by unboxing.
     */
    private static final Integer ITEM_TYPE_ARTICLE = 1;
    private static final Integer ITEM_TYPE_VIDEO = 2;

    private List<PostDTO> postDTOList;
    private OnPostItemClickListener listener;

    public PostAdapter(List<PostDTO> postDTOList, OnPostItemClickListener listener) {
        this.postDTOList = postDTOList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        if (viewType == ITEM_TYPE_ARTICLE) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_article, parent, false);
        } else if (viewType == ITEM_TYPE_VIDEO) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_video, parent, false);
        }
        return new BaseRecycleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Looked up before the type branch because the article branch sets tvContent's line mode
        // and the shared section below sets its text and visibility.
        TextView tvContent = holder.itemView.findViewById(R.id.tvContent);
        PostDTO postDTO = postDTOList.get(position);
        if (getItemViewType(position) == ITEM_TYPE_ARTICLE) {
            ImageView ivImage1 = holder.itemView.findViewById(R.id.iv1);
            ImageView ivImage2 = holder.itemView.findViewById(R.id.iv2);
            ImageView ivImage3 = holder.itemView.findViewById(R.id.iv3);
            // The image strip llImages is shown only when the post has at least one image URL
            // entry.
            if (postDTO.getImageUrls().size() > 0) {
                holder.itemView.findViewById(R.id.llImages).setVisibility(View.VISIBLE);
                // For example, the first image becomes a 500x500 thumbnail URL before Glide loads
                // it into the first slot.
                String photoUrl = CloudImageUtils.getThumbnailUrl(postDTO.getImageUrls().get(0), 500, 500);
                Glide.with(holder.itemView)
                        .load(photoUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(ivImage1);

                // An empty first URL still counts as an entry in the list, so this check hides the
                // strip again and lets the text wrap up to 3 lines. A real first image keeps the
                // strip visible and limits the text to one line.
                if (TextUtils.isEmpty(postDTO.getImageUrls().get(0))) {
                    // 如果没有图片
                    holder.itemView.findViewById(R.id.llImages).setVisibility(View.GONE);
                    // 则展示成多行
                    tvContent.setSingleLine(false);
                    tvContent.setMaxLines(3);
                } else {
                    // 否则只显示一行
                    holder.itemView.findViewById(R.id.llImages).setVisibility(View.VISIBLE);
                    tvContent.setSingleLine(true);
                }
            } else {
                holder.itemView.findViewById(R.id.llImages).setVisibility(View.GONE);
            }

            // The second and third slots are filled only when the list has that many URLs.
            // Otherwise Glide.clear cancels any pending load and empties the view, so a recycled
            // row does not keep the previous post's picture.
            if (postDTO.getImageUrls().size() > 1) {
                String photoUrl = CloudImageUtils.getThumbnailUrl(postDTO.getImageUrls().get(1), 500, 500);
                Glide.with(holder.itemView)
                        .load(photoUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(ivImage2);
            } else {
                Glide.with(holder.itemView).clear(ivImage2);
            }

            if (postDTO.getImageUrls().size() > 2) {
                String photoUrl = CloudImageUtils.getThumbnailUrl(postDTO.getImageUrls().get(2), 500, 500);
                Glide.with(holder.itemView)
                        .load(photoUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(ivImage3);
            } else {
                Glide.with(holder.itemView).clear(ivImage3);
            }
        } else if (getItemViewType(position) == ITEM_TYPE_VIDEO) {
            ImageView ivVideo = holder.itemView.findViewById(R.id.ivVideo);
            // Video rows load the first image URL as is for the cover, without the thumbnail
            // conversion used for articles.
            Glide.with(holder.itemView)
                    .load(postDTO.getImageUrls().get(0))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(ivVideo);
        }

        ImageView ivUserAvatar = holder.itemView.findViewById(R.id.ivUserAvatar);
        TextView tvNickName = holder.itemView.findViewById(R.id.tvNickName);
        TextView tvShowTime = holder.itemView.findViewById(R.id.tvShowTime);
        TextView tvCollect = holder.itemView.findViewById(R.id.tvCollect);
        TextView tvComment = holder.itemView.findViewById(R.id.tvComment);
        TextView tvLike = holder.itemView.findViewById(R.id.tvLike);
        ImageView ivLike = holder.itemView.findViewById(R.id.ivLike);
        ImageView ivCollect = holder.itemView.findViewById(R.id.ivCollect);
        TextView tvTitle = holder.itemView.findViewById(R.id.tvTitle);

        // This shared section runs for both row types, so both layouts need every id looked up
        // above.
        Glide.with(holder.itemView)
                .load(postDTO.getUser().getAvatarUrl())
                .circleCrop()
                .into(ivUserAvatar);
        tvNickName.setText(postDTO.getUser().getNickName());
        tvShowTime.setText(postDTO.getShowTime());
        tvTitle.setText(postDTO.getTitle());
        // TextUtils.isEmpty is true for null as well as "", so a post without text content hides
        // tvContent entirely.
        if (!TextUtils.isEmpty(postDTO.getTextContent())) {
            tvContent.setText(postDTO.getTextContent());
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        // Counts are concatenated with "" so they are shown as text rather than used as resource
        // ids.
        tvCollect.setText("" + postDTO.getCollectCount());
        tvLike.setText("" + postDTO.getLikeCount());
        tvComment.setText("" + postDTO.getCommentCount());
        // getLike can be null and is checked before unboxing, so null is shown as not liked. The
        // collect flag below follows the same rule.
        if (postDTO.getLike() != null && postDTO.getLike()) {
            ivLike.setImageResource(R.mipmap.icon_liked);
        } else {
            ivLike.setImageResource(R.mipmap.icon_like);
        }
        if (postDTO.getCollect() != null && postDTO.getCollect()) {
            ivCollect.setImageResource(R.mipmap.icon_collected);
        } else {
            ivCollect.setImageResource(R.mipmap.icon_un_collect);
        }

        // The listener is replaced on each bind, so the click always reports the post currently in
        // this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPostClick(postDTO);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return postDTOList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout follows the data rather than the position. For example, a post whose type is
        // 2 at any position gets item_post_video.
        return postDTOList.get(position).getType();
    }
}
