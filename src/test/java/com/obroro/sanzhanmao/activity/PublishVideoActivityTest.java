/*
 * Publishes a video post with the article test's helpers, then renames it and checks that the
 * video and cover are kept. The form refuses a missing title, then a missing video. The shadow
 * media retriever holds a frame only for clip.mp4, so picking broken.mp4 fails while clip.mp4
 * yields a 32-pixel-wide cover that is uploaded with the video.
 */
package com.obroro.sanzhanmao.activity;

import static com.obroro.sanzhanmao.activity.PostDetailActivityTest.posts;
import static com.obroro.sanzhanmao.activity.PublishPostActivityTest.fromPublishTab;
import static com.obroro.sanzhanmao.activity.PublishPostActivityTest.pickFile;
import static com.obroro.sanzhanmao.activity.PublishPostActivityTest.pickPlate;
import static com.obroro.sanzhanmao.activity.PublishPostActivityTest.publish;
import static com.obroro.sanzhanmao.activity.PublishPostActivityTest.rename;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.model.PostDTO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

public class PublishVideoActivityTest extends AppTestBase {
    @Test
    public void publishVideoThenEditIt() throws Exception {
        signIn("13800000001");
        Activity activity = fromPublishTab(R.id.llPublishVideo);
        shadowOf(activity).clickMenuItem(1);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_name)).setText("我的视频");
        shadowOf(activity).clickMenuItem(1);
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());

        // The device's part: storage for the cover, and the first frame of each video it can decode.
        ShadowEnvironment.setExternalStorageState("mounted");
        // No frame is registered for this path, so no cover can be taken and the screen asks for a
        // new upload.
        pickFile(activity, R.id.rlVideo, "broken.mp4");
        assertEquals("获取视频失败，请重新上传", ShadowToast.getTextOfLatestToast());
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // The frame has to be registered at time 0 under the exact absolute path pickFile writes
        // to, before the pick, for cover extraction to succeed.
        ShadowMediaMetadataRetriever.addFrame(new File(cache, "clip.mp4").getAbsolutePath(), 0,
                Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        File video = pickFile(activity, R.id.rlVideo, "clip.mp4");
        // ivVideoSelected turning GONE is taken as the sign that the cover is shown.
        waitFor("cover", () -> activity.findViewById(R.id.ivVideoSelected).getVisibility() == View.GONE);

        activity.findViewById(R.id.llPlate).performClick();
        pickPlate(0);
        PostDTO created = publish(activity);
        // Type 2 is the value the video form stores; the community list also shows a video mark
        // for type 2 posts.
        assertEquals(2, created.getType().intValue());
        // The uploaded video must match the picked file byte for byte.
        assertArrayEquals(Files.readAllBytes(video.toPath()), new URL(created.getVideoUrl()).openStream().readAllBytes());
        // The cover's width of 32 matches the registered frame, so the uploaded image is that
        // frame.
        assertEquals(32, BitmapFactory.decodeStream(new URL(created.getImageUrls().get(0)).openStream()).getWidth());
        assertEquals("我的视频", posts(1, null).get(0).getTitle());

        PostDTO updated = rename(PublishVideoActivity.class, created, "我的视频（修订）");
        assertEquals("我的视频（修订）", updated.getTitle());
        // Renaming does not upload again: the video and cover URLs stay the same.
        assertEquals(created.getVideoUrl(), updated.getVideoUrl());
        assertEquals(created.getImageUrls(), updated.getImageUrls());
    }
}
