/*
 * Renders a post's detail list. Position 0 is the post itself: type 1 is an article whose HTML
 * goes into a WebView, and any other type is a video played in SzVideoView. Each later position is
 * a top-level comment from commentDTOList, with previews of up to two replies and a "more" link.
 * onBindViewHolder first looks up the avatar, nickname and time views that all three layouts
 * share, fills comment rows and returns early, and otherwise fills the post's author, title,
 * comment count and type-specific body. Comment taps go to OnCommentItemClickListener, and the
 * video's full-screen toggle is forwarded to OnFullScreenClickListener.
 */
package com.obroro.sanzhanmao.adapter;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.universalvideoview.UniversalMediaController;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.base.BaseRecycleViewHolder;
import com.obroro.sanzhanmao.listener.OnCommentItemClickListener;
import com.obroro.sanzhanmao.listener.OnFullScreenClickListener;
import com.obroro.sanzhanmao.model.CommentDTO;
import com.obroro.sanzhanmao.model.PostDTO;
import com.obroro.sanzhanmao.model.SimpleUserDTO;
import com.obroro.sanzhanmao.ui.SzVideoView;
import com.obroro.sanzhanmao.utils.SzmWebViewClient;
import com.obroro.sanzhanmao.utils.VideoUtils;
import com.obroro.sanzhanmao.utils.WebUtils;

import java.util.List;

public class PostDetailAdapter extends RecyclerView.Adapter {
    private static final Integer ITEM_TYPE_ARTICLE = 1;
    private static final Integer ITEM_TYPE_VIDEO = 2;
    /**
     * Never comes from postDTO; getItemViewType assigns it to every position after 0.
     */
    private static final Integer ITEM_TYPE_COMMENT = 3;

    private PostDTO postDTO;
    private List<CommentDTO> commentDTOList;
    private OnCommentItemClickListener onCommentItemClickListener;
    /**
     * Optional; when null, the full-screen toggle still updates the controller icon but is not
     * forwarded.
     */
    private OnFullScreenClickListener onFullScreenClickListener;

    public PostDetailAdapter(PostDTO postDTO, List<CommentDTO> commentDTOList, OnCommentItemClickListener onCommentItemClickListener, OnFullScreenClickListener onFullScreenClickListener) {
        this.postDTO = postDTO;
        this.commentDTOList = commentDTOList;
        this.onCommentItemClickListener = onCommentItemClickListener;
        this.onFullScreenClickListener = onFullScreenClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        if (viewType == ITEM_TYPE_ARTICLE) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_detail_article, parent, false);
        } else if (viewType == ITEM_TYPE_VIDEO) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_detail_video, parent, false);
        } else if (viewType == ITEM_TYPE_COMMENT) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_detail_comment, parent, false);
        }
        return new BaseRecycleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Looked up before the branch for every row type, so header and comment layouts must both
        // define these three ids.
        ImageView ivUserAvatar = holder.itemView.findViewById(R.id.ivUserAvatar);
        TextView tvNickName = holder.itemView.findViewById(R.id.tvNickName);
        TextView tvShowTime = holder.itemView.findViewById(R.id.tvShowTime);

        if (getItemViewType(position) == ITEM_TYPE_COMMENT) {
            TextView tvComment = holder.itemView.findViewById(R.id.tvComment);
            TextView tvChildComment1NickName = holder.itemView.findViewById(R.id.tvChildComment1NickName);
            TextView tvChildComment2NickName = holder.itemView.findViewById(R.id.tvChildComment2NickName);
            TextView tvChildCommentMore = holder.itemView.findViewById(R.id.tvChildCommentMore);
            RelativeLayout rlComment = holder.itemView.findViewById(R.id.rlComment);
            LinearLayout llChildComment = holder.itemView.findViewById(R.id.llChildComment);

            // Comments start at position 1 because the post header occupies position 0.
            CommentDTO commentDTO = commentDTOList.get(position - 1);
            Glide.with(holder.itemView)
                    .load(commentDTO.getUser().getAvatarUrl())
                    .circleCrop()
                    .into(ivUserAvatar);
            tvNickName.setText(commentDTO.getUser().getNickName());
            tvShowTime.setText(commentDTO.getShowTime());
            tvComment.setText(commentDTO.getContent());

            // Tapping the comment body passes null as the user. This separates replying to the
            // top-level comment from tapping a reply preview, which passes that reply's author.
            rlComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCommentItemClickListener != null) {
                        onCommentItemClickListener.onCommentClick(commentDTO.getId(),
                                null, commentDTO.getUser().getNickName(), position);
                    }
                }
            });

            // Only the first two replies are previewed. A null or empty reply list hides the whole
            // llChildComment block.
            List<CommentDTO> commentList = commentDTO.getCommentList();
            if (commentList != null && commentList.size() > 0) {
                llChildComment.setVisibility(View.VISIBLE);
                CommentDTO childComment1 = commentList.get(0);
                SimpleUserDTO replyUser = childComment1.getReplyUser();
                String childComment1NickName = childComment1.getUser().getNickName();
                if (replyUser != null && !TextUtils.isEmpty(replyUser.getNickName())) {
                    // The "回复" label is added only when the reply user has a non-empty nickname.
                    // For example, A replying to B with content " hi " shows "A 回复 B: hi", since
                    // trim drops the surrounding spaces.
                    childComment1NickName = childComment1NickName + " 回复 " + replyUser.getNickName();
                }
                tvChildComment1NickName.setVisibility(View.VISIBLE);
                tvChildComment1NickName.setText(childComment1NickName + ": " + childComment1.getContent().trim());
                // A reply preview tap sends the top-level comment's id with the reply author, so a
                // new reply is attached under this top-level comment.
                tvChildComment1NickName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCommentItemClickListener != null) {
                            onCommentItemClickListener.onCommentClick(commentDTO.getId(),
                                    childComment1.getUser(), childComment1.getUser().getNickName(), position);
                        }
                    }
                });
            } else {
                tvChildComment1NickName.setVisibility(View.GONE);
                llChildComment.setVisibility(View.GONE);
            }

            // The second preview only toggles its own TextView; the container's visibility is
            // settled by the first-reply branch above.
            if (commentList != null && commentList.size() > 1) {
                CommentDTO childComment2 = commentList.get(1);
                SimpleUserDTO replyUser = childComment2.getReplyUser();
                String childComment2NickName = childComment2.getUser().getNickName();
                if (replyUser != null && !TextUtils.isEmpty(replyUser.getNickName())) {
                    childComment2NickName = childComment2NickName + " 回复 " + replyUser.getNickName();
                }
                tvChildComment2NickName.setVisibility(View.VISIBLE);
                tvChildComment2NickName.setText(childComment2NickName + ": " + childComment2.getContent().trim());
                tvChildComment2NickName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCommentItemClickListener != null) {
                            onCommentItemClickListener.onCommentClick(commentDTO.getId(),
                                    childComment2.getUser(), childComment2.getUser().getNickName(), position);
                        }
                    }
                });
            } else {
                tvChildComment2NickName.setVisibility(View.GONE);
            }

            // hasMoreComment is a nullable Boolean, and null counts as false. lookMore receives
            // the top-level comment's id.
            if (commentDTO.getHasMoreComment() != null && commentDTO.getHasMoreComment()) {
                tvChildCommentMore.setVisibility(View.VISIBLE);
                tvChildCommentMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCommentItemClickListener != null) {
                            onCommentItemClickListener.lookMore(commentDTO.getId());
                        }
                    }
                });
            } else {
                tvChildCommentMore.setVisibility(View.GONE);
            }

            // Stops comment rows here so the header code below, whose views exist only in the post
            // layouts, never runs for them.
            return;
        }

        TextView tvCommentCount = holder.itemView.findViewById(R.id.tvCommentCount);
        TextView tvTitle = holder.itemView.findViewById(R.id.tvTitle);
        TextView tvContent = holder.itemView.findViewById(R.id.tvContent);
        WebView wvContent = holder.itemView.findViewById(R.id.wvContent);
        Glide.with(holder.itemView)
                .load(postDTO.getUser().getAvatarUrl())
                .circleCrop()
                .into(ivUserAvatar);
        // The comment count is concatenated with "" so it is shown as text.
        tvCommentCount.setText(postDTO.getCommentCount() + "");
        tvNickName.setText(postDTO.getUser().getNickName());
        tvShowTime.setText(postDTO.getShowTime());
        tvTitle.setText(postDTO.getTitle());

        if (getItemViewType(position) == ITEM_TYPE_ARTICLE) {
            // The article body is rendered as HTML in wvContent through WebUtils with an
            // SzmWebViewClient.
            WebUtils.initWebView(wvContent, new SzmWebViewClient(), postDTO.getHtmlContent());
        } else if (getItemViewType(position) == ITEM_TYPE_VIDEO) {
            SzVideoView videoView = holder.itemView.findViewById(R.id.videoView);
            UniversalMediaController mediaController = holder.itemView.findViewById(R.id.media_controller);
            ImageView ivCoverVideo = holder.itemView.findViewById(R.id.ivCoverVideo);
            // The controller is attached, the source is set and playback is started every time the
            // header row is bound.
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(Uri.parse(postDTO.getVideoUrl()));
            videoView.start();

            // The first image URL is shown as a cover over the video until the player is prepared,
            // at which point onPrepared hides it.
            Glide.with(holder.itemView)
                    .load(postDTO.getImageUrls().get(0))
                    .into(ivCoverVideo);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    ivCoverVideo.setVisibility(View.GONE);
                }
            });

            tvContent.setText(postDTO.getTextContent());
            // On each toggle, VideoUtils.toggleFullScreenIcon is called with false whatever the
            // requested state, and then the flag is passed to the outer listener if one is set.
            videoView.setOnFullScreenClickListener(new OnFullScreenClickListener() {
                @Override
                public void setFullscreen(boolean fullscreen) {
                    VideoUtils.toggleFullScreenIcon(mediaController, false);

                    if(onFullScreenClickListener != null){
                        onFullScreenClickListener.setFullscreen(fullscreen);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the post header row, so with no comments the list still shows the post.
        return commentDTOList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // Only type 1 is an article; any other post type is shown with the video layout.
            if (postDTO.getType() == 1) {
                return ITEM_TYPE_ARTICLE;
            } else {
                return ITEM_TYPE_VIDEO;
            }
        } else {
            return ITEM_TYPE_COMMENT;
        }
    }
}
