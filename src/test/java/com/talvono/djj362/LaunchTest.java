/*
 * Checks the splash screen's privacy flow: agreeing on a first start stores the consent,
 * initialises the map and analytics SDKs, starts the main screen and loads the backend configs; a
 * stored consent skips the dialog; disagreeing closes the splash without storing consent.
 */
package com.talvono.djj362;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.baidu.mapapi.SDKInitializer;
import com.talvono.djj362.UI362.activity362.MainActivity;
import com.talvono.djj362.UI362.activity362.SplashActivity362;
import com.talvono.djj362.UI362.fragment.MapFragment;
import com.talvono.djj362.net.CacheUtils;
import com.talvono.djj362.net.util.SharePreferenceUtils;
import com.umeng.commonsdk.UMConfigure;
import com.xkzd.arqqwxdtdh.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import lib.ad.core.channel.AppChannel;
import lib.ui.base.dialog.PrivacyPolicyDialog;

public class LaunchTest extends AppTestBase {

    @Test
    public void firstStartAgreeRunsInitAndReachesMapTab() {
        // Clears the SDKs' static init flags so an init done by an earlier test in the same JVM
        // cannot make the check below pass.
        ReflectionHelpers.setStaticField(SDKInitializer.class, "initialized", false);
        ReflectionHelpers.setStaticField(UMConfigure.class, "init", false);
        SplashActivity362 splash = Robolectric.buildActivity(SplashActivity362.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog && dialog.isShowing());
        assertFalse(SDKInitializer.isInitialized());

        dialog.findViewById(R.id.btnAgree).performClick();
        // get returns the stored Boolean, so comparing with true checks both value and type.
        assertEquals(true, SharePreferenceUtils.get("isReadPrivacy", false));
        assertTrue(SDKInitializer.isInitialized());
        assertTrue(UMConfigure.isInit());

        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(AppChannel.isAdEnabled());
        // Waits for the background config load, which counts as done once a stored config has a
        // non-empty app_download_url.
        waitUntil(() -> !CacheUtils.getLoginData().getConfig("app_download_url", "").isEmpty());

        MainActivity main = start(MainActivity.class, next);
        idle();
        // Index 0 of the pager is expected to hold the map tab.
        assertEquals(0, main.viewBinding.viewPager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof MapFragment);
    }

    @Test
    public void secondStartSkipsDialog() {
        SharePreferenceUtils.put("isReadPrivacy", true);
        SplashActivity362 splash = Robolectric.buildActivity(SplashActivity362.class).setup().get();
        // With consent already stored, no dialog should have been shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void disagreeFinishesSplash() {
        SplashActivity362 splash = Robolectric.buildActivity(SplashActivity362.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDisagree).performClick();
        assertTrue(splash.isFinishing());
        // Disagreeing leaves the default false, showing nothing was stored.
        assertEquals(false, SharePreferenceUtils.get("isReadPrivacy", false));
    }
}
