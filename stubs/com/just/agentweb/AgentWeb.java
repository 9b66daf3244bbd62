// Stand-in for AgentWeb (com.just.agentweb): puts a real WebView in the parent, applies the client and
// settings, loads the URL.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

public class AgentWeb {
    public enum SecurityType { STRICT_CHECK }

    private final WebView web;

    AgentWeb(CommonBuilder b) {
        web = new WebView(b.builder.activity);
        b.builder.parent.addView(web, b.builder.params);
        if (b.client != null) web.setWebViewClient(b.client);
        (b.settings != null ? b.settings : new AbsAgentWebSettings()).bindAgentWebSupport(this);
    }

    public static AgentBuilder with(Activity activity) { return new AgentBuilder(activity); }

    /** The URL loader. */
    public WebView getUrlLoader() { return web; }

    /** The web creator: getWebView() gives the WebView. */
    public AgentWeb getWebCreator() { return this; }

    public WebView getWebView() { return web; }

    /** Destroys the WebView. */
    public void destroy() {
        if (web.getParent() instanceof ViewGroup) ((ViewGroup) web.getParent()).removeView(web);
        web.destroy();
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;

        AgentBuilder(Activity activity) { this.activity = activity; }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        /**
         * Unlike AgentWeb, no progress indicator is added; this only moves on to the client and
         * settings.
         */
        public CommonBuilder useDefaultIndicator() { return new CommonBuilder(this); }
    }

    public static class CommonBuilder {
        private final AgentBuilder builder;
        private WebViewClient client;
        private AbsAgentWebSettings settings;

        CommonBuilder(AgentBuilder builder) { this.builder = builder; }

        public CommonBuilder setWebViewClient(WebViewClient client) { this.client = client; return this; }

        /**
         * The security type is ignored here.
         */
        public CommonBuilder setSecurityType(SecurityType type) { return this; }

        public CommonBuilder setAgentWebWebSettings(AbsAgentWebSettings settings) { this.settings = settings; return this; }

        public PreAgentWeb createAgentWeb() { return new PreAgentWeb(this); }
    }
}
