/*
 * Checks the update offer on MainActivity start. server.setLastVersion sets the version record the
 * app fetches; code 4 is offered, while code 3 is not even under the name 9.9.9, so the version
 * code decides. Accepting the offer downloads the apk and starts an install intent, and the test
 * compares the saved file's bytes with what the URL serves.
 */
package com.obroro.sanzhanmao.viewmodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

public class MainViewModelTest extends AppTestBase {

    @Test
    public void newerVersionIsOfferedAndItsApkDownloaded() throws Exception {
        signIn("13800000107");
        // The apk comes from the file store URL held in the app's string resources.
        String apkUrl = RuntimeEnvironment.getApplication().getString(R.string.file_store_url) + "sanzhanmao-1.1.1.apk";
        server.setLastVersion(4, "1.2.0", apkUrl);
        start(MainActivity.class);
        waitFor("the offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(offer).getMessage().toString().contains("1.2.0"));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The installer is started through the application, so the application's shadow records
        // it.
        waitFor("the installer", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The standard MIME type for an Android package.
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (InputStream in = new URL(apkUrl).openStream()) {
            // The install intent's data path is the downloaded file, which must match the served
            // bytes exactly.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        }
    }

    @Test
    public void versionNotNewerByCodeOffersNothing() throws Exception {
        signIn("13800000108");
        server.setLastVersion(3, "9.9.9", RuntimeEnvironment.getApplication().getString(R.string.file_store_url) + "sanzhanmao-1.1.1.apk");
        MainActivity main = start(MainActivity.class);
        MainViewModel model = new ViewModelProvider(main).get(MainViewModel.class);
        // Waiting for the record first means a missing dialog is not just a slow request.
        waitFor("the version record", () -> model.getUpdateLiveData().getValue() != null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
