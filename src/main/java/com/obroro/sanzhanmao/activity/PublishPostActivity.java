/*
 * Edits and publishes an article through PublishPostViewModel. The toolbar buttons format the rich
 * editor's HTML. The image button picks a file, which is uploaded first and then inserted into the
 * editor by its URL. The plate row fetches the plates and opens a picker dialog that stores the
 * chosen id in the view model. The publish menu item sends the title and editor HTML; create
 * reports a new post id and update reports a success flag, and either success closes this screen
 * and opens PostDetailActivity. Each request shows loading, and each result or error observer
 * hides it.
 */
package com.obroro.sanzhanmao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obroro.sanzhanmao.adapter.PlateAdapter;
import com.obroro.sanzhanmao.databinding.ActivityPublishPostBinding;
import com.obroro.sanzhanmao.listener.OnPlateItemClickListener;
import com.obroro.sanzhanmao.model.PlateDTO;
import com.obroro.sanzhanmao.model.PostDTO;
import com.obroro.sanzhanmao.utils.CloudImageUtils;
import com.obroro.sanzhanmao.utils.ToastUtils;
import com.obroro.sanzhanmao.utils.UriUtils;
import com.obroro.sanzhanmao.viewmodel.PublishPostViewModel;

import java.io.File;
import java.util.List;

/**
 * Publishes an article: title, rich text with images and a plate. Started with a POST_INFO extra
 * it edits that post instead.
 */
public class PublishPostActivity extends BaseNeedLoginActivity {

    /**
     * Both constants are 1 without clashing: one is a request code for onActivityResult, the other
     * a menu item id.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 1;
    private static final int MENU_PUBLISH = 1;
    /**
     * PublishPostViewModel wraps the editor HTML in this span; it is taken off again before editing.
     */
    private static final String CONTENT_PREFIX = "<span style=\"color:#000000; font-size:16px;\">";

    private ActivityPublishPostBinding binding;
    private PublishPostViewModel publishPostViewModel;
    /**
     * Holds the latest picker so the plate click can dismiss it; each plate request builds a new
     * dialog.
     */
    private AlertDialog plateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPublishPostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("发布文章");
        publishPostViewModel = new ViewModelProvider(this).get(PublishPostViewModel.class);
        binding.richEditor.setPlaceholder("请输入正文");

        initToolButtons();
        binding.llPlate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // Plates are fetched on every tap; nothing here caches them.
                publishPostViewModel.requestPlateList();
            }
        });
        publishPostViewModel.getPlateDTOList().observe(this, new Observer<List<PlateDTO>>() {
            @Override
            public void onChanged(List<PlateDTO> plateDTOS) {
                hideLoading();
                // A null list shows no dialog but still ends the loading.
                showPlateDialog(plateDTOS);
            }
        });
        publishPostViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                hideLoading();
                ToastUtils.toast(s);
            }
        });
        publishPostViewModel.getCreateLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer postId) {
                hideLoading();
                toPostDetail(postId);
            }
        });
        publishPostViewModel.getUpdateLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isUpdate) {
                hideLoading();
                if (isUpdate != null && isUpdate) {
                    // An update result carries no id, so the id is read back from the view model.
                    toPostDetail(publishPostViewModel.getPostId());
                } else {
                    // A false or null flag is treated as a failed update.
                    ToastUtils.toast("发布失败，请稍后重试");
                }
            }
        });

        // Absent when a new article is written.
        PostDTO postDTO = (PostDTO) getIntent().getSerializableExtra("POST_INFO");
        if (postDTO != null) {
            setTitle("编辑文章");
            publishPostViewModel.setPostDTO(postDTO);
            binding.editName.setText(postDTO.getTitle());
            // Unwrapped so that publishing again does not nest a second span around the old one.
            binding.richEditor.setHtml(unwrapContent(postDTO.getHtmlContent()));
        }
    }

    /**
     * Example: CONTENT_PREFIX + "<p>Hi</p>" + "</span>" becomes "<p>Hi</p>"; HTML missing either
     * end comes back whole, and null gives an empty editor.
     */
    private String unwrapContent(String html) {
        if (html == null) {
            return "";
        }
        // Both ends must match, and only one wrapper layer is removed.
        if (html.startsWith(CONTENT_PREFIX) && html.endsWith("</span>")) {
            return html.substring(CONTENT_PREFIX.length(), html.length() - "</span>".length());
        }
        return html;
    }

    private void initToolButtons() {
        binding.buttonBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.richEditor.setBold();
            }
        });
        binding.buttonUnderline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.richEditor.setUnderline();
            }
        });
        binding.buttonListOl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.richEditor.setNumbers();
            }
        });
        binding.buttonListUl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.richEditor.setBullets();
            }
        });
        binding.buttonRichUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.richEditor.undo();
            }
        });
        binding.buttonRichDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.richEditor.redo();
            }
        });
        binding.buttonImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The picked image comes back in onActivityResult under REQUEST_CODE_CHOOSE_IMAGE.
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_IMAGE);
            }
        });
    }

    private void showPlateDialog(List<PlateDTO> plateDTOS) {
        if (plateDTOS == null) {
            return;
        }
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new PlateAdapter(plateDTOS, new OnPlateItemClickListener() {
            @Override
            public void onPlateClick(PlateDTO plate) {
                publishPostViewModel.setSelectedPlateId(plate.getId());
                binding.tvPlateName.setText(plate.getName());
                Glide.with(binding.ivPlateIcon).load(plate.getIconUrl()).circleCrop().into(binding.ivPlateIcon);
                // plateDialog is assigned below before show, so it is set by the time a row can be
                // tapped.
                plateDialog.dismiss();
            }
        }));
        plateDialog = new AlertDialog.Builder(this).setTitle("选择版块").setView(recyclerView).create();
        plateDialog.show();
    }

    private void toPostDetail(Integer postId) {
        if (postId == null) {
            return;
        }
        Intent intent = new Intent(this, PostDetailActivity.class);
        intent.putExtra("POST_ID", postId.intValue());
        // Finishing first keeps the editor off the back stack; startActivity still works because
        // finish only schedules the close.
        finish();
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancels and results without data are ignored.
        if (requestCode != REQUEST_CODE_CHOOSE_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // UriUtils turns the content URI into a File; null means it could not be read, and nothing
        // is uploaded.
        File file = UriUtils.uriToFileApiQ(data.getData(), this);
        if (file == null) {
            ToastUtils.toast("图片读取失败，请重试");
            return;
        }
        showLoading();
        CloudImageUtils.upload(file.getAbsolutePath(), new CloudImageUtils.OnOneFileUploadListener() {
            @Override
            public void onComplete(String url) {
                // UI work is posted to the main thread because the upload callback is not assumed
                // to run there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // A null or empty URL means the upload failed; nothing is recorded or
                        // inserted.
                        if (TextUtils.isEmpty(url)) {
                            ToastUtils.toast("图片上传失败，请重试");
                            return;
                        }
                        // The file list and the file-to-URL map are updated together before the
                        // image goes into the editor.
                        publishPostViewModel.getImageFileList().add(file);
                        publishPostViewModel.getImageFileMap().put(file, url);
                        // Inserted by URL, so the published HTML refers to the uploaded copy, not
                        // the local file.
                        binding.richEditor.insertImage(url, "image");
                    }
                });
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Always shown in the action bar, never in the overflow menu.
        menu.add(Menu.NONE, MENU_PUBLISH, Menu.NONE, "发布").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == MENU_PUBLISH) {
            showLoading();
            // Loading is shown before the call; the error, create or update observer is what hides
            // it again.
            publishPostViewModel.publishArticle(binding.editName.getText().toString().trim(), binding.richEditor.getHtml());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
