/*
 * Shows one comment thread. Position 0 is the parent comment mCommentDTO in item_parent_comment,
 * and each later position n shows commentDTOList entry n-1 in item_child_comment. Binding fills
 * avatar, nickname, time and text, and a reply's text is prefixed with 回复 and the replied user's
 * nickname. Tapping a row reports the parent comment's id together with the tapped comment's
 * author, nickname and position.
 */
package com.obroro.sanzhanmao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.base.BaseRecycleViewHolder;
import com.obroro.sanzhanmao.listener.OnCommentItemClickListener;
import com.obroro.sanzhanmao.model.CommentDTO;
import com.obroro.sanzhanmao.model.SimpleUserDTO;

import java.util.List;

public class PostCommentAdapter extends RecyclerView.Adapter {
    private static final Integer ITEM_TYPE_PARENT = 1;
    private static final Integer ITEM_TYPE_CHILD = 2;

    /**
     * The thread root, always bound at position 0. Its id is sent with every row's click, child
     * rows included.
     */
    private CommentDTO mCommentDTO;
    private List<CommentDTO> commentDTOList;
    private OnCommentItemClickListener listener;

    public PostCommentAdapter(CommentDTO mCommentDTO, List<CommentDTO> commentDTOList, OnCommentItemClickListener listener) {
        this.mCommentDTO = mCommentDTO;
        this.commentDTOList = commentDTOList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        if (viewType == ITEM_TYPE_PARENT) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parent_comment, parent, false);
        } else if (viewType == ITEM_TYPE_CHILD) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_comment, parent, false);
        }
        return new BaseRecycleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommentDTO commentDTO;
        // Position 0 maps to the parent comment and every other position is shifted by one. For
        // example, with 3 children the count is 4 and position 3 binds commentDTOList.get(2).
        if (position == 0) {
            commentDTO = mCommentDTO;
        } else {
            commentDTO = commentDTOList.get(position - 1);
        }
        ImageView ivUserAvatar = holder.itemView.findViewById(R.id.ivUserAvatar);
        TextView tvNickName = holder.itemView.findViewById(R.id.tvNickName);
        TextView tvShowTime = holder.itemView.findViewById(R.id.tvShowTime);
        TextView tvComment = holder.itemView.findViewById(R.id.tvComment);
        RelativeLayout rlComment = holder.itemView.findViewById(R.id.rlComment);
        Glide.with(holder.itemView)
                .load(commentDTO.getUser().getAvatarUrl())
                .circleCrop()
                .into(ivUserAvatar);
        tvNickName.setText(commentDTO.getUser().getNickName());
        tvShowTime.setText(commentDTO.getShowTime());
        SimpleUserDTO replyUser = commentDTO.getReplyUser();
        if (replyUser != null) {
            // For example, replyUser nickname X and content "ok" give "回复X: ok". Without a reply
            // user only the content is shown.
            tvComment.setText("回复" + replyUser.getNickName() + ": " + commentDTO.getContent());
        } else {
            tvComment.setText(commentDTO.getContent());
        }

        // commentDTO is assigned in two branches, so it is not effectively final and cannot be
        // used inside the anonymous listener. This final-usable copy is captured instead.
        CommentDTO tempCommentDTO = commentDTO;
        rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the value captured at bind time, and the parent id is sent
                    // whichever row was tapped.
                    listener.onCommentClick(mCommentDTO.getId(),
                            tempCommentDTO.getUser(), tempCommentDTO.getUser().getNickName(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The +1 is the parent row, so an empty child list still shows the parent comment.
        return commentDTOList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position, matching the offset used in onBindViewHolder.
        if (position == 0) {
            return ITEM_TYPE_PARENT;
        } else {
            return ITEM_TYPE_CHILD;
        }
    }
}
