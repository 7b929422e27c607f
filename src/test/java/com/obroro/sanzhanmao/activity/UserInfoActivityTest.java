/*
 * Exercises the profile screen reached from the Mine page. It loads the signed-in user, caps a
 * rename at six characters, uploads an avatar read from a content URI, and shows the new name on
 * Mine after returning; signing out clears the stored user and opens login. The second test keeps
 * the verification dialog open for each refused input, each with its own toast, then verifies with
 * a valid pair. byText does a depth-first search for exact text, hidden views included.
 */
package com.obroro.sanzhanmao.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.model.UserDTO;
import com.obroro.sanzhanmao.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;

import launcher.Host;

public class UserInfoActivityTest extends AppTestBase {

    @Test
    public void profileRenamesUploadsAvatarAndSignsOut() throws Exception {
        UserDTO me = signIn("13800000105");
        // The controller is kept so that Main can be paused and stopped while the profile is open,
        // then restarted, as real navigation would do.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        View mine = MineFragmentTest.minePage(home.get());
        mine.findViewById(R.id.llUserInfo).performClick();
        UserInfoActivity profile = (UserInfoActivity) Host.followStarted(home.get());
        home.pause().stop();
        TextView nick = profile.findViewById(R.id.tvNickName);
        // The user's details load asynchronously, so the name is awaited before anything is
        // checked.
        waitFor("the user", () -> "用户0105".equals(nick.getText().toString()));
        assertEquals("13800000105", ((TextView) profile.findViewById(R.id.tvPhoneNumber)).getText().toString());

        profile.findViewById(R.id.llNickName).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name input is the first child of the AlertDialog's custom view container.
        EditText input = (EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        input.setText("一二三四五六七八");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Eight characters are entered and six are kept, so the rename is cut to six.
        waitFor("the new name", () -> "一二三四五六".equals(nick.getText().toString()));

        profile.findViewById(R.id.llAvatar).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://gallery/images/1");
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        // The shadow content resolver serves these bytes for the picked URI; the upload must store
        // them byte for byte.
        shadowOf(profile.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The stored avatar URL moving away from the user's original one marks the upload as
        // finished.
        waitFor("the new avatar", () -> !me.getAvatarUrl().equals(SPUtils.getString("USER_AVATAR_URL")));
        String url = SPUtils.getString("USER_AVATAR_URL");
        assertTrue(url.startsWith(profile.getString(R.string.file_store_url)));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(image, in.readAllBytes());
        }

        // The home action closes the profile screen.
        shadowOf(profile).clickMenuItem(android.R.id.home);
        assertTrue(profile.isFinishing());
        // Restarting and resuming Main brings it back to the foreground, and its Mine page must
        // then show the new name.
        home.restart().resume();
        assertEquals("一二三四五六", ((TextView) mine.findViewById(R.id.tvNickName)).getText().toString());

        mine.findViewById(R.id.llUserInfo).performClick();
        profile = (UserInfoActivity) Host.followStarted(home.get());
        profile.findViewById(R.id.tvLoginOut).performClick();
        // Signing out removes the token, name and avatar (read back as null) and resets USER_ID to
        // 0.
        assertNull(SPUtils.getString("USER_TOKEN"));
        assertNull(SPUtils.getString("USER_NICK_NAME"));
        assertNull(SPUtils.getString("USER_AVATAR_URL"));
        assertEquals(0, SPUtils.getInt("USER_ID"));
        assertTrue(profile.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void verificationKeepsDialogOnBadInputAndVerifiesThroughFaceScan() throws Exception {
        signIn("13800000106");
        UserInfoActivity profile = start(UserInfoActivity.class);
        TextView status = profile.findViewById(R.id.tvVerifyStatus);
        waitFor("the user", () -> "13800000106".equals(((TextView) profile.findViewById(R.id.tvPhoneNumber)).getText().toString()));
        profile.findViewById(R.id.llVerify).performClick();
        View screen = profile.getWindow().getDecorView();
        // The dialog is found by its button text in the activity's decor view and awaited, since
        // it appears after the tap.
        waitFor("the dialog", () -> byText(screen, "开始认证") != null);
        View ok = byText(screen, "开始认证");
        EditText name = screen.findViewById(R.id.etCertName), number = screen.findViewById(R.id.etCertNo);
        // Each row holds a name, an ID number and the toast it must produce; the third number
        // differs from the accepted one only in its last character, which is refused.
        String[][] refused = {{"", "11010519491231002X", "姓名不能为空"}, {"张三", "", "身份证号不能为空"},
                {"张三", "110105194912310021", "身份证号输入不正确，请核对"}};
        for (String[] input : refused) {
            name.setText(input[0]);
            number.setText(input[1]);
            ok.performClick();
            // Idling lets the toast appear before it is read.
            Host.idleFor(100);
            assertEquals(input[2], ShadowToast.getTextOfLatestToast());
            // The dialog must still be open after every refusal, so the user can correct the
            // input.
            assertTrue(byText(screen, "开始认证") != null);
        }
        // The name 张三 is kept from the last refused row; only the number is corrected.
        number.setText("11010519491231002X");
        ok.performClick();
        waitFor("the verified name", () -> "张三".equals(status.getText().toString()));
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.ivVerifyStatus).getVisibility());
        // The dialog closes only after verification succeeds.
        waitFor("the dialog to close", () -> byText(screen, "开始认证") == null);
    }

    static View byText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test inside the loop condition skips leaves. The search is pre-order, so
        // the first match is returned, or null if none matches; unlike find it does not check
        // isShown.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
