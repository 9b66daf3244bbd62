/*
 * Every constructor routes its context through fix before reaching WebView; fix is static because
 * it runs ahead of the super call.
 */
package com.talvono.djj362.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/** WebView that avoids the AppCompat resources crash of the API 21/22 system WebView. */
public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context) { super(fix(context)); }

    public LollipopFixedWebView(Context context, AttributeSet attrs) { super(fix(context), attrs); }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) { super(fix(context), attrs, defStyleAttr); }

    private static Context fix(Context context) {
        int sdk = Build.VERSION.SDK_INT;
        // Only API 21 and 22 get a new configuration context; any other level passes the context
        // through unchanged.
        return sdk == 21 || sdk == 22 ? context.createConfigurationContext(new Configuration()) : context;
    }
}
