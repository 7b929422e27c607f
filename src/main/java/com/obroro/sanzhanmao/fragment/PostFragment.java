/*
 * Shows a list of posts held by FragmentPostListViewModel, with pull-to-refresh and paging on
 * scroll. onCreateView creates the binding and the ViewModel, wires the listeners, then starts the
 * first load with the plate id from the arguments. Refresh, reaching the bottom and deleting all
 * call back into the ViewModel. Results return through its post-list, error and delete LiveData
 * observers. Tapping a post opens its detail screen, or, when the ViewModel's post type is 0, a
 * dialog whose first three entries edit, delete or open the post.
 */
package com.obroro.sanzhanmao.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.obroro.sanzhanmao.activity.PostDetailActivity;
import com.obroro.sanzhanmao.activity.PublishPostActivity;
import com.obroro.sanzhanmao.activity.PublishVideoActivity;
import com.obroro.sanzhanmao.adapter.PostAdapter;
import com.obroro.sanzhanmao.databinding.FragmentPostBinding;
import com.obroro.sanzhanmao.listener.OnPostItemClickListener;
import com.obroro.sanzhanmao.model.PostDTO;
import com.obroro.sanzhanmao.utils.ToastUtils;
import com.obroro.sanzhanmao.utils.UIUtils;
import com.obroro.sanzhanmao.viewmodel.FragmentPostListViewModel;

import java.util.List;

public class PostFragment extends Fragment {

    /**
     * Outlives view recreation within the same fragment instance, which is why renderView also
     * checks whether the new RecyclerView already has an adapter.
     */
    private PostAdapter postAdapter;

    private FragmentPostBinding binding;

    /**
     * Only PLATE_ID is stored here, so for fragments made this way onCreateView reads POST_TYPE as
     * its default of -1.
     */
    public static PostFragment newInstance(int plateId){
        PostFragment fragment = new PostFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PLATE_ID", plateId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Created with ViewModelProvider(this), so it is scoped to the fragment and its LiveData
     * outlive a recreated view.
     */
    private FragmentPostListViewModel fragmentPostListViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPostBinding.inflate(getLayoutInflater(), container, false);
        fragmentPostListViewModel = new ViewModelProvider(this).get(FragmentPostListViewModel.class);

        initViews();
        // getArguments() is used without a null check, so the fragment must be created with
        // arguments, as newInstance does.
        Bundle bundle = getArguments();
        initDatas(bundle.getInt("PLATE_ID", -1), bundle.getInt("POST_TYPE", -1));

        // Observers are tied to the view lifecycle owner, so they are dropped with the view and
        // not doubled when onCreateView runs again.
        fragmentPostListViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.srLayout.setRefreshing(false);
                ToastUtils.toast(s);
            }
        });

        fragmentPostListViewModel.getDeleteLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The emitted Boolean is never read: each emission closes the wait dialog from the
                // delete action, shows the toast and reloads.
                WaitDialog.dismiss();
                ToastUtils.toast("删除成功");
                // Set by hand, since the spinner only turns on by itself when the user swipes.
                binding.srLayout.setRefreshing(true);
                fragmentPostListViewModel.requestPostList();
            }
        });

        return binding.getRoot();
    }

    private void initDatas(int plateId, int postType) {
        // The list is rendered before the spinner stops; on failure the error observer stops it
        // instead.
        fragmentPostListViewModel.getPostListLiveData().observe(getViewLifecycleOwner(), new Observer<List<PostDTO>>() {
            @Override
            public void onChanged(List<PostDTO> postDTOS) {
                renderView(postDTOS);
                binding.srLayout.setRefreshing(false);
            }
        });
        binding.srLayout.setRefreshing(true);
        fragmentPostListViewModel.requestPostList(plateId, postType);
    }

    private void initViews() {
        binding.srLayout.setColorSchemeColors(Color.parseColor("#0515ED"));
        binding.srLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()  {
                // Uses the no-argument request, so the plate id and post type from creation are
                // not passed again here.
                fragmentPostListViewModel.requestPostList();
            }
        });

        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Each scroll callback that finds the list at its bottom asks for another page;
                // repeated calls are not filtered here.
                if (UIUtils.isSlideToBottom(recyclerView)){
                    fragmentPostListViewModel.loadMore();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }
        });
    }

    private void renderView(List<PostDTO> postDTOS) {

        // The first emitted list after each new view is handed to an adapter. Later emissions
        // just call notifyDataSetChanged, so they appear only if the adapter's list reflects the
        // new contents.
        if (postAdapter == null || binding.rvList.getAdapter() == null){
            postAdapter = new PostAdapter(postDTOS, new OnPostItemClickListener() {
                @Override
                public void onPostClick(PostDTO postDTO) {
                    // A post type of 0 gets the action dialog instead of going straight to the
                    // detail screen.
                    if (fragmentPostListViewModel.getPostType() != 0) {
                        Intent intent = new Intent(getContext(), PostDetailActivity.class);
                        intent.putExtra("POST_ID", postDTO.getId());
                        startActivity(intent);
                    } else {
                        showOperationDialog(postDTO);
                    }
                }
            });
            // The layout manager is set together with the adapter, once per view.
            binding.rvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            binding.rvList.setAdapter(postAdapter);
        } else {
            postAdapter.notifyDataSetChanged();
        }
    }

    private void showOperationDialog(PostDTO postDTO) {
        // The entries come from the ViewModel, but the click handler acts by position: 0 edits, 1
        // deletes, 2 opens the detail screen, and any other position does nothing. The list order
        // must match.
        ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, fragmentPostListViewModel.getOperationList());
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // Type 1 is edited in PublishPostActivity and any other type in
                                // PublishVideoActivity; the whole PostDTO is passed as the
                                // POST_INFO extra.
                                Intent intent = new Intent(getContext(), postDTO.getType() == 1 ? PublishPostActivity.class : PublishVideoActivity.class);
                                intent.putExtra("POST_INFO", postDTO);
                                startActivity(intent);
                                break;
                            case 1:
                                // The wait dialog stays open until the delete observer dismisses
                                // it.
                                WaitDialog.show("请稍后...");
                                fragmentPostListViewModel.deletePost(postDTO.getId());
                                break;
                            case 2:
                                Intent intent1 = new Intent(getContext(), PostDetailActivity.class);
                                intent1.putExtra("POST_ID", postDTO.getId());
                                startActivity(intent1);
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
    }
}
