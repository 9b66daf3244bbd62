/*
 * Opens one scenic spot in an AgentWeb-hosted WebView and hides parts of the loaded page with
 * injected JavaScript. initView362 reads the ScenicSpotVO extra and picks the URL and title, then
 * calls initWebView, which builds the web view and loads that URL; url must therefore be set
 * before initWebView runs. The custom client fetches matching resource requests itself over
 * HttpURLConnection and adds cross-origin headers to the reply. On the first page start it also
 * begins a main-thread Handler loop that reruns hideLogoProcess every 50 ms until onDestroy clears
 * it. scenicSpotVO is shared by the URL choice, the hiding logic and state save and restore.
 */
package com.talvono.djj362.UI362.activity362;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.WebViewClient;
import lib.ad.core.channel.AppChannel;
import common.app.core.util.UrlGenerator;
import common.app.core.util.StringUtils;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.PreAgentWeb;
import com.xkzd.arqqwxdtdh.R;
import com.talvono.djj362.databinding.ActivityWebBinding;
import com.talvono.djj362.net.common.dto.OpenTypeEnum;
import com.talvono.djj362.net.common.vo.ScenicSpotVO;
import com.talvono.djj362.net.util.SharePreferenceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class WebActivity362 extends BaseActivity<ActivityWebBinding> {
    /**
     * Assigned at the end of initWebView. The JavaScript helpers below dereference it, so they may
     * only run after that point.
     */
    private AgentWeb mAgentWeb;

    /**
     * Lets hideLogoProcess choose what to hide. It is null when no spot came in, and then nothing
     * is hidden.
     */
    private ScenicSpotVO scenicSpotVO;

    public static void startMe(Context context , ScenicSpotVO scenicSpotVO){
        Intent intent = new Intent(context, WebActivity362.class);
        intent.putExtra("ScenicSpotVO",scenicSpotVO);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Set in initView362 and loaded by initWebView. It is loaded again on the first "baidumap"
     * navigation, and stays null when no spot was passed.
     */
    private String url;

    public void initWebView() {
        AgentWeb.CommonBuilder builder = AgentWeb.with(this)
                .setAgentWebParent( viewBinding.webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator();
        builder.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The handler re-posts itself, so after the first page start a message is nearly
                // always queued. Later page starts then do nothing, which keeps a single 50 ms
                // loop instead of stacking one loop per start.
                if (!mHandler.hasMessages(EVENT_HIDE_LOGO)) {
                    hideLogoProcess();
                    mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                Log.i("shouldInterceptRequest", url);
                // Only requests that avoid localhost and bundled assets are fetched here, and they
                // must also contain a fixed host substring or pass AppChannel.shouldProxy. Every
                // other request takes the default path.
                if (!url.startsWith("http://localhost") && !url.startsWith("file:///android_asset") && (url.contains("en90.com") || AppChannel.shouldProxy(url))) {
                    //自行请求匹配的资源，并附加跨域响应头返回

                    try {
                        URL url1 = new URL(url);
                        // Always issues a GET with a 5 second connect timeout, whatever method the
                        // page used.
                        HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
                        connection.setConnectTimeout(5 * 1000);
                        connection.setRequestMethod("GET");
                        int responseCode = connection.getResponseCode();
                        // On a 200 the open stream is handed to the WebView, so the connection is
                        // left open for it to read. Any other code disconnects and falls through
                        // to return null.
                        if (responseCode == 200) {
                            InputStream inputStream = connection.getInputStream();
                            // The type is looked up under two header spellings and then sniffed
                            // from the stream. It can still be null if sniffing finds nothing.
                            String mimeType = connection.getHeaderField("Content-Type");
                            if (StringUtils.isEmpty(mimeType)) {
                                mimeType = connection.getHeaderField("content-type");
                            }
                            if (StringUtils.isEmpty(mimeType)) {
                                mimeType = URLConnection.guessContentTypeFromStream(inputStream);
                            }
                            // These headers let any origin read the returned resource, so page
                            // scripts can use it across origins.
                            Map<String, String> mHeaders = new HashMap<>();
                            mHeaders.put("Access-Control-Allow-Origin", "*");
                            mHeaders.put("Access-Control-Allow-Headers", "X-Requested-With");
                            mHeaders.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS, DELETE");
                            mHeaders.put("Access-Control-Allow-Credentials", "true");
                            // The charset is always reported as UTF-8, whatever the server sent.
                            return new WebResourceResponse(mimeType, "UTF-8", 200, "ok", mHeaders, inputStream);
                        }
                        connection.disconnect();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (ProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Returning null makes the WebView load the request itself. Non-200 replies
                    // and I/O failures therefore fall back to a normal load.
                    return null;
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (!TextUtils.isEmpty(url)) {
                    // Every "baidumap" link is swallowed by returning true. Only the first one
                    // ever reloads the spot URL, because "isFirstLoad" is stored in preferences
                    // and persists across launches.
                    if (url.startsWith("baidumap")) {
                        if ((Boolean) SharePreferenceUtils.get("isFirstLoad", true)) {
                            mAgentWeb.getUrlLoader().loadUrl(WebActivity362.this.url);
                            SharePreferenceUtils.put("isFirstLoad", false);
                        }
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        builder.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK);
        builder.setAgentWebWebSettings(new AbsAgentWebSettings() {
            @Override
            public void bindAgentWebSupport(AgentWeb agentWeb) {
                // Applies the base defaults first, then the overrides below.
                super.toSetting(agentWeb.getWebCreator().getWebView());
                WebSettings settings = getWebSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setLoadsImagesAutomatically(true);
                settings.setBlockNetworkImage(false);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                // Every load skips the cache, and the user agent is replaced with a fixed mobile
                // browser string instead of the WebView default.
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                String userAgent = "Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) " +
                        "AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/96.0.4664.110";
                settings.setUserAgentString(userAgent);
            }

        });

        // The calls must run in this order: createAgentWeb, then ready, then go(url), which loads
        // the page and returns the instance kept in mAgentWeb.
        PreAgentWeb preparer = builder.createAgentWeb();
        preparer.ready();
        this.mAgentWeb = preparer.go(this.url);
    }

    @Override
    public void initView362() {
        super.initView362();

        if (getIntent() != null) {
            ScenicSpotVO scenicSpotVO = (ScenicSpotVO) getIntent().getSerializableExtra("ScenicSpotVO");
            this.scenicSpotVO = scenicSpotVO;
            //判断是否存在scenicSpotVO
            if (scenicSpotVO != null) {

                //根据openType确定加载地址
                if (scenicSpotVO.getOpenType() == OpenTypeEnum.GOOGLE) {
                    // GOOGLE spots get a URL built from latitude, longitude and pano id. The other
                    // three branches all use the spot's own url.
                    this.url = UrlGenerator.build(scenicSpotVO.getLatitude(), scenicSpotVO.getLongitude(), scenicSpotVO.getPanoId());
                } else if (scenicSpotVO.getOpenType() == OpenTypeEnum.BAIDU) {
                    this.url = scenicSpotVO.getUrl();
                } else if (scenicSpotVO.getOpenType() == OpenTypeEnum.URL) {
                    this.url = scenicSpotVO.getUrl();
                } else {
                    this.url = scenicSpotVO.getUrl();
                }
                if (!TextUtils.isEmpty(scenicSpotVO.getTitle())) {
                    setTitle(scenicSpotVO.getTitle());
                } else {
                    setTitle("");
                }
            }
        }
        // Runs even when no spot came in, in which case url is still null.
        initWebView();
    }
    private final static int EVENT_HIDE_LOGO = 1;

    /**
     * Tied to the main looper so the injected scripts run on the UI thread. Each message runs one
     * hide pass and schedules the next 50 ms later, repeating until onDestroy removes the
     * messages.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            hideLogoProcess();
            sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
        }
    };


    /**
     * GOOGLE spots use hideGoogleLogo, and spots whose tags equal "720yun" ignoring case use
     * hideVRLogo; any other spot is left as is. Since this runs about 20 times a second, elements
     * that render after one pass are caught by a later one.
     */
    private void hideLogoProcess() {
        if (scenicSpotVO != null){
            if (scenicSpotVO.getOpenType() == OpenTypeEnum.GOOGLE) {
                hideGoogleLogo();
            }else if ("720yun".equalsIgnoreCase(scenicSpotVO.getTags())){
                hideVRLogo();
            }
        }

    }

    private void closeMusic() {

        mAgentWeb.getUrlLoader().loadUrl("javascript:function closeMusic() {var btnRight = document.getElementsByClassName('icon_icon_2qVimu');btnRight[1].click()}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:closeMusic()");

    }

    private void hideTop() {
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideTop() {var btnRight = document.getElementsByClassName('TitleContainer_author_3Po4nX');for(var index = 0; index < btnRight.length; index++) {btnRight[index].style.display = 'none';}}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideTop()");
    }

    private void hideRight() {
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideRight() {var btnRight = document.getElementsByClassName('RightBtnContainer_container_2TnlAa');btnRight[0].style.display = 'none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideRight()");
    }

    /**
     * Each helper loads a javascript: URL that defines a function, then a second one that calls
     * it. The function finds elements by CSS class name and sets their display to none.
     */
    private void hideAd() {
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideAd() {var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');adDiv[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideAd()");
    }

    private void hideLogo() {

        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideLogo() {var btnRight = document.getElementsByClassName('TitleContainer_title_3n-dyo');btnRight[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideLogo()");
    }

    private void hideBottom() {

        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('Theme1_component_k85rpQ');btnRight[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideBottom()");
    }

    /**
     * Each script indexes the first match directly, so a page without one of these classes makes
     * only that script fail. The others still run, because each is a separate load.
     */
    private void hideVRLogo() {

        hideAd();
        hideBottom();
        hideLogo();
        hideTop();
    }

    private void hideGoogleLogo() {

        // The bottom script hides every matching element, while the other two hide only the first
        // match.
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideGoogleBottom() {var btnRight = document.getElementsByClassName('gm-style-cc');for(var i = 0; i < btnRight.length; i++) {btnRight[i].style.display='none'}}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideGoogleBottom()");
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideGoogleTop() {var btnRight = document.getElementsByClassName('gm-iv-address');btnRight[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideGoogleTop()");
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideQQSearch() {var btnRight = document.getElementsByClassName('searchAround');btnRight[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideQQSearch()");

    }


    @Override
    public int initContentView362(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public boolean isUserADControl362() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the banner is shown again after returning to this screen.
        adControl.showBanner(viewBinding.adContainer,this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the spot survives recreation; it is read back in onRestoreInstanceState.
        outState.putSerializable("ScenicSpotVO", this.scenicSpotVO);
    }

    @Override
    public void onDestroy() {
        if (mAgentWeb != null) {
            // The web view is destroyed first, then every pending handler message is removed, so
            // the 50 ms loop stops and cannot run scripts against the destroyed view.
            mAgentWeb.destroy();
        }
        if (mHandler != null) {
            mHandler.removeMessages(EVENT_HIDE_LOGO);
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.scenicSpotVO = (ScenicSpotVO) savedInstanceState.getSerializable("ScenicSpotVO");
    }

    public void s234ets() {}

    public void s2et3s() {}

    public void s2ets() {}

    public void s344ets() {}

    public void s34ets() {}

    public void sldfjls() {}
}
