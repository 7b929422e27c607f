/*
 * Publish menu with three entries for an account, a post or a video. One shared click listener
 * maps the id of the tapped layout to the matching publishing activity and starts it with a plain
 * intent.
 */
package com.obroro.sanzhanmao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.databinding.FragmentPublishBinding;

public class PublishFragment extends Fragment {
    private FragmentPublishBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPublishBinding.inflate(getLayoutInflater());
        renderPostItem(binding.getRoot());
        return binding.getRoot();
    }

    private void renderPostItem(View rootView) {
        LinearLayout llPublishAccount = rootView.findViewById(R.id.llPublishAccount);
        LinearLayout llPublishArticle = rootView.findViewById(R.id.llPublishArticle);
        LinearLayout llPublishVideo = rootView.findViewById(R.id.llPublishVideo);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.llPublishAccount) {
                    toActivity(PublishAccountActivity.class);
                } else if (view.getId() == R.id.llPublishArticle) {
                    toActivity(PublishPostActivity.class);
                } else if (view.getId() == R.id.llPublishVideo) {
                    toActivity(PublishVideoActivity.class);
                }
            }
        };
        llPublishAccount.setOnClickListener(onClickListener);
        llPublishArticle.setOnClickListener(onClickListener);
        llPublishVideo.setOnClickListener(onClickListener);
    }

    /**
     * The intent carries no extras, so PublishAccountActivity reads GAME_ACCOUNT_ID as -1 and
     * opens for a new listing.
     */
    private void toActivity(Class<? extends BaseActivity> clz) {
        Intent intent = new Intent(getActivity(), clz);
        startActivity(intent);
    }
}
