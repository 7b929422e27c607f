/*
 * Holds three fixed tab titles, built once in the constructor, in this order: published, collected
 * and liked.
 */
package com.obroro.sanzhanmao.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyPostViewModel extends ViewModel {
    private List<String> titleList = new ArrayList<>();

    public MyPostViewModel() {
        titleList.add("我发布的");
        titleList.add("我收藏的");
        titleList.add("我点赞的");
    }

    public List<String> getTitleList() {
        return titleList;
    }
}
