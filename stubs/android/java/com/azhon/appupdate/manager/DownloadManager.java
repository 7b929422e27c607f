// Stand-in for the app-update library's DownloadManager (com.azhon.appupdate.manager), written from this app's callers.
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Offers a newer version in a dialog; 升级 downloads the APK into the app's files and hands it to
 * the package installer.
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    private final Builder builder;

    private DownloadManager(Builder builder) {
        this.builder = builder;
    }

    /** Shows the update dialog when apkVersionCode is newer than this app's version code. */
    public void download() {
        Context context = builder.context;
        int currentVersionCode;
        try {
            currentVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "no package info", e);
            return;
        }
        if (builder.apkVersionCode <= currentVersionCode) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("版本：" + builder.apkVersionName + "\n大小：" + builder.apkSize + "\n\n" + builder.apkDescription)
                .setCancelable(!builder.forcedUpgrade)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        startDownload(builder.context.getApplicationContext());
                    }
                });
        if (builder.smallIcon != 0) {
            // The library uses smallIcon for its download notification; this stub has no
            // notification and puts the icon on the update dialog instead.
            dialog.setIcon(builder.smallIcon);
        }
        if (!builder.forcedUpgrade) {
            dialog.setNegativeButton("取消", null);
        }
        dialog.show();
    }

    private void startDownload(final Context context) {
        Toast.makeText(context, "正在下载新版本", Toast.LENGTH_SHORT).show();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        File dir = context.getExternalFilesDir(null);
        final File apk = new File(dir != null ? dir : context.getFilesDir(), builder.apkName);
        // The download runs on a plain thread and reports only by toast, whereas the library
        // downloads in a service that shows progress in a notification.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(builder.apkUrl, apk);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            install(context, apk);
                        }
                    });
                } catch (IOException e) {
                    Log.e(TAG, "download failed: " + builder.apkUrl, e);
                    apk.delete();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }, "apk-download").start();
    }

    private static void fetch(String url, File target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // No installer, or the system refuses a file:// Uri (FileUriExposedException).
            Log.e(TAG, "cannot open the installer for " + apk, e);
            Toast.makeText(context, "安装包已下载：" + apk.getAbsolutePath(), Toast.LENGTH_LONG).show();
        }
    }

    public static class Builder {
        private final Context context;
        private String apkUrl;
        private String apkName;
        private int smallIcon;
        private int apkVersionCode;
        private String apkVersionName;
        private String apkSize;
        private String apkDescription;
        private boolean forcedUpgrade;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder apkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        /** Shown as the dialog's icon. */
        public Builder smallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder apkVersionCode(Integer apkVersionCode) {
            this.apkVersionCode = apkVersionCode == null ? 0 : apkVersionCode;
            return this;
        }

        public Builder apkVersionName(String apkVersionName) {
            this.apkVersionName = apkVersionName;
            return this;
        }

        public Builder apkSize(String apkSize) {
            this.apkSize = apkSize;
            return this;
        }

        public Builder apkDescription(String apkDescription) {
            this.apkDescription = apkDescription;
            return this;
        }

        /** A forced upgrade's dialog has no 取消 and cannot be dismissed. */
        public Builder forcedUpgrade(Boolean forcedUpgrade) {
            this.forcedUpgrade = forcedUpgrade != null && forcedUpgrade;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
