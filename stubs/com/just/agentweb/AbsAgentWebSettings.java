// Stand-in for AgentWeb's web-settings helper: bindAgentWebSupport(AgentWeb) binds the WebView, getWebSettings() gives its settings.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class AbsAgentWebSettings {
    private WebView webView;

    public void bindAgentWebSupport(AgentWeb agentWeb) { toSetting(agentWeb.getWebCreator().getWebView()); }

    public void toSetting(WebView webView) { this.webView = webView; }

    public WebSettings getWebSettings() { return webView.getSettings(); }
}
