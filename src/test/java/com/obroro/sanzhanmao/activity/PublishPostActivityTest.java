/*
 * Publishes an article through the rich editor and then edits it, and supplies helpers that the
 * video test reuses. fromPublishTab opens a row of the main screen's publish tab. pickFile answers
 * the picker with a freshly written image. pickPlate chooses a row in the plate dialog. publish
 * presses the menu action and fetches the created post by the POST_ID of the detail screen it
 * starts. rename reopens an editor with POST_INFO and republishes it through publish, so both
 * helpers expect the editor to finish and then start PostDetailActivity.
 */
package com.obroro.sanzhanmao.activity;

import static com.obroro.sanzhanmao.activity.PostDetailActivityTest.post;
import static com.obroro.sanzhanmao.activity.PostDetailActivityTest.posts;
import static com.obroro.sanzhanmao.activity.PostDetailActivityTest.text;
import static com.obroro.sanzhanmao.fragment.PostFragmentTest.find;
import static com.obroro.sanzhanmao.fragment.PostFragmentTest.opened;
import static com.obroro.sanzhanmao.fragment.PostFragmentTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.model.PostDTO;
import com.obroro.sanzhanmao.ui.richtext.RichEditor;
import com.obroro.sanzhanmao.utils.RichUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

import launcher.Host;

public class PublishPostActivityTest extends AppTestBase {
    /**
     * The expected opening of every saved HTML body: the black, 16px wrapper the editor puts
     * around its content.
     */
    private static final String SPAN = "<span style=\"color:#000000; font-size:16px;\">";

    @Test
    public void publishArticleThenEditIt() throws Exception {
        signIn("13800000001");
        Activity activity = fromPublishTab(R.id.llPublishArticle);
        EditText title = activity.findViewById(R.id.edit_name);
        RichEditor editor = activity.findViewById(R.id.rich_Editor);
        // Menu item 1 is the publish action. With nothing filled in it asks for the title, and
        // with only the title it asks for the content.
        shadowOf(activity).clickMenuItem(1);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        title.setText("我的攻略");
        shadowOf(activity).clickMenuItem(1);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // Each style button is toggled on before an append and off after it, so only that segment
        // carries the style; the tags checked further down depend on this order.
        activity.findViewById(R.id.button_bold).performClick();
        editor.append("粗体");
        activity.findViewById(R.id.button_bold).performClick();
        activity.findViewById(R.id.button_underline).performClick();
        editor.append("下划线");
        activity.findViewById(R.id.button_underline).performClick();
        editor.append("\n第一条");
        activity.findViewById(R.id.button_list_ol).performClick();
        editor.append("\n第二条");
        // Undo removes the last append; redo brings it back, which the final text content, still
        // containing 第二条, confirms.
        activity.findViewById(R.id.button_rich_undo).performClick();
        assertFalse(editor.getText().toString().contains("第二条"));
        activity.findViewById(R.id.button_rich_do).performClick();
        editor.append("\n要点");
        activity.findViewById(R.id.button_list_ul).performClick();
        File picked = pickFile(activity, R.id.button_image, "pick.png");
        waitFor("image", () -> editor.getHtml().contains("<img"));
        String url = RichUtils.returnImageUrlsFromHtml(editor.getHtml()).get(0);
        // Downloading the inserted image's URL must return the picked file's bytes exactly, so the
        // upload stored it unchanged.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), new URL(url).openStream().readAllBytes());

        activity.findViewById(R.id.llPlate).performClick();
        // Position 1 of the plate dialog is 攻略心得, as the label checked next shows.
        pickPlate(1);
        assertEquals("攻略心得", text(activity.findViewById(R.id.llPlate), R.id.tvPlateName));
        PostDTO created = publish(activity);
        assertTrue(created.getHtmlContent().startsWith(SPAN + "<p dir=\"ltr\"><b>"));
        // Each fragment proves one step survived into the HTML: bold then underline, the ordered
        // list, the unordered list and the uploaded image.
        for (String tag : new String[]{"</b><u>", "</u></p>\n<ol>\n<li>", "</ol>\n<ul>\n<li>", "<img src=\"" + url + "\">"}) {
            assertTrue(tag, created.getHtmlContent().contains(tag));
        }
        assertEquals("粗体下划线\n第一条\n第二条\n要点", created.getTextContent());
        assertEquals(Collections.singletonList(url), created.getImageUrls());
        assertEquals("我的攻略", posts(2, null).get(0).getTitle());

        PostDTO updated = rename(PublishPostActivity.class, created, "我的攻略（修订）");
        assertEquals("我的攻略（修订）", updated.getTitle());
        // After editing, the body is still wrapped in the same span followed by a paragraph.
        assertTrue(updated.getHtmlContent().startsWith(SPAN + "<p"));
    }

    /** Opens the row of the 发布 tab as a user does. */
    static Activity fromPublishTab(int row) {
        MainActivity main = start(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bottomNavigationViewLinear)).getChildAt(2).performClick();
        main.findViewById(row).performClick();
        return Host.followStarted(main);
    }

    /** Presses 发布; returns the post of the detail screen it opens. */
    static PostDTO publish(Activity activity) throws Exception {
        shadowOf(activity).clickMenuItem(1);
        // The editor finishing is the success signal; the detail intent's POST_ID (0 if absent)
        // then names the post fetched through post().
        waitFor("detail opened", activity::isFinishing);
        return post(opened(activity, PostDetailActivity.class).getIntExtra("POST_ID", 0));
    }

    /** Opens the editor with POST_INFO as 编辑 does, renames the post and publishes it. */
    static PostDTO rename(Class<? extends Activity> type, PostDTO post, String title) throws Exception {
        // POST_INFO carries the existing post into the editor, the way the edit action starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("POST_INFO", post);
        // setup() runs the activity through create, start and resume, so its views and menu are
        // ready before the title is replaced.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edit_name)).setText(title);
        PostDTO updated = publish(activity);
        // An edit must update the same post rather than create a new one, so the id cannot change.
        assertEquals(post.getId(), updated.getId());
        return updated;
    }

    /** Taps the pick button and answers the picker with a new image file of that name. */
    static File pickFile(Activity activity, int button, String name) throws Exception {
        // The 8×8 PNG is written before the tap, so the file exists when the result is delivered.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(button).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result carries a single URI in its data, unlike the ClipData used for the
        // multi-image account picker.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    /** Picks the plate at this position in the open plate dialog. */
    static void pickPlate(int position) {
        // The dialog may appear only after its plates load, so the lookup waits until it is
        // showing.
        waitFor("plate dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The first shown RecyclerView in the dialog's window holds the plates; the chosen row
        // must be laid out before it can be tapped.
        View plates = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof RecyclerView);
        row((RecyclerView) plates, position).performClick();
    }
}
