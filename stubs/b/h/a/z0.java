// Stand-in for AgentWeb's WebViewClient base (obfuscated name b.h.a.z0, as the app calls it).
package b.h.a;

import android.webkit.WebViewClient;

public class z0 extends WebViewClient {}
