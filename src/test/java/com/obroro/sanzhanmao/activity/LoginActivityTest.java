/*
 * Covers the SMS login screen against the replacement server. It walks through the input checks in
 * the order the screen makes them, a rejected code that ends the resend countdown, and a good code
 * that stores the user and returns to MainActivity. A second test checks the send button's
 * sixty-second countdown.
 */
package com.obroro.sanzhanmao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.obroro.sanzhanmao.AppTestBase;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.adapter.HomeAdapter;
import com.obroro.sanzhanmao.model.BannerDTO;
import com.obroro.sanzhanmao.ui.home.HomeFragment;
import com.obroro.sanzhanmao.utils.SPUtils;
import com.obroro.sanzhanmao.viewmodel.LoginViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import launcher.Host;

public class LoginActivityTest extends AppTestBase {
    private static final String PHONE = "13800000102";

    @Test
    public void smsLoginFromLauncherStoresUserAndBringsBackHome() {
        // MainActivity starts LoginActivity at once here, and followStarted launches it.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity login = (LoginActivity) Host.followStarted(home.get());
        // Home is stopped as it would be under the login screen, so the later newIntent and
        // restart mirror returning to it.
        home.pause().stop();
        EditText phone = login.findViewById(R.id.etPhone), code = login.findViewById(R.id.etCode);
        TextView send = login.findViewById(R.id.tvSendCode), submit = login.findViewById(R.id.tvLogin);

        // Each step fixes one input and trips the next check: privacy box first, then a 10-digit
        // phone fails, then a 5-digit code fails.
        submit.performClick();
        assertEquals("请同意用户隐私协议", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.cbPrivacy).performClick();
        phone.setText("1380000010");
        submit.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText(PHONE);
        code.setText("12345");
        submit.performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        send.performClick();
        waitFor("the code", () -> server.lastSmsCode(PHONE) != null && !send.isEnabled());
        String sms = server.lastSmsCode(PHONE);
        // Picks a code that surely differs from the sent one: 111111 if the sent code is 000000,
        // otherwise 000000.
        code.setText(sms.equals("000000") ? "111111" : "000000");
        submit.performClick();
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal ends the count: the next tick leaves it at 0.
        LoginViewModel model = new ViewModelProvider(login).get(LoginViewModel.class);
        waitFor("the count ended", () -> send.isEnabled());
        // Idling 1100 ms gives the countdown time for a further tick after the button came back.
        Host.idleFor(1100);
        assertEquals(0, (int) model.getCountDownLiveData().getValue());
        code.setText(sms);
        submit.performClick();
        // A successful login finishes LoginActivity.
        waitFor("the login", login::isFinishing);

        assertTrue(SPUtils.getString("USER_TOKEN").length() > 0);
        assertTrue(SPUtils.getInt("USER_ID") > 0);
        assertEquals("用户0102", SPUtils.getString("USER_NICK_NAME"));
        assertTrue(SPUtils.getString("USER_AVATAR_URL").endsWith("/files/avatar_default.png"));
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP lets the existing MainActivity take the intent instead of a new copy being
        // stacked.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // The intent goes to the same MainActivity instance, whose home list then shows the
        // server's banners.
        home.newIntent(back).restart().resume();
        HomeAdapter adapter = null;
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                adapter = (HomeAdapter) ((RecyclerView) f.getView().findViewById(R.id.rvList)).getAdapter();
            }
        }
        List<String> banners = new ArrayList<>();
        for (BannerDTO banner : adapter.getBannerDTOList()) {
            // Only file names are compared, so the server's host and port do not affect the test.
            banners.add(banner.getImageUrl().replaceAll(".*/", ""));
        }
        assertEquals(List.of("banner_1.png", "banner_2.png", "banner_3.png"), banners);
        // After login, MainActivity starts no further activity.
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void codeButtonCountsDownSixtySecondsThenComesBack() {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etPhone)).setText(PHONE);
        TextView send = login.findViewById(R.id.tvSendCode);
        long clicked = System.currentTimeMillis();
        send.performClick();
        Set<String> shown = new TreeSet<>();
        // Records every label seen while idling up to 65 s. It stops once the button is enabled
        // again after at least two labels, so the enabled state before the countdown does not end
        // it.
        boolean back = Host.idleUntil(() -> {
            shown.add(send.getText().toString());
            return shown.size() > 1 && send.isEnabled();
        }, 65000);
        assertTrue(back);
        assertEquals("获取验证码", send.getText().toString());
        // The TreeSet drops repeats. 60s, 30s and 1s must appear, and 0s never.
        assertTrue(shown.containsAll(List.of("60s", "30s", "1s")) && !shown.contains("0s"));
        // At least 59.5 s of real time must have passed since the click.
        assertTrue(System.currentTimeMillis() - clicked >= 59500);
    }
}
