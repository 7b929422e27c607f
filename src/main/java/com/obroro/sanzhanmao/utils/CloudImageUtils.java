package com.obroro.sanzhanmao.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.obroro.sanzhanmao.MyApplication;
import com.obroro.sanzhanmao.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files to the file store (R.string.file_store_url): each file is PUT under a unique name
 * that keeps its extension, and its URL is the store URL plus that name. Uploads run on a worker
 * thread; listeners are called on the main thread.
 */
public class CloudImageUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public interface OnOneFileUploadListener {
        /**
         * @param url the file's URL, "" when the upload failed
         */
        void onComplete(String url);
    }

    public interface OnUploadListener {
        /**
         * @param urlMap the URL of each file that was uploaded; failed files have no entry
         */
        void onComplete(Map<File, String> urlMap);
    }

    public static void upload(String path, OnOneFileUploadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = TextUtils.isEmpty(path) ? null : put(new File(path));
                String result = url == null ? "" : url;
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(result);
                    }
                });
            }
        }).start();
    }

    public static void upload(List<File> fileList, OnUploadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<File, String> urlMap = new HashMap<>();
                for (File file : fileList) {
                    String url = put(file);
                    if (url != null) {
                        urlMap.put(file, url);
                    }
                }
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(urlMap);
                    }
                });
            }
        }).start();
    }

    /**
     * The URL with the wanted size as query (w, h); a store that cannot scale serves the original.
     */
    public static String getThumbnailUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }

    /**
     * PUTs one file; answers its URL, or null on failure.
     */
    private static String put(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String extension = dot >= 0 ? name.substring(dot) : "";
        String url = MyApplication.getContext().getString(R.string.file_store_url)
                + UUID.randomUUID().toString().replace("-", "") + extension;
        Request request = new Request.Builder()
                .url(url)
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return response.isSuccessful() ? url : null;
        } catch (Exception e) {
            Log.e("CloudImageUtils", "upload failed: " + file, e);
            return null;
        }
    }
}
