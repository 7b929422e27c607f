/*
 * Lists posts grouped by plate, with one tab and one PostFragment page per plate. onCreate shows
 * loading, observes the plate list and error LiveData, then calls requestPlateList. When a plate
 * list arrives, loading is hidden and the tab strip and pager are built from it. Tabs and pages
 * share plate order by index, and ViewPagerHelper keeps the indicator in step with swipes while
 * title taps move the pager.
 */
package com.obroro.sanzhanmao.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.obroro.sanzhanmao.adapter.PostPageAdapter;
import com.obroro.sanzhanmao.databinding.ActivityPostListBinding;
import com.obroro.sanzhanmao.fragment.PostFragment;
import com.obroro.sanzhanmao.model.PlateDTO;
import com.obroro.sanzhanmao.utils.ToastUtils;
import com.obroro.sanzhanmao.viewmodel.PostListViewModel;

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

/**
 * @描述: 帖子列表
 */
public class PostListActivity extends BaseActivity {

    private ActivityPostListBinding binding;
    private PostListViewModel postListViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPostListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("帖子列表");
        postListViewModel = new ViewModelProvider(PostListActivity.this).get(PostListViewModel.class);
        // Loading is shown before the request, and both the plate list observer and the error
        // observer hide it.
        showLoading();
        postListViewModel.getPlateListLiveData().observe(this, new Observer<List<PlateDTO>>() {
            @Override
            public void onChanged(List<PlateDTO> plateDTOS) {
                hideLoading();
                initViewPager(plateDTOS);
            }
        });
        postListViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                hideLoading();
                ToastUtils.toast(s);
            }
        });
        postListViewModel.requestPlateList();
    }

    /**
     * Each call builds a new navigator, fragment list and pager adapter, so a later plate list
     * replaces all tabs and pages.
     */
    private void initViewPager(List<PlateDTO> plateDTOS){
        MagicIndicator magicIndicator = binding.magicIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(PostListActivity.this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count equals the plate count, so tab index i matches plate i and
                // fragment i built below.
                return plateDTOS.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(Color.parseColor("#0515ED"));
                titleView.setText(plateDTOS.get(index).getName());
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects the pager page at the same index.
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(Color.parseColor("#0515ED"));
                // MODE_WRAP_CONTENT makes the underline as wide as the selected title's text
                // rather than the whole tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        List<Fragment> fragmentList = new ArrayList<>();
        for (PlateDTO dto : plateDTOS){
            PostFragment fragment = new PostFragment();
            Bundle bundle = new Bundle();
            // A plate with a null id gets -1, so every fragment still receives a PLATE_ID
            // argument.
            bundle.putInt("PLATE_ID", dto.getId() == null ? -1 : dto.getId());
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        PostPageAdapter adapter = new PostPageAdapter(getSupportFragmentManager(), fragmentList);
        binding.viewPager.setAdapter(adapter);
        // bind forwards the pager's scroll and page-selection events to the indicator, keeping the
        // highlighted tab in step with swipes.
        ViewPagerHelper.bind(magicIndicator, binding.viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow closes the list.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
