/*
 * Base for the app's activities: binds the WaitDialog library to each new activity and gives
 * shortcuts for starting an activity by class and for showing or hiding a cancellable wait dialog.
 */
package com.obroro.sanzhanmao.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialogx.dialogs.WaitDialog;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WaitDialog.init(this);
    }

    protected void startActivity(Class<? extends AppCompatActivity> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    protected void showLoading() {
        WaitDialog.show("请稍后...").setCancelable(true);
    }

    protected void hideLoading() {
        WaitDialog.dismiss();
    }
}
