package com.obroro.sanzhanmao.viewmodel;

import static com.obroro.sanzhanmao.activity.AccountListActivityTest.info;
import static com.obroro.sanzhanmao.activity.PublishAccountActivityTest.pickImages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.activity.DetailActivity;
import com.obroro.sanzhanmao.activity.PublishAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import launcher.Host;

/**
 * Edits account 1 through PublishAccountActivity and checks what the update stores. The first save
 * deletes the first of two images and picks a new file; the stored list then has the kept image
 * first and the upload second, the form finishes and opens DetailActivity for the same id, and
 * account 4 still returns 404, so nothing new was created. The second pass shows that a price that
 * is too large and then an empty image grid each stop the save with a toast and leave the stored
 * account unchanged.
 */
public class PublishViewModelTest extends AppTestBase {

    /**
     * Opens the form in edit mode for the id and waits until the grid holds one child more than
     * the expected image count.
     */
    private static PublishAccountActivity edit(int id, int tiles) {
        PublishAccountActivity form = Robolectric.buildActivity(PublishAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishAccountActivity.class).putExtra("GAME_ACCOUNT_ID", id)).setup().get();
        ViewGroup grid = form.findViewById(R.id.glImages);
        waitFor("the filled form", () -> grid.getChildCount() == tiles + 1);
        return form;
    }

    @Test
    public void editingUpdatesTheAccountWithKeptImagesFirstAndChecksTheyRemain() throws Exception {
        signIn("19900000002");
        String secondImage = info(1).getData().getImageUrls().get(1);
        PublishAccountActivity form = edit(1, 2);
        ViewGroup grid = form.findViewById(R.id.glImages);
        grid.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        pickImages(form, "new.png");
        // The new tile sits at index 1 and must have its drawable loaded before saving.
        waitFor("the new tile", () -> grid.getChildCount() == 3
                && ((ImageView) grid.getChildAt(1).findViewById(R.id.ivImage)).getDrawable() != null);
        form.findViewById(R.id.tvPublish).performClick();
        waitFor("the saved form", form::isFinishing);
        Activity detail = Host.followStarted(form);
        assertEquals(DetailActivity.class, detail.getClass());
        assertEquals(1, detail.getIntent().getIntExtra("GAME_ACCOUNT_ID", 0));
        List<String> images = info(1).getData().getImageUrls();
        assertEquals(2, images.size());
        assertEquals(secondImage, images.get(0));
        assertNotEquals(secondImage, images.get(1));
        assertEquals(404, (int) info(4).getCode());

        PublishAccountActivity again = edit(1, 2);
        ((EditText) again.findViewById(R.id.etPrice)).setText("99999999");
        again.findViewById(R.id.tvPublish).performClick();
        Host.idleFor(50);
        assertEquals("请输入正确的账号价格", ShadowToast.getTextOfLatestToast());
        ViewGroup tiles = again.findViewById(R.id.glImages);
        // Deletes at index 0 twice, since the remaining tile moves up.
        tiles.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        tiles.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        again.findViewById(R.id.tvPublish).performClick();
        Host.idleFor(50);
        assertEquals("请上传账号截图", ShadowToast.getTextOfLatestToast());
        assertTrue(!again.isFinishing() && info(1).getData().getImageUrls().size() == 2);
        // 128800 is ¥1288 in fen, the price from before either attempt.
        assertEquals(128800, (int) info(1).getData().getPrice());
    }
}
