// Stand-in for AgentWeb (com.just.agentweb) under the member names the app calls: puts a real WebView in the
// parent, applies the client and settings, loads the URL.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import b.h.a.a_2;
import b.h.a.z0;

public class AgentWeb {
    public enum SecurityType { STRICT_CHECK }

    private final WebView web;

    private AgentWeb(c_2 b) {
        web = new WebView(b.builder.activity);
        b.builder.parent.addView(web, b.builder.params);
        if (b.client != null) web.setWebViewClient(b.client);
        (b.settings != null ? b.settings : new a_2()).g(this);
    }

    public static Builder s(Activity activity) { return new Builder(activity); }

    /** The URL loader. */
    public WebView m() { return web; }

    /** The web creator: a() gives the WebView. */
    public AgentWeb n() { return this; }

    public WebView a() { return web; }

    /** Destroys the WebView. */
    public void d() {
        if (web.getParent() instanceof ViewGroup) ((ViewGroup) web.getParent()).removeView(web);
        web.destroy();
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;

        Builder(Activity activity) { this.activity = activity; }

        public Builder K(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        public c_2 a() { return new c_2(this); }
    }

    public static class c_2 {
        private final Builder builder;
        private z0 client;
        private a_2 settings;

        c_2(Builder builder) { this.builder = builder; }

        public c_2 d(z0 client) { this.client = client; return this; }

        public c_2 c(SecurityType type) { return this; }

        public c_2 b(a_2 settings) { this.settings = settings; return this; }

        public f_2 a() { return new f_2(this); }
    }

    public static class f_2 {
        private final c_2 config;
        private AgentWeb agentWeb;

        f_2(c_2 config) { this.config = config; }

        /** Builds the web view once. */
        public f_2 b() {
            if (agentWeb == null) agentWeb = new AgentWeb(config);
            return this;
        }

        public AgentWeb a(String url) {
            b();
            if (url != null) agentWeb.web.loadUrl(url);
            return agentWeb;
        }
    }
}
