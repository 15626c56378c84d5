package com.cynenor.gomp3download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onCreateBindsThePlayerAndAppliesDayMode() {
        App app = (App) RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(app, App.appContext);
        assertNotNull(App.musicPrefs);
        assertEquals(1, b.b.a.n.b_4);
        assertNotNull(c.p.b.d_2.f());
    }
}
