/*
 * Displays the activity_aim_descriptions layout through the base activity's view binding and keeps
 * no state of its own. The title is set after the base initView362 runs, and the ad is shown after
 * the base onResume.
 */
package com.talvono.djj362.UI362.activity362;

import android.os.Bundle;

import com.xkzd.arqqwxdtdh.R;
import com.talvono.djj362.databinding.ActivityAimDescriptionsBinding;

/**
 * Calibration help screen. It only sets its title and passes the ad container to adControl.showAd on
 * every resume.
 */
public class AimDescriptionsActivity362 extends BaseActivity<ActivityAimDescriptionsBinding> {
    @Override
    public int initContentView362(Bundle savedInstanceState) {
        return R.layout.activity_aim_descriptions;
    }

    @Override
    public void initView362() {
        super.initView362();
        setTitle("校准说明");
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

    public void s234ets() {}

    public void s2et3s() {}

    public void s2ets() {}

    public void s344ets() {}

    public void s34ets() {}

    public void sldfjls() {}

}
