/*
 * Turns a file or content Uri into a File that can be read directly. A file Uri maps straight to
 * its path. A content Uri is copied through the ContentResolver into the app cache directory by
 * copy, and that copy is returned. A null Uri, any other scheme, or an IOException while opening
 * the streams gives null.
 */
package com.obroro.sanzhanmao.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UriUtils {

    /**
     * 将Uri转换为file对象
     *
     * @param uri
     * @return
     */
    public static File uriToFileApiQ(Uri uri, Context context) {
        File file = null;
        //android10以上转换
        if (uri == null) {
            return file;
        }
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //把文件保存到沙盒
            ContentResolver contentResolver = context.getContentResolver();
            // The name is numeric because both longs are added before the dot: the millisecond
            // time plus a number from 1000 to 2000. For example, 1700 + 1500 gives "3200.jpg" for
            // an image/jpeg type.
            String displayName = System.currentTimeMillis() + Math.round((Math.random() + 1) * 1000) + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));
            File cache = new File(context.getCacheDir().getAbsolutePath(), displayName);
            // Both streams are closed, also when the copy fails.
            try (InputStream is = contentResolver.openInputStream(uri);
                 FileOutputStream fos = new FileOutputStream(cache)) {
                copy(is, fos);
                // The cache file is returned only after copy has run without throwing.
                file = cache;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Reads the whole stream into memory in 10 KB chunks, closes the input, then writes everything
     * to out in one call. An IOException is rethrown unchecked, so the caller's IOException catch
     * does not see it.
     */
    private static void copy(InputStream ins, FileOutputStream out) {
        try {
            ByteArrayOutputStream byteout = new ByteArrayOutputStream();
            byte[] buff = new byte[10240];
            int i = 0;
            while ((i = ins.read(buff)) != -1) {
                byteout.write(buff, 0, i);
            }
            byteout.close();
            ins.close();
            out.write(byteout.toByteArray());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

}
