// Stand-in for AgentWeb's WebViewClient base, which the app's page clients extend.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {}
