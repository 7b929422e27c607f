package com.obroro.sanzhanmao.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obroro.sanzhanmao.AppTestBase;

import org.junit.Test;

public class StartTest extends AppTestBase {
    @Test
    public void launcherWithoutStoredUserOpensLogin() {
        MainActivity main = start(MainActivity.class);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
