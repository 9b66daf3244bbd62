/*
 * Covers the mine tab and the pages it leads to: the entry list, the about screen, feedback,
 * sharing with a QR code, the agreement and privacy pages with their JavaScript bridge, and the
 * exit dialog on back. Glide requests are read from the image view's tag so their model and
 * options can be checked before or after the image loads. Feedback submission is timed by idling
 * the main looper for fixed durations, and the share QR bitmap is decoded with ZXing to compare
 * its text with the configured download URL.
 */
package com.talvono.djj362;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.Request;
import com.common.app.image.RoundedCornerTransform;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talvono.djj362.UI362.activity362.*;
import com.talvono.djj362.UI362.activity362.HttpPrivacy2Activity362.AppInfoBridge;
import com.talvono.djj362.UI362.fragment.MineFragment;
import com.talvono.djj362.dialog.DialogExit362;
import com.talvono.djj362.net.CacheUtils;
import com.talvono.djj362.net.InterfaceManager;
import com.xkzd.arqqwxdtdh.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

public class MineTest extends AppTestBase {
    /**
     * App name, company and support QQ that the about screen, share text and page bridge must
     * report.
     */
    private static final String NAME = "街景地图", CO = "街景地图工作室", QQ = "800800800";

    private static Request glideRequest(ImageView v) {
        // Glide keeps a view's request in a tag under its own id; null means nothing was loaded
        // into the view.
        return (Request) v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
    }

    @Test
    public void mineTabEntriesOpenAppPages() {
        MainActivity main = start(MainActivity.class, null);
        main.viewBinding.tabLayout.getChildAt(2).performClick();
        idle();
        assertEquals(2, main.viewBinding.viewPager.getCurrentItem());
        // The tag is the one the fragment manager holds for pager item 2.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("f2");
        // Each entry is label, target class and expected type extra; -1 is the default getIntExtra
        // returns, so those pages must get no type.
        Object[][] entries = {{"关于我们", About2Activity362.class, -1}, {"意见反馈", FeedBackActivity362.class, -1},
                {"分享应用", ShareAppActivity362.class, -1}, {"用户协议", HttpPrivacy2Activity362.class, 1},
                {"隐私政策", HttpPrivacy2Activity362.class, 2}};
        for (Object[] e : entries) {
            findText(mine.requireView(), (String) e[0]).performClick();
            Intent next = nextStarted(main);
            assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
            assertEquals(e[2], next.getIntExtra("type", -1));
        }
    }

    @Test
    public void aboutShowsNameVersionQqAndRoundedIcon() {
        About2Activity362 about = start(About2Activity362.class, null);
        View root = about.viewBinding.getRoot();
        for (String text : new String[]{NAME, "V2", "客服QQ：" + QQ}) assertNotNull(text, findText(root, text));
        Request icon = glideRequest(about.viewBinding.ivAboutIcon);
        // The request's model is the launcher icon resource, and its Bitmap transformation rounds
        // the corners.
        assertEquals(R.mipmap.ic_launcher, (int) getField(icon, "model"));
        BaseRequestOptions<?> options = getField(icon, "requestOptions");
        assertTrue(options.getTransformations().get(Bitmap.class) instanceof RoundedCornerTransform);
        waitUntil(icon::isComplete);
        assertNotNull(about.viewBinding.ivAboutIcon.getDrawable());
    }

    private static void assertButton(TextView button, int background, int color) {
        // Checks the resource the background drawable was inflated from and the current text
        // colour.
        assertEquals(background, shadowOf(button.getBackground()).getCreatedFromResId());
        assertEquals(color, button.getCurrentTextColor());
    }

    @Test
    public void feedbackChecksInputCountsAndCommits() {
        FeedBackActivity362 feedback = start(FeedBackActivity362.class, null);
        TextView input = feedback.viewBinding.etContent, counter = feedback.viewBinding.tvNum, commit = feedback.viewBinding.btCommit;
        View decor = feedback.getWindow().getDecorView();
        commit.performClick();
        idle();
        assertNotNull(findText(decor, "请输入内容"));
        // The prompt is waited out so the next check sees a newly shown one.
        waitUntil(() -> findText(decor, "请输入内容") == null);
        input.setText("   ");
        // Whitespace-only input switches the button to its active style, yet commit still shows
        // the prompt and opens no dialog.
        assertButton(commit, R.drawable.nor_10_btn, 0xFFFFFFFF);
        commit.performClick();
        idle();
        assertNotNull(findText(decor, "请输入内容"));
        assertNull(ShadowDialog.getLatestDialog());
        input.setText("");
        assertButton(commit, R.drawable.shape_white_cor10, 0xFF2E3033);
        // Empty input returns to the inactive style with counter 0/200; 250 characters are cut to
        // 200.
        assertEquals("0/200", "" + counter.getText());
        input.setText("字".repeat(250));
        assertEquals(200, input.length());
        assertEquals("200/200", "" + counter.getText());
        input.setText("很好用");

        commit.performClick();
        idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // After 1.9 s of idle time the screen is still open; by 2.1 s the success toast has shown,
        // the screen finishes and the progress dialog is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(feedback.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        assertFalse(progress.isShowing());
    }

    private static String share(String qrText) throws Exception {
        ShareAppActivity362 share = start(ShareAppActivity362.class, null);
        ImageView qr = share.viewBinding.ivQrCode;
        // The QR code is a Bitmap passed to Glide as the model; its pixels are decoded to the
        // encoded text.
        Bitmap code = getField(glideRequest(qr), "model");
        int w = code.getWidth(), h = code.getHeight();
        int[] px = new int[w * h];
        code.getPixels(px, 0, w, 0, 0, w, h);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)));
        assertEquals(qrText, new QRCodeReader().decode(binary).getText());
        waitUntil(() -> qr.getDrawable() != null);
        share.viewBinding.btShare.performClick();
        Intent chooser = nextStarted(share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing starts a chooser wrapping the send intent, whose text is returned.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareQrAndTextFollowDownloadUrl() throws Exception {
        String plain = share(NAME);
        // Without a configured download URL the QR encodes the name and the share text has no
        // link; after loading configs both follow the URL.
        assertTrue(plain, plain.contains(NAME) && !plain.contains("://"));
        InterfaceManager.LoginInterface.loadConfigs();
        waitUntil(() -> !CacheUtils.getLoginData().getConfig("app_download_url", "").isEmpty());
        String url = CacheUtils.getLoginData().getConfig("app_download_url", "");
        String download = share(url);
        assertTrue(download, download.contains(NAME) && download.contains(url));
    }

    private static void assertPage(Intent intent, String url) throws Exception {
        HttpPrivacy2Activity362 page = start(HttpPrivacy2Activity362.class, intent);
        WebView web = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The page's bridge is registered under this name; its three getters concatenated must
        // equal name, company and QQ.
        AppInfoBridge bridge = (AppInfoBridge) shadowOf(web).getJavascriptInterface("DuanZiObject");
        assertEquals(NAME + CO + QQ, bridge.getAppName() + bridge.getCompany() + bridge.getKefuQQ());
        if (url.startsWith("file:")) {
            String html = new String(page.getAssets().open(url.substring(22)).readAllBytes(), StandardCharsets.UTF_8);
            for (String call : new String[]{"getAppName()", "getCompany()", "getKefuQQ()"}) assertTrue(html.contains("DuanZiObject." + call));
        }
    }

    @Test
    public void privacyLinksLoadPagesByTypeWithBridge() throws Exception {
        SplashActivity362 splash = start(SplashActivity362.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvUserAgreement).performClick();
        Intent agreement = nextStarted(splash);
        dialog.findViewById(R.id.tvPrivacyPolicy).performClick();
        Intent privacy = nextStarted(splash);
        // Both links in the splash consent dialog start their pages without dismissing it.
        assertTrue(dialog.isShowing());
        assertPage(agreement, "file:///android_asset/user_agreement.html");
        // Type 1 loads the agreement asset, type 2 a remote policy URL carrying name, company and
        // QQ as parameters, and type 3 the combined asset.
        assertPage(privacy, "http://privacy.example/policy.html?n=" + NAME + "&gs=" + CO + "&qq=" + QQ);
        assertPage(new Intent().putExtra("type", 3), "file:///android_asset/user_agreement_and_privacy.html");
    }

    @Test
    public void backAsksBeforeExit() {
        // A fresh MainActivity per button: negative must leave it running, positive must finish
        // it.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            MainActivity main = start(MainActivity.class, null);
            main.onBackPressed();
            idle();
            DialogExit362 exit = (DialogExit362) main.getSupportFragmentManager().findFragmentByTag("dialogExit362");
            AlertDialog dialog = (AlertDialog) exit.getDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(button).performClick();
            idle();
            assertFalse(dialog.isShowing());
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, main.isFinishing());
        }
    }
}
