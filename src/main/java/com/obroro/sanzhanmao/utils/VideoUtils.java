package com.obroro.sanzhanmao.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import com.universalvideoview.UniversalMediaController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class VideoUtils {

    /**
     * 提取第一帧作为图片
     *
     * @param file
     * @return
     */
    public static File extractFirstPicture(File file) {
        // Saves the frame at time 0 as a quality-100 JPEG under DCIM/visiontalk/pictures and
        // returns that file. Returns null if the video cannot be read, no frame decodes, external
        // storage is not mounted, or writing fails.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        file.exists();
        Bitmap bitmap;
        try {
            mmr.setDataSource(file.getAbsolutePath());
            bitmap = mmr.getFrameAtTime(0);
        } catch (RuntimeException e) {
            // A video that cannot be read gives no picture.
            return null;
        } finally {
            try {
                // The retriever is released as soon as the frame is decoded, or fails to; the
                // bitmap stays usable afterwards.
                mmr.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        if (bitmap == null) {
            return null;
        }
        File pictureFile = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                Calendar cal = new GregorianCalendar();
                // Names have one-second precision, so two extractions in the same second write to
                // the same file and the later one overwrites it.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                String fileNamePre = sdf.format(cal.getTime());
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "visiontalk/pictures/";
                File pathFile = new File(path);
                if (!pathFile.exists()) {
                    pathFile.mkdirs();
                }
                File picture = new File(path, fileNamePre + ".jpg");
                // The stream is closed, also when writing fails.
                try (FileOutputStream out = new FileOutputStream(picture)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                }
                pictureFile = picture;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no mounted storage the frame cannot be saved, so it is freed and nothing is
            // returned.
            bitmap.recycle();
            return null;
        }
        return pictureFile;
    }

    /**
     * 切换全屏图标显示
     *
     * @param controller
     */
    public static void toggleFullScreenIcon(UniversalMediaController controller, boolean isOpen) {
        try {
            // toggleButtons is reached by reflection, so a renamed or re-typed library method only
            // prints a stack trace and leaves the icon unchanged.
            Method method = UniversalMediaController.class.getDeclaredMethod("toggleButtons", boolean.class);
            method.setAccessible(true);
            method.invoke(controller, isOpen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
