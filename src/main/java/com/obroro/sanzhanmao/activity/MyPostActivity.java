/*
 * Builds a tabbed pager of post lists whose tab titles come from the view model's title list. That
 * one list sets the navigator's tab count and labels and the number of PostFragment pages, so tabs
 * and pages match one to one. ViewPagerHelper ties the indicator to the pager so swiping moves the
 * highlight, while tapping a title moves the pager.
 */
package com.obroro.sanzhanmao.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obroro.sanzhanmao.adapter.PostPageAdapter;
import com.obroro.sanzhanmao.databinding.ActivityPostListBinding;
import com.obroro.sanzhanmao.fragment.PostFragment;
import com.obroro.sanzhanmao.viewmodel.MyPostViewModel;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyPostActivity extends BaseActivity {

    private ActivityPostListBinding binding;
    private MyPostViewModel myPostViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPostListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("帖子列表");

        // Created before initViewPager because both the navigator adapter and the fragment loop
        // read the title list from it.
        myPostViewModel = new ViewModelProvider(this).get(MyPostViewModel.class);
        initViewPager();
    }

    private void initViewPager() {
        MagicIndicator magicIndicator = binding.magicIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read on each call rather than cached; it must equal the number of pages given to
                // the pager below.
                return myPostViewModel.getTitleList().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#0515ED"));
                colorTransitionPagerTitleView.setText(myPostViewModel.getTitleList().get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the tab's position, which matches the page position because
                        // fragments are added in title order.
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(Color.parseColor("#0515ED"));
                // Makes the underline as wide as the title text rather than the whole tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        List<Fragment> fragmentList = new ArrayList<>();
        for (int i=0 ;i<myPostViewModel.getTitleList().size();i++) {
            PostFragment postFragment = new PostFragment();
            Bundle bundle = new Bundle();
            // Each page receives its position as POST_TYPE, so with three titles the fragments get
            // 0, 1 and 2 in title order.
            bundle.putInt("POST_TYPE",i);
            postFragment.setArguments(bundle);
            fragmentList.add(postFragment);
        }
        PostPageAdapter postPageAdapter = new PostPageAdapter(getSupportFragmentManager(),fragmentList);

        binding.viewPager.setAdapter(postPageAdapter);
        // Bound after the adapter is set so page swipes drive the indicator's scroll and
        // selection.
        ViewPagerHelper.bind(magicIndicator,binding.viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
