/*
 * Shows a Baidu street view inside an AgentWeb page. If the intent carries a "url" extra, that
 * page is loaded directly. Otherwise the latitude and longitude extras are converted with
 * CoordinateConverter, panorama data is requested from sv.map.baidu.com, and when the EventBus
 * reply arrives on the main thread the first content ID becomes the pid of a mobile street-view
 * page. EventBus registration happens in initView362 and is undone in onDestroy, which also
 * destroys the AgentWeb instance.
 */
package com.talvono.djj362.UI362.activity362;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.WebViewClient;
import com.street.app.util.CoordinateConverter;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.PreAgentWeb;
import com.xkzd.arqqwxdtdh.R;
import com.talvono.djj362.bean.event.StreetMessageEvent;
import com.talvono.djj362.databinding.ActivityBaiduStreetviewBinding;
import com.talvono.djj362.net.HttpManager;
import com.talvono.djj362.net.util.SharePreferenceUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduStreetViewActivity362 extends BaseActivity<ActivityBaiduStreetviewBinding> implements View.OnClickListener {
    private AgentWeb mAgentWeb;

    @Override
    public int initContentView362(Bundle savedInstanceState) {
        return R.layout.activity_baidu_streetview;
    }

    /**
     * No "url" extra is set here, so initView362 always takes the coordinate path for screens
     * started this way.
     */
    public static void startMe(Context context, double lat, double lon) {
        Intent intent = new Intent(context, BaiduStreetViewActivity362.class);
        intent.putExtra("longitude", lon);
        intent.putExtra("latitude", lat);
        context.startActivity(intent);
    }

    @Override
    public void initView362() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        viewBinding.ivBack.setOnClickListener(this);
        Intent intent = getIntent();

        // Missing coordinate extras default to 0.
        double lat = intent.getDoubleExtra("latitude", 0);
        double lon = intent.getDoubleExtra("longitude", 0);
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            setTitle("");
        }
        if (!TextUtils.isEmpty(url)) {
            loadStreetByUrl(url);
        } else {
            loadStreetData(lat, lon);
        }
    }

    @Override
    public boolean isUserADControl362(){
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad container is found by id rather than through the view binding.
        adControl.showAd(findViewById(R.id.adLinearLayout), this);
    }

    private void loadStreetByUrl(String panoUrl) {
        LinearLayout webLayout = findViewById(R.id.web_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The web view fills web_layout and shows AgentWeb's default progress indicator.
        AgentWeb.CommonBuilder client = AgentWeb.with(this).setAgentWebParent(webLayout,
                params).useDefaultIndicator();
        client.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Links with the "baidumap" scheme are always consumed, so the WebView never tries
                // to open them. Only on the first such link ever, tracked by a preference flag
                // that persists across launches, is panoUrl reloaded; later ones are silently
                // dropped.
                if (!TextUtils.isEmpty(url) && url.startsWith("baidumap")) {
                    boolean isFirstLoad  = (boolean) SharePreferenceUtils.get("isFirstLoad",true);
                    if(isFirstLoad){
                        // This callback arrives on the main thread after go has returned, so
                        // mAgentWeb holds the instance by then.
                        mAgentWeb.getUrlLoader().loadUrl(panoUrl);
                        SharePreferenceUtils.put("isFirstLoad",false);
                    }
                    return true;
                }

                return super.shouldOverrideUrlLoading(webView, request);
            }
        });
        client.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK);
        client.setAgentWebWebSettings(new AbsAgentWebSettings() {
            @Override
            public void bindAgentWebSupport(AgentWeb agentWeb) {
                // AgentWeb's default settings are applied first, and the lines below override
                // them.
                super.toSetting(agentWeb.getWebCreator().getWebView());
                WebSettings settings = getWebSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setLoadsImagesAutomatically(true);
                settings.setBlockNetworkImage(false);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                // Identifies as Safari on an iPhone. The cache is disabled, so each visit fetches
                // the page again.
                settings.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/96.0.4664.110");
            }
        });
        PreAgentWeb preAgentWeb = client.createAgentWeb();
        preAgentWeb.ready();
        // Loading a second URL, as processBaiduLocationData does, builds a new AgentWeb and
        // replaces the reference.
        mAgentWeb = preAgentWeb.go(panoUrl);


    }


    private void loadStreetData(double lat, double lon) {
        // Longitude is passed first. The converted x and y are truncated to ints, for example
        // 12958160.9 becomes 12958160.
        Map<String, Double> baiduPosition = CoordinateConverter.convert(lon, lat);
        int x = baiduPosition.get("x").intValue();
        int y = baiduPosition.get("y").intValue();
        String url = String.format("http://sv.map.baidu.com/?qt=qsdata&x=%s&y=%s&action=1", x, y);

        // The response is posted as a BaiduLocationMessageEvent and handled by
        // processBaiduLocationData.
        HttpManager.getInstance().doGet(url, new StreetMessageEvent.BaiduLocationMessageEvent());

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no page was ever built, for example if the coordinate request never succeeded.
        if (mAgentWeb != null)
            mAgentWeb.destroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processBaiduLocationData(StreetMessageEvent.BaiduLocationMessageEvent event) {
        // A failed request and an empty body both end in the same toast. A missing ID still loads
        // the page, with an empty pid.
        if (event.success) {
            String resultData = event.result;
            if (TextUtils.isEmpty(resultData)) {
                Toast.makeText(BaiduStreetViewActivity362.this, "加载街景出错", Toast.LENGTH_SHORT).show();
            } else {
                String id = getBaiduStreetId(resultData);
                // The heading and pitch are fixed values; only the pid changes.
                String url = "https://map.baidu.com/mobile/webapp/index/streetview/ss_heading=772.1054172772455&ss_pitch=-16.529575445825927&ss_panoType=street&third_party=uriapi&hidenav=1&pid="+ id;
                loadStreetByUrl(url);
            }
        } else {
            Toast.makeText(BaiduStreetViewActivity362.this, "加载街景出错", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the "ID" of the first element of the "content" array. It returns an empty string for
     * malformed JSON, a missing or empty array, a first element that is not an object, or a
     * missing ID.
     */
    private String getBaiduStreetId(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray contentArray = jsonObject.optJSONArray("content");
            if (contentArray != null && contentArray.length() > 0) {
                JSONObject info = contentArray.optJSONObject(0);
                if (info != null) {
                    return info.optString("ID");
                }
            }
        } catch (JSONException e) {
        }
        return "";
    }

    public void s234ets() {}

    public void s2et3s() {}

    public void s2ets() {}

    public void s344ets() {}

    public void s34ets() {}

    public void sldfjls() {}
}
