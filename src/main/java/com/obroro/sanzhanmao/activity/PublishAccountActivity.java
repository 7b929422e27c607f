/*
 * Screen for publishing a game account listing, or for editing one when it is started with a
 * GAME_ACCOUNT_ID extra. Choices for system, account type and server area are stored in
 * PublishViewModel as soon as they are made, while price, wait time and description are read from
 * the text fields only when publish is tapped. Picked images are turned into files, appended to
 * the view model's file list, uploaded in one batch, and their URLs saved in its file-to-URL map
 * before thumbnails are drawn. LiveData observers handle the rest: a returned account id opens the
 * detail screen, errors are toasted, a loaded account fills every view, and position changes
 * redraw the thumbnails. The image grid's last child is never treated as a thumbnail, so tiles go
 * in before it and are counted as child count minus one.
 */
package com.obroro.sanzhanmao.activity;

import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialogx.util.InputInfo;
import com.kongzue.dialogx.util.TextInfo;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.databinding.ActivityPublishBinding;
import com.obroro.sanzhanmao.model.GameAccountDTO;
import com.obroro.sanzhanmao.utils.CloudImageUtils;
import com.obroro.sanzhanmao.utils.DpUtils;
import com.obroro.sanzhanmao.utils.MyStringUtils;
import com.obroro.sanzhanmao.utils.ToastUtils;
import com.obroro.sanzhanmao.utils.UriUtils;
import com.obroro.sanzhanmao.viewmodel.PublishViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PublishAccountActivity extends BaseNeedLoginActivity {
    private ActivityPublishBinding binding;
    private PublishViewModel publishViewModel;
    /**
     * Passed to startActivityForResult for the gallery picker and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPublishBinding.inflate(getLayoutInflater());
        setSupportActionBar(binding.toolbar);
        // The up arrow shown here is handled in onOptionsItemSelected, which simply finishes the
        // screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("账号发布");
        setContentView(binding.getRoot());
        publishViewModel = new ViewModelProvider(this).get(PublishViewModel.class);
        // The iOS and Android tabs behave as a pair: the tapped one gets white text on the 0515ed
        // background, the other gets grey text on efefef, and the matching system string goes to
        // the view model; renderAllViews repeats the same styling.
        binding.tvIOS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.tvIOS.setTextColor(Color.parseColor("#FFFFFF"));
                binding.tvIOS.setBackgroundResource(R.drawable.bg_fill_0515ed_r20);
                binding.tvAndroid.setTextColor(Color.parseColor("#999999"));
                binding.tvAndroid.setBackgroundResource(R.drawable.bg_fill_efefef_r20);
                publishViewModel.setSystem("iOS");
            }
        });
        binding.tvAndroid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.tvAndroid.setTextColor(Color.parseColor("#FFFFFF"));
                binding.tvAndroid.setBackgroundResource(R.drawable.bg_fill_0515ed_r20);
                binding.tvIOS.setTextColor(Color.parseColor("#999999"));
                binding.tvIOS.setBackgroundResource(R.drawable.bg_fill_efefef_r20);
                publishViewModel.setSystem("安卓");
            }
        });
        // 账号类型
        binding.tvAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter and the click handler both read getAccountList(), so position i in
                // the dialog maps to the same entry that is shown and stored.
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(PublishAccountActivity.this, android.R.layout.simple_list_item_1, publishViewModel.getAccountList());
                new AlertDialog.Builder(PublishAccountActivity.this).setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        binding.tvAccount.setText(publishViewModel.getAccountList().get(i));
                        binding.tvAccount.setTextColor(Color.parseColor("#FFFFFF"));
                        binding.tvAccount.setBackgroundResource(R.drawable.bg_fill_0515ed_r20);
                        publishViewModel.setAccount(publishViewModel.getAccountList().get(i));
                    }
                }).create().show();
            }
        });
        // 区服
        binding.tvServiceArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextInfo textInfo = new TextInfo();
                textInfo.setFontColor(Color.parseColor("#0515ed"));
                InputInfo inputInfo = new InputInfo();
                inputInfo.setCursorColor(Color.parseColor("#0515ed"));
                inputInfo.setBottomLineColor(Color.parseColor("#0515ed"));


                // Title, no message, OK and cancel labels, and an empty starting input text.
                new InputDialog("输入账号区服", null, "确定", "取消", "")
                        .setCancelable(true)
                        .setInputInfo(inputInfo)
                        .setOkTextInfo(textInfo)
                        .setCancelTextInfo(textInfo)
                        .setOkButton(new OnInputDialogButtonClickListener<InputDialog>() {
                            @Override
                            public boolean onClick(InputDialog baseDialog, View v, String inputStr) {
                                // Null or empty input changes neither the label nor the view
                                // model.
                                if (inputStr == null || inputStr.isEmpty()) {
                                    return false;
                                }
                                // The suffix 服 is added both on screen and in the view model, so
                                // typing 12 shows and stores "12服".
                                binding.tvServiceArea.setText(inputStr + "服");
                                binding.tvServiceArea.setTextColor(Color.parseColor("#FFFFFF"));
                                binding.tvServiceArea.setBackgroundResource(R.drawable.bg_fill_0515ed_r20);
                                publishViewModel.setServiceArea(inputStr + "服");
                                return false;
                            }
                        })
                        .show();
            }
        });
        // 开始发布
        binding.tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner stays up until the id or error observer below calls hideLoading.
                showLoading();
                String price = binding.etPrice.getText().toString();
                String waitTime = binding.etWaitTime.getText().toString();
                String description = binding.etDescription.getText().toString();
                // The values go over unparsed; the outcome arrives later through the account id or
                // error LiveData.
                publishViewModel.startPublish(price, waitTime, description);
            }
        });
        // 添加图片
        binding.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With multiple selection allowed the picker can return several images in ClipData
                // or a single one in getData, and onActivityResult handles both forms.
                Intent getAlbum = new Intent(Intent.ACTION_PICK, null);
                getAlbum.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true); // 是否可以选择多个
                getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(getAlbum, REQUEST_CODE_CHOOSE_IMAGE);
            }
        });
        // 发布账号成功返回游戏账号id
        publishViewModel.getGameAccountIdLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer gameAccountId) {
                hideLoading();
                // A null id only hides the spinner and keeps the user on this screen.
                if (gameAccountId != null) {
                    Intent intent = new Intent(PublishAccountActivity.this, DetailActivity.class);
                    intent.putExtra("GAME_ACCOUNT_ID", gameAccountId);
                    // Finishing first takes the publish screen off the back stack, and the detail
                    // screen gets the new id under the same key this screen reads.
                    finish();
                    startActivity(intent);
                }
            }
        });
        // 错误信息liveData的监听
        publishViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                hideLoading();
                ToastUtils.toast(s);
            }
        });
        // 游戏信息
        publishViewModel.getGameAccountLiveData().observe(this, new Observer<GameAccountDTO>() {
            @Override
            public void onChanged(GameAccountDTO gameAccountDTO) {
                hideLoading();
                renderAllViews(gameAccountDTO);
            }
        });
        // 调整图片位置
        publishViewModel.getAdjustPositionLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                refreshImageView();
            }
        });
        Intent intent = getIntent();
        // -1 is the sentinel for a new listing; any other id loads that account, and the result
        // comes back through getGameAccountLiveData to renderAllViews.
        int gameAccountId = intent.getIntExtra("GAME_ACCOUNT_ID", -1);
        if (gameAccountId != -1) {
            showLoading();
            publishViewModel.initGameAccountById(gameAccountId);
        }
    }

    /**
     * Copies every field of a loaded account into the views only; it writes nothing to the view
     * model, and any system other than "iOS", null included, shows the Android tab as selected.
     */
    private void renderAllViews(GameAccountDTO gameAccountDTO) {
        // 系统
        if (MyStringUtils.equals("iOS", gameAccountDTO.getSystem())) {
            binding.tvIOS.setTextColor(Color.parseColor("#FFFFFF"));
            binding.tvIOS.setBackgroundResource(R.drawable.bg_fill_0515ed_r20);
            binding.tvAndroid.setTextColor(Color.parseColor("#999999"));
            binding.tvAndroid.setBackgroundResource(R.drawable.bg_fill_efefef_r20);
        } else {
            binding.tvAndroid.setTextColor(Color.parseColor("#FFFFFF"));
            binding.tvAndroid.setBackgroundResource(R.drawable.bg_fill_0515ed_r20);
            binding.tvIOS.setTextColor(Color.parseColor("#999999"));
            binding.tvIOS.setBackgroundResource(R.drawable.bg_fill_efefef_r20);
        }

        // 账号类型
        binding.tvAccount.setText(gameAccountDTO.getAccountType());
        binding.tvAccount.setTextColor(Color.parseColor("#FFFFFF"));
        binding.tvAccount.setBackgroundResource(R.drawable.bg_fill_0515ed_r20);

        // 区服
        binding.tvServiceArea.setText(gameAccountDTO.getServiceArea());
        binding.tvServiceArea.setTextColor(Color.parseColor("#FFFFFF"));
        binding.tvServiceArea.setBackgroundResource(R.drawable.bg_fill_0515ed_r20);

        // 描述
        binding.etDescription.setText(gameAccountDTO.getDescription());

        // 价格
        binding.etPrice.setText(gameAccountDTO.getPrice().intValue() / 100 + "");

        binding.etWaitTime.setText(gameAccountDTO.getWaitTime() + "");

        // 图片集
        for (String imageUrl : gameAccountDTO.getImageUrls()) {
            // Loaded images are drawn with a null file and are not added to the view model's file
            // list, so their tiles are tied to it only by URL.
            renderImageViewByUrl(null, imageUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> uriList = new ArrayList<>();
        // Any other request code or a null result leaves the list empty, so only an empty addAll
        // happens below and the method returns before uploading.
        if (requestCode == REQUEST_CODE_CHOOSE_IMAGE && data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                // 有多张图片，选择了多张图片
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri uri = item.getUri();
                    uriList.add(uri);
                }
            } else {
                // 只选择了1张图片
                Uri uri = data.getData();
                uriList.add(uri);
            }
        }
        List<File> fileList = new ArrayList<>();
        if (!uriList.isEmpty()) {
            for (Uri uri : uriList) {
                // Each picked Uri becomes a File in pick order, which is the order later used to
                // match files to grid tiles.
                File file = UriUtils.uriToFileApiQ(uri, this);
                fileList.add(file);
            }
        }
        // 一次性将文件列表放进去
        publishViewModel.getImageFileList().addAll(fileList);
        if (fileList.size() == 0) {
            return;
        }
        showLoading();
        // 批量上传文件列表
        CloudImageUtils.upload(fileList, new CloudImageUtils.OnUploadListener() {
            @Override
            public void onComplete(Map<File, String> urlMap) {
                hideLoading();
                // 一次性将文件,url保存
                publishViewModel.getImageFileMap().putAll(urlMap);
                // 渲染
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        renderImageView(fileList);
                    }
                });
            }
        });
    }

    /**
     * Adds one tile per file in list order, using the URL saved for that file; a file missing from
     * the map gets a null URL.
     */
    private void renderImageView(List<File> fileList) {
        for (File item : fileList) {
            renderImageViewByUrl(item, publishViewModel.getImageFileMap().get(item));
        }
    }

    /**
     * Builds a 100dp square tile with 10dp right and bottom margins, inserts it before the grid's
     * last child and loads the URL with a crossfade. Its delete button removes this tile and
     * passes the captured file and URL to deleteImage.
     */
    private void renderImageViewByUrl(File file, String url) {
        RelativeLayout rlRoot = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_publish_image, null);
        ImageView ivImage = rlRoot.findViewById(R.id.ivImage);
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
        layoutParams.width = DpUtils.dp2px(this, 100);
        layoutParams.height = DpUtils.dp2px(this, 100);
        layoutParams.rightMargin = DpUtils.dp2px(this, 10);
        layoutParams.bottomMargin = DpUtils.dp2px(this, 10);
        rlRoot.setLayoutParams(layoutParams);
        int count = binding.glImages.getChildCount();
        // Inserting at count - 1 keeps the last child at the end: with only that child, count is 1
        // and the tile goes to index 0; with two tiles already, count is 3 and it goes to index 2.
        binding.glImages.addView(rlRoot, count - 1);
        Glide.with(ivImage)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .clone()
                .into(ivImage);
        rlRoot.findViewById(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.glImages.removeView(rlRoot);
                publishViewModel.deleteImage(file, url);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads each tile with the URL of the file at the same index in the view model list, reusing
     * the tiles already in place. It does nothing unless the number of files equals the number of
     * tiles, e.g. 3 files and 4 children proceed, while 2 files and 4 children return at once.
     */
    private void refreshImageView() {
        int count = binding.glImages.getChildCount();
        int size = publishViewModel.getImageFileList().size();
        if (size != count - 1) {
            return;
        }
        for (int i = 0; i < count - 1; i++) {
            File file = publishViewModel.getImageFileList().get(i);
            String url = publishViewModel.getImageFileMap().get(file);
            RelativeLayout rl = (RelativeLayout) binding.glImages.getChildAt(i);
            ImageView ivImage = rl.findViewById(R.id.ivImage);
            Glide.with(ivImage)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .clone()
                    .into(ivImage);
        }
    }
}
