/*
 * Drives the account publishing form through its validation messages in a fixed order (type, area,
 * screenshots, description, price, CD), then publishes it and checks both the detail screen it
 * opens and the stored account. pickImages answers the request started by the add button with real
 * image files packed into one ClipData. publish taps the button and returns whatever toast
 * follows. Each field is filled only after its message appears, so the test fails if the form
 * changes the order of its checks.
 */
package com.obroro.sanzhanmao.activity;

import static com.obroro.sanzhanmao.activity.AccountListActivityTest.info;
import static com.obroro.sanzhanmao.activity.AccountListActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.model.GameAccountDTO;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import launcher.Host;

public class PublishAccountActivityTest extends AppTestBase {

    /** Answers the screen's image pick with files of the device, as the gallery would. */
    public static void pickImages(Activity screen, String... names) throws Exception {
        // The add tap must come first; otherwise there is no pending request for
        // getNextStartedActivityForResult to return, and reading its intent throws.
        screen.findViewById(R.id.ivAdd).performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The first file creates the ClipData with a PNG mime type and later files are added as
        // items; with no names the clip stays null and the result carries no clip data.
        ClipData clip = null;
        for (String name : names) {
            // A 60×40 bitmap compressed at quality 100 gives each file real, decodable PNG content
            // for the upload.
            Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            File file = new File(screen.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            if (clip == null) {
                clip = new ClipData("images", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
    }

    /** Taps 发布 and answers the message the screen shows. */
    private static String publish(Activity screen) {
        screen.findViewById(R.id.tvPublish).performClick();
        // Idling lets the screen's posted work run, so the toast read next belongs to this tap.
        Host.idleFor(50);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachMissingFieldIsToldThenTheAccountIsPublishedAndOpened() throws Exception {
        signIn("13800000541");
        PublishAccountActivity screen = start(PublishAccountActivity.class);
        View decor = screen.getWindow().getDecorView();
        // Tapping tvAndroid alone does not satisfy the type check: the first publish still asks
        // for the type, and only the tvAccount pick moves it on to the area.
        screen.findViewById(R.id.tvAndroid).performClick();
        assertEquals("请选择账号类型", publish(screen));
        screen.findViewById(R.id.tvAccount).performClick();
        pick(2);
        assertEquals("请输入游戏区服", publish(screen));
        screen.findViewById(R.id.tvServiceArea).performClick();
        ((EditText) decor.findViewById(com.kongzue.dialogx.R.id.txt_input)).setText("S77");
        decor.findViewById(com.kongzue.dialogx.R.id.btn_selectPositive).performClick();
        assertEquals("请上传账号截图", publish(screen));

        pickImages(screen, "a.png", "b.png");
        ViewGroup tiles = screen.findViewById(R.id.glImages);
        // Two picked images give three children, so the grid holds one child besides the image
        // tiles; the wait also needs the second child's image to be loaded.
        waitFor("two uploaded tiles", () -> tiles.getChildCount() == 3
                && ((ImageView) tiles.getChildAt(1).findViewById(R.id.ivImage)).getDrawable() != null);
        // Deleting the first tile leaves one image, which is why the stored account has exactly
        // one URL.
        tiles.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        assertEquals(2, tiles.getChildCount());

        assertEquals("请输入账号描述", publish(screen));
        ((EditText) screen.findViewById(R.id.etDescription)).setText("新号出售");
        assertEquals("请输入账号价格", publish(screen));
        ((EditText) screen.findViewById(R.id.etPrice)).setText("250");
        assertEquals("请输入大跨CD", publish(screen));
        ((EditText) screen.findViewById(R.id.etWaitTime)).setText("4");
        // The toast of the last publish is not checked; the form finishing is the sign of success.
        publish(screen);
        waitFor("the form to close", screen::isFinishing);

        Activity detail = Host.followStarted(screen);
        assertEquals(DetailActivity.class, detail.getClass());
        // The row text joins the type tap, the picked entry and the area S77 typed earlier.
        waitFor("the new account", () -> Host.texts(detail.findViewById(R.id.rvList)).contains("安卓 · vivo账号 · S77服"));
        GameAccountDTO account = info(4).getData();
        // The typed price 250 is stored as 25000, i.e. 250 × 100.
        assertEquals(25000, (int) account.getPrice());
        assertEquals(1, account.getImageUrls().size());
        // The remaining image was uploaded, so its URL points at the local test server's files
        // path.
        assertTrue(account.getImageUrls().get(0).startsWith("http://127.0.0.1:8080/files/"));
    }
}
