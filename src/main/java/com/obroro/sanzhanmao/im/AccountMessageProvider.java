package com.obroro.sanzhanmao.im;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.model.UserDTO;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RichContentMessage;

import java.util.List;

/**
 * Renders RichContentMessage items as account cards. It reads the title, the content, the image
 * URL, the link URL and a JSON extra holding the seller.
 */
public class AccountMessageProvider extends BaseMessageItemProvider<RichContentMessage> {

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Pass attachToRoot false so the list adapter can attach the row itself.
        View view = inflater.inflate(R.layout.im_account_message, viewGroup, false);
        return new ViewHolder(context, view);
    }

    /**
     * UI呈现
     *
     * @param holder        当前 Item 的 ViewHolder
     * @param parentHolder  当前 Item 的父 ViewHolder
     * @param content       当前消息所携带消息内容
     * @param message       当前被包装的消息数据，也可以通过 message.getContent() 获取消息体
     * @param position      当前 item 的位置
     * @param list          当前消息列表 List
     * @param listener      点击事件回调接口
     */
    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, RichContentMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView tvTitle = holder.itemView.findViewById(R.id.tvTitle);
        TextView tvInfo = holder.itemView.findViewById(R.id.tvInfo);
        TextView tvNickName = holder.itemView.findViewById(R.id.tvNickName);
        ImageView ivUserAvatar = holder.itemView.findViewById(R.id.ivUserAvatar);
        ImageView ivAccount = holder.itemView.findViewById(R.id.ivAccount);

        // The lookups are null-checked because the layout may lack these views.
        if(tvTitle!=null){
            tvTitle.setText(content.getTitle());
        }
        if(tvInfo!=null){
            tvInfo.setText(content.getContent());
        }

        // The extra is the JSON that AccountPlugin writes from getGameAccountUser(). It must stay
        // parseable as UserDTO.
        String extra = content.getExtra();
        // The fields not present in the JSON stay unset on userDTO.
        UserDTO userDTO = null;
        try {
            userDTO = TextUtils.isEmpty(extra) ? null : JSON.parseObject(extra, UserDTO.class);
        } catch (JSONException e) {
            // An extra that is no user JSON counts as none.
        }
        // With no user, the nickname, avatar and account image of a card this row showed before are
        // cleared. The title and info are already set.
        if(userDTO == null){
            tvNickName.setText(null);
            Glide.with(holder.itemView).clear(ivUserAvatar);
            Glide.with(holder.itemView).clear(ivAccount);
            return;
        }

        Glide.with(holder.itemView)
                .load(content.getImgUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ivAccount);
        tvNickName.setText(userDTO.getNickName());
        Glide.with(holder.itemView)
                .load(userDTO.getAvatarUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ivUserAvatar);
    }

    /**
     * 内容区域点击事件
     *
     * @param holder        当前 Item 的 ViewHolder
     * @param content       当前消息所携带消息内容
     * @param message       当前被包装的消息数据，也可以通过 message.getContent() 获取消息体
     * @param position      当前 item 的位置
     * @param list          当前消息列表 List
     * @param listener      点击事件回调接口
     *
     * @return              true 为拦截此事件，false 为反之
     */
    @Override
    protected boolean onItemClick(ViewHolder holder, RichContentMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returning false leaves the click to the kit's default handling.
        String url = content.getUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (!"sanzhanmao".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        Context context = holder.getContext();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        // The package is pinned so the VIEW intent resolves only to this app's activities.
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
        return true;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Every RichContentMessage goes to this provider, not only account cards.
        return messageContent instanceof RichContentMessage;
    }

    /**
     * 消息摘要
     */
    @Override
    public Spannable getSummarySpannable(Context context, RichContentMessage content) {
        // The conversation-list preview is the fixed prefix followed by the title.
        return new SpannableString("[账号]" + content.getTitle());
    }

}
