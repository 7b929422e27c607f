/*
 * Shows the signed-in user's profile and handles nickname edits, avatar changes, real-person
 * verification and sign-out. Every server call goes through UserInfoViewModel, and the activity
 * reacts to its LiveData. The user stream fills the views, and the error stream hides the spinner
 * and shows a toast. Verification runs as a chain: the bottom-dialog form calls requestInitFace,
 * the returned certify id starts the ZIM face check, a code 1000 response triggers
 * requestDescribeFace, and a true result reloads the user so the verified name appears. A new
 * avatar goes through the system image picker, onActivityResult and a cloud upload before reaching
 * updateAvatar.
 */
package com.obroro.sanzhanmao.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.umeng.analytics.MobclickAgent;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.databinding.ActivityUserInfoBinding;
import com.obroro.sanzhanmao.model.UserDTO;
import com.obroro.sanzhanmao.utils.CloudImageUtils;
import com.obroro.sanzhanmao.utils.MyStringUtils;
import com.obroro.sanzhanmao.utils.SPUtils;
import com.obroro.sanzhanmao.utils.ToastUtils;
import com.obroro.sanzhanmao.utils.UriUtils;
import com.obroro.sanzhanmao.viewmodel.UserInfoViewModel;

public class UserInfoActivity extends BaseNeedLoginActivity {

    private UserInfoViewModel userInfoViewModel;
    private ActivityUserInfoBinding binding;
    /**
     * Tags the image-picker launch so that onActivityResult can tell this result apart from other
     * requests.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("个人信息");
        // The ViewModelProvider scopes the view model to this activity, so it and its LiveData
        // survive configuration changes. The observers below are tied to this activity's
        // lifecycle.
        userInfoViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        // This is the last step of verification. A true result means the server confirmed the face
        // check, so the profile is reloaded to pick up the verified state. A null or false result
        // only shows a failure toast.
        userInfoViewModel.getCertifyResultLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                if (result != null && result) {
                    showLoading();
                    userInfoViewModel.requestUserInfo();
                } else {
                    ToastUtils.toast("认证失败，请稍后重试");
                }
            }
        });
        binding.llAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system picker limited to images in external media. The chosen item's
                // URI comes back in onActivityResult under REQUEST_CODE_CHOOSE_IMAGE.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                // 如果限制上传到服务器图片类型时可以直接写如下语句
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_IMAGE);
            }
        });
        userInfoViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                hideLoading();
                ToastUtils.toast(s);
            }
        });
        // This is the second step of verification. The certify id produced by requestInitFace is
        // handed to the ZIM SDK, which runs the face check with this activity as its context.
        userInfoViewModel.getCertifyIdLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String certifyId) {
                hideLoading();
                ZIMFacade zimFacade = ZIMFacadeBuilder.create(UserInfoActivity.this);
                zimFacade.verify(certifyId, true, new ZIMCallback() {
                    @Override
                    public boolean response(ZIMResponse zimResponse) {
                        // Only response code 1000 leads on to requestDescribeFace with the same
                        // certify id. Any other code, or a null response, is shown in a long
                        // toast, and the code part is empty when the response is null.
                        if (zimResponse != null && 1000 == zimResponse.code) {
                            // 认证完成请请求后台接口获取最终认证结果
                            showLoading();
                            userInfoViewModel.requestDescribeFace(certifyId);
                        } else {
                            Toast.makeText(getApplicationContext(), "认证失败" + "\ncode: " + (zimResponse != null ? String.valueOf(zimResponse.code) : "") + "\n请联系客服处理", Toast.LENGTH_LONG).show();
                        }
                        return true;
                    }
                });
            }
        });
        binding.llNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText etNickName = new EditText(UserInfoActivity.this);
                // Caps the new nickname at six characters. When the positive button is pressed,
                // the text is sent exactly as typed, including an empty string.
                etNickName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                AlertDialog.Builder builder = new AlertDialog.Builder(UserInfoActivity.this);
                builder.setTitle("输入新的昵称").setIcon(null).setView(etNickName).setNegativeButton(
                        "取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String newNickName = etNickName.getText().toString();
                        userInfoViewModel.updateNickName(newNickName);
                    }
                });
                builder.show();
            }
        });
        // Every profile load ends here. It clears the spinner started by showLoading and fills in
        // the name, the phone number and a circle-cropped avatar.
        userInfoViewModel.getUserLiveData().observe(this, new Observer<UserDTO>() {
            @Override
            public void onChanged(UserDTO user) {
                hideLoading();
                binding.tvNickName.setText(user.getNickName());
                binding.tvPhoneNumber.setText(user.getPhoneNumber());
                Glide.with(binding.ivUserAvatar).load(user.getAvatarUrl()).circleCrop().transition(DrawableTransitionOptions.withCrossFade()).into(binding.ivUserAvatar);

                // The Boolean may be null, and only an explicit true switches the row to the
                // verified state: the certified name replaces the status text, the arrow is hidden
                // and the row stops responding to taps. There is no else branch, so these views
                // are never switched back here.
                Boolean verifyCert = user.getVerifyCert();
                String certName = user.getCertName();
                if (verifyCert != null && verifyCert) {
                    binding.tvVerifyStatus.setText(certName);
                    binding.ivVerifyStatus.setVisibility(View.INVISIBLE);
                    binding.llVerify.setClickable(false);
                }
            }
        });
        // Sign-out clears the four stored user values, including the token, and ends the analytics
        // profile. It then closes this screen and opens LoginActivity.
        binding.tvLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.removeString("USER_AVATAR_URL");
                SPUtils.removeString("USER_ID");
                SPUtils.removeString("USER_NICK_NAME");
                SPUtils.removeString("USER_TOKEN");
                MobclickAgent.onProfileSignOff(); // 帐号退出
                finish();
                startActivity(LoginActivity.class);
            }
        });
        // This is the first load. The observers above are already attached, so the response fills
        // the views and hides this spinner.
        showLoading();
        userInfoViewModel.requestUserInfo();

        // This is the first step of verification. A bottom dialog built from the
        // dialog_real_person layout collects the name and the ID number.
        binding.llVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomDialog.build()
                        .setOkButton("开始认证", new OnDialogButtonClickListener<BottomDialog>() {
                            @Override
                            public boolean onClick(BottomDialog dialog, View v) {
                                EditText certNameEdit = dialog.getCustomView().findViewById(R.id.etCertName);
                                EditText certNoEdit = dialog.getCustomView().findViewById(R.id.etCertNo);
                                String certName = certNameEdit.getText().toString();
                                String certNo = certNoEdit.getText().toString();
                                // Each failed check shows a toast and returns true, which in
                                // DialogX keeps the dialog open so the user can correct the input.
                                // The checks run in order: empty name, empty ID, then ID format
                                // via MyStringUtils.isIDNumber.
                                if (TextUtils.isEmpty(certName)) {
                                    ToastUtils.toast("姓名不能为空");
                                    return true;
                                }
                                if (TextUtils.isEmpty(certNo)) {
                                    ToastUtils.toast("身份证号不能为空");
                                    return true;
                                }
                                if (!MyStringUtils.isIDNumber(certNo)) {
                                    ToastUtils.toast("身份证号输入不正确，请核对");
                                    return true;
                                }
                                // The name, the ID and the meta infos from ZIMFacade.getMetaInfos
                                // go to requestInitFace. Returning false lets the dialog close,
                                // and the certify id later arrives through getCertifyIdLiveData.
                                showLoading();
                                userInfoViewModel.requestInitFace(certName, certNo, ZIMFacade.getMetaInfos(UserInfoActivity.this));
                                return false;
                            }
                        })
                        .setCancelButton("取消")
                        .setTitle("实人认证")
                        .setCustomView(new OnBindView<BottomDialog>(R.layout.dialog_real_person) {
                            @Override
                            public void onBind(BottomDialog dialog, View v) {
                            }
                        })
                        .show(UserInfoActivity.this);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the picker's request code, and only when an Intent came back with it.
        if (requestCode == REQUEST_CODE_CHOOSE_IMAGE && data != null) {
            Uri uri = data.getData();
            // UriUtils.uriToFileApiQ turns the picked URI into a file path, and CloudImageUtils
            // uploads the file at that path.
            String path = UriUtils.uriToFileApiQ(uri, this) + "";
            CloudImageUtils.upload(path, new CloudImageUtils.OnOneFileUploadListener() {
                @Override
                public void onComplete(String url) {
                    hideLoading();
                    if (TextUtils.isEmpty(url)) {
                        ToastUtils.toast("更换头像失败，请重试");
                        return;
                    }
                    userInfoViewModel.updateAvatar(url);
                }
            });
        }
    }
}
