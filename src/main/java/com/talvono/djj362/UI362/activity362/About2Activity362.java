/*
 * Shows an about screen: a fixed title, a version label built as "V" plus "2", the app name, a
 * support QQ value read from the KEFU_QQ metadata key, and the app icon drawn with rounded
 * corners. It opts into the base class's ad control, and each onResume passes the liAd container
 * to adControl.showAd.
 */
package com.talvono.djj362.UI362.activity362;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.common.app.image.RoundedCornerTransform;

import com.bumptech.glide.Priority;
import com.xkzd.arqqwxdtdh.R;
import com.talvono.djj362.databinding.ActivityAboutMeBinding;
import com.talvono.djj362.net.util.PublicUtil;

public class About2Activity362 extends BaseActivity<ActivityAboutMeBinding> {
    
    
    @Override
    public int initContentView362(Bundle savedInstanceState) {
        return R.layout.activity_about_me;
    }

    @Override
    public void initView362() {
        super.initView362();
        setTitle("关于我们");
        viewBinding.tvVersion.setText("V" + "2");
        viewBinding.tvAppName.setText(PublicUtil.getAppName(this));
        String qq = PublicUtil.metadata(this, "KEFU_QQ");
        viewBinding.tvQq.setText("客服QQ：" + qq);

        initIcon();
    }

    @Override
    public boolean isUserADControl362() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.liAd, this);
    }

    private void initIcon() {
        int iconDrawable = PublicUtil.getIconDrawable(this);
        // A resource id of 0 is not a valid Android resource, so in that case Glide is not called
        // and the image view keeps whatever the layout gives it.
        if (iconDrawable != 0) {
            // app icon with rounded corners
            RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new RoundedCornerTransform(12));
            Glide.with(this)
                    .load(iconDrawable)
                    .apply(options)
                    .into(viewBinding.ivAboutIcon);
        }
    }

    public void s234ets() {}

    public void s2et3s() {}

    public void s2ets() {}

    public void s344ets() {}

    public void s34ets() {}

    public void sldfjls() {}

}
