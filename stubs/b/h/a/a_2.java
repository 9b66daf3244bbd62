// Stand-in for AgentWeb's web-settings helper (obfuscated name b.h.a.a_2): g(AgentWeb) binds the WebView, d() gives its settings.
package b.h.a;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.AgentWeb;

public class a_2 {
    private WebView webView;

    public void g(AgentWeb agentWeb) { c(agentWeb.n().a()); }

    public void c(WebView webView) { this.webView = webView; }

    public WebSettings d() { return webView.getSettings(); }
}
