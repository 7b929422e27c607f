package com.obroro.sanzhanmao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.obroro.sanzhanmao.databinding.ActivityLoginBinding;
import com.obroro.sanzhanmao.viewmodel.LoginViewModel;

/**
 * SMS login: phone number, verification code and the privacy check box. A successful login stores
 * the user (LoginViewModel) and returns to MainActivity.
 */
public class LoginActivity extends BaseActivity {

    private ActivityLoginBinding binding;
    private LoginViewModel loginViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle("登录");
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        // The box shows the view model's state, so a click only asks the view model to toggle.
        loginViewModel.getCheckLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean checked) {
                binding.cbPrivacy.setChecked(checked != null && checked);
            }
        });
        binding.cbPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginViewModel.toggleCheck();
            }
        });

        // Seconds left are shown on the button, which stays disabled until 0. A 0 is also posted
        // when a send or login fails, which ends the loading of 登录.
        loginViewModel.getCountDownLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer countDown) {
                if (countDown != null && countDown > 0) {
                    binding.tvSendCode.setText(countDown + "s");
                    binding.tvSendCode.setEnabled(false);
                } else {
                    hideLoading();
                    binding.tvSendCode.setText("获取验证码");
                    binding.tvSendCode.setEnabled(true);
                }
            }
        });
        binding.tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginViewModel.sendSms(LoginActivity.this, binding.etPhone.getText().toString().trim());
            }
        });

        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loginViewModel.login(LoginActivity.this, binding.etPhone.getText().toString().trim(),
                        binding.etCode.getText().toString().trim());
            }
        });
        loginViewModel.getLoginResultLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                hideLoading();
                if (success != null && success) {
                    // Brings back the MainActivity below (or starts one) instead of stacking a new one.
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
