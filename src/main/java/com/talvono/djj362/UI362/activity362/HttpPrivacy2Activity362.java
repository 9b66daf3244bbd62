/*
 * Shows one of three legal documents in a WebView, chosen by the "type" extra. USER_AGREEMENT
 * loads a bundled asset page. PROTOCOL loads a remote privacy page whose query carries the app
 * name, company and support QQ. Any other value loads a combined bundled page. Before loading, it
 * exposes an AppInfoBridge named "DuanZiObject" so page scripts can read those same three values,
 * and it enables JavaScript, DOM storage and databases.
 */
package com.talvono.djj362.UI362.activity362;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.xkzd.arqqwxdtdh.R;
import com.talvono.djj362.databinding.ActivityPrivacyBinding;
import com.talvono.djj362.net.util.PublicUtil;
import com.talvono.djj362.view.LollipopFixedWebView;

public class HttpPrivacy2Activity362 extends BaseActivity<ActivityPrivacyBinding> {
    public static final int USER_AGREEMENT = 1;
    public static final int PROTOCOL = 2;
    /**
     * Defaults to USER_AGREEMENT, which is also the fallback when the intent lacks the "type"
     * extra.
     */
    private int type = USER_AGREEMENT;

    private String userAgreementUrl = "file:///android_asset/user_agreement.html";
    /**
     * The three %s slots are filled in this order by String.format in initView362: app name, the
     * COMPANY_NAME metadata, then the KEFU_QQ metadata.
     */
    private String privacyUrlTemplate = "http://privacy.example/policy.html?n=%s&gs=%s&qq=%s";
    private String fileName = "file:///android_asset/user_agreement_and_privacy.html";

    @Override
    public int initContentView362(Bundle savedInstanceState) {
        return R.layout.activity_privacy;
    }

    @Override
    public void initView362() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", USER_AGREEMENT);
        }
        LollipopFixedWebView webView = findViewById(R.id.webView);
        // The bridge is added before any loadUrl call so the page being loaded can reach it. Its
        // three values come from the same PublicUtil calls used for the privacy URL.
        webView.addJavascriptInterface(new AppInfoBridge(HttpPrivacy2Activity362.this,
                PublicUtil.getAppName(HttpPrivacy2Activity362.this),
                PublicUtil.metadata(HttpPrivacy2Activity362.this, "COMPANY_NAME"),
                PublicUtil.metadata(HttpPrivacy2Activity362.this, "KEFU_QQ")), "DuanZiObject");
        WebSettings mWebSettings = webView.getSettings();
        // JavaScript must be on for the pages to call the DuanZiObject bridge at all.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // Example: a type of 3, or any value other than 1 or 2, falls to the last branch and loads
        // the combined agreement-and-privacy asset.
        if (type == USER_AGREEMENT) {
            setTitle("用户协议");
            webView.loadUrl(userAgreementUrl);
        } else if (type == PROTOCOL) {
            setTitle("隐私政策");
            webView.loadUrl(String.format(privacyUrlTemplate, PublicUtil.getAppName(HttpPrivacy2Activity362.this),
                    PublicUtil.metadata(HttpPrivacy2Activity362.this, "COMPANY_NAME"), PublicUtil.metadata(HttpPrivacy2Activity362.this, "KEFU_QQ")));
        } else {
            setTitle("用户协议和隐私政策");
            webView.loadUrl(fileName);
        }
    }

    /**
     * Callers pass USER_AGREEMENT, PROTOCOL or another int for the combined page; the value
     * travels as the "type" extra read in initView362.
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, HttpPrivacy2Activity362.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public boolean isUserADControl362() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.adContainer, this);
    }

    public void s234ets() {}

    public void s2et3s() {}

    public void s2ets() {}

    public void s344ets() {}

    public void s34ets() {}

    public void sldfjls() {}

    public static class AppInfoBridge {
        public String appName;
        public String company;
        public String kefuQQ;

        public AppInfoBridge(Context context, String appName, String company, String kefuQQ) {
            this.appName = appName;
            this.kefuQQ = kefuQQ;
            this.company = company;
        }

        @JavascriptInterface
        public String getAppName() {
            return appName;
        }

        @JavascriptInterface
        public String getKefuQQ() {
            return kefuQQ;
        }

        @JavascriptInterface
        public String getCompany() {
            return company;
        }
    }
}
