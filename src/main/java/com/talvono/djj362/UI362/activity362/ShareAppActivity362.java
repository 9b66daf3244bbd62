/*
 * Shows a QR code for the app and a share button. initView362 encodes the "app_download_url"
 * config value into a 145dp QR image with rounded corners, using the app name when that value is
 * absent. The button calls shareApp, which uses the download share when the URL is configured and
 * the default share otherwise. An ad is requested on each resume.
 */
package com.talvono.djj362.UI362.activity362;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import lib.common.app.util.QrCodeUtil;
import lib.common.app.util.ShareUtil;

import com.xkzd.arqqwxdtdh.R;
import com.talvono.djj362.databinding.ActivityShareAppBinding;
import com.talvono.djj362.net.CacheUtils;
import com.talvono.djj362.net.util.PublicUtil;
import com.talvono.djj362.view.GlideRectRound;

/**
 * 分享应用
 */
public class ShareAppActivity362 extends BaseActivity<ActivityShareAppBinding> implements View.OnClickListener {



    /**
     * An empty or missing download URL falls back to the default share.
     */
    private void shareApp() {
        String url = CacheUtils.getLoginData().getConfig("app_download_url","");
        if (TextUtils.isEmpty(url)) {
            ShareUtil.shareAppDefault(this);
        } else {
            ShareUtil.shareAppDownload(this);
        }
    }


    @Override
    public int initContentView362(Bundle bundle) {
        return R.layout.activity_share_app;
    }

    @Override
    public void initView362() {
        super.initView362();
        setTitle("分享应用");

        viewBinding.btShare.setOnClickListener(this);

        // The app name is the fallback, so the QR code encodes something even without a configured
        // URL.
        String url = CacheUtils.getLoginData().getConfig("app_download_url",PublicUtil.getAppName(this));
        Glide.with(this)
                .load(QrCodeUtil.createQrCode(url, SmartUtil.dp2px(145), SmartUtil.dp2px(145), null))
                .transform(new GlideRectRound(this, 12))
                .into(viewBinding.ivQrCode);
    }

    @Override
    public boolean isUserADControl362() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.adContainer,this);
    }

    @Override
    public void onClick(View v) {
        // Only the share button is wired to this listener.
        if (v.getId() == R.id.btShare) {
            shareApp();
        }
    }

    public void s234ets() {}

    public void s2et3s() {}

    public void s2ets() {}

    public void s344ets() {}

    public void s34ets() {}

    public void sldfjls() {}
}
