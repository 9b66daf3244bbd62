/*
 * Shows a fullscreen launch screen with the app icon, and starts the map SDK, analytics, auto
 * login and a splash ad only once the stored privacy flag is set or the user agrees in a dialog.
 * One main-looper handler drives the exit. A 7-second fallback message is queued in initAll and
 * cancelled when an ad shows. A 1-second message is queued when the ad closes, fails more than
 * three times, or ads are off, and either message opens MainActivity. isToMain and isOnStop let
 * onResume finish a jump that arrived while the activity was stopped.
 */
package com.talvono.djj362.UI362.activity362;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import lib.ad.core.AppState;
import lib.ad.core.channel.AppChannel;
import lib.ad.core.common.AdListener;
import com.common.app.image.RoundedCornerTransform;
import lib.ui.base.dialog.PrivacyPolicyDialog;

import com.bumptech.glide.Priority;
import com.google.android.material.snackbar.Snackbar;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xkzd.arqqwxdtdh.R;
import com.talvono.djj362.MineApplication;
import com.talvono.djj362.databinding.ActivityWelcomeBinding;
import com.talvono.djj362.net.CacheUtils;
import com.talvono.djj362.net.InterfaceManager.LoginInterface;
import com.talvono.djj362.net.event.AutoLoginEvent;
import com.talvono.djj362.net.util.PublicUtil;
import com.talvono.djj362.net.util.SharePreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity362 extends BaseActivity<ActivityWelcomeBinding> {
    private PrivacyPolicyDialog privacyPolicyDialog;

    /**
     * Guards initAds so a second call while a run is in progress returns at once; it is cleared on
     * the worker thread right after the ad step is posted to the UI thread, not after that step
     * runs.
     */
    private AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * Counts splash ad load failures across retries and is never reset.
     */
    private int failCount;

    /**
     * With no stored user name only configs are loaded, otherwise it logs in with the stored
     * credentials; the outcome is expected back as an AutoLoginEvent handled by loginEvent.
     */
    private void autoLogin(){
        if(TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName()))
            LoginInterface.loadConfigs();
        else
            LoginInterface.Login(CacheUtils.getUserPassword().getUserName(), CacheUtils.getUserPassword().getPassword());
    }

    /*
    * 在子线程初始化崩溃统计和广告渠道，完成后回到主线程加载开屏广告
    * */
    private void initAds(){
        if(isLoading.get()) return;
        isLoading.set(true);
        new Thread(new Runnable(){
            public void run() {
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                AppChannel.init(SplashActivity362.this, "appstore","MAP_VR");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The ad decision is read only after AppChannel.init has finished on the
                        // worker thread.
                        if(AppChannel.isAdEnabled()){
                            adControl.loadSplashAd(SplashActivity362.this, viewBinding.splashContainer, null, listener);
                        }else {
                            jumpDelay();
                        }
                    }
                });
                isLoading.set(false);
            }
        }).start();
    }

    private void initAll(){
        if(handler != null) {
            // Fallback: if no ad shows within 7000 ms, this message alone moves on to
            // MainActivity.
            handler.sendEmptyMessageDelayed(MSG_JUMP_TIME, jumpDelaytime);
        }
        MineApplication.getInstance().initMapSdk();
        //初始化U-APP
        initUmeng();
        //自动登陆
        autoLogin();
        //初始化广告
        initAds();
    }

    private String initUmeng(){
        String channel = PublicUtil.metadata(this,"UMENG_CHANNEL");
        // A "360" channel is renamed "c360", and that name then serves as the metadata key read
        // for the third init argument.
        if("360".equals(channel))
            channel = "c360";
        UMConfigure.init(this, PublicUtil.metadata(this, "UMENG_APPKEY"), PublicUtil.metadata(this,channel), UMConfigure.DEVICE_TYPE_PHONE, null);

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        return channel;
    }
    @Override
    public boolean isUserADControl362() {
        return true;
    }

    /**
     * isOnStop marks the activity as stopped, and isToMain records that a jump was requested, so a
     * jump that fires while stopped is replayed by onResume.
     */
    private boolean isOnStop=false;
    private boolean isToMain = false;
    @Override
    public int initContentView362(Bundle savedInstanceState) {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView362() {
        super.initView362();
        EventBus.getDefault().register(this);
        //加载App图标
        int viewLogo = PublicUtil.getIconDrawable(this);
        if (viewLogo != 0) {
            RequestOptions requestOptions = new RequestOptions().centerCrop().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCornerTransform(15));
            Glide.with(this).load(viewLogo).apply(requestOptions).into(viewBinding.ivLogo);
        }
        //未同意隐私政策时先弹出隐私弹窗
        boolean isReadPrivacy = (Boolean) SharePreferenceUtils.get("isReadPrivacy",false);
        if(isReadPrivacy){
            initAll();
        }else {
            showPrivacyDialog();
        }
    }

    public AdListener listener = new AdListener() {
        @Override
        public void onAdClose() {
            // Without a click, closing the ad jumps after 1 s; after a click the user has left for
            // the ad, so the 7 s fallback is queued instead and onResume also schedules a jump.
            if(!isClickAd){
                jumpWhenCanClick();
            }else {
                if(handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_JUMP_TIME, jumpDelaytime);
                }
            }
        }

        @Override
        public void onAdClick() {
           Log.i("RSplashActivity", "onAdClick");
            SplashActivity362.this.isClickAd = true;
        }

        @Override
        public void onAdFailed(String s) {
            // Failures one to three reload the ad; the fourth makes failCount 4, which is above 3,
            // so it jumps after 1 s.
            failCount++;
            if(failCount > 3){
                jumpDelay();
            }else {
                //如果失败，则再次加载广告
                adControl.loadSplashAd(SplashActivity362.this, viewBinding.splashContainer, null, listener);
            }
        }

        @Override
        public void onAdShow() {
            // The ad is visible, so the 7 s fallback is cancelled and the exit then depends on
            // onAdClose or onAdFailed.
            if(handler != null)
                handler.removeMessages(MSG_JUMP_TIME);
        }

        @Override
        public void onAdTick(long l) {
        }
    };

    private static final int MSG_JUMP_TIME = 2;
    private static final long jumpDelaytime = 7000;
    private boolean isClickAd = false;
    /**
     * handleMessage ignores msg.what, so both MSG_JUMP_TIME and MSG_JUMP_DELAY end in
     * startActivity.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
         @Override
        public void handleMessage(@NonNull Message msg) {
             super.handleMessage(msg);
             startActivity();
         }
     };

    private void jumpWhenCanClick() {
        jumpDelay();
    }
    private static final int MSG_JUMP_DELAY = 1;
    private void jumpDelay(){
        // Copies a stored flag from the "userinfo" preferences into AppState before leaving,
        // defaulting to false.
        AppState.isGiveHaoping = getSharedPreferences("userinfo",MODE_PRIVATE).getBoolean("ISGiveHaoping",false);

        if(handler != null){
           // Removing any pending 1 s jump first keeps repeated calls from queueing more than one.
           handler.removeMessages(MSG_JUMP_DELAY);
           handler.sendEmptyMessageDelayed(MSG_JUMP_DELAY, 1000);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before content is added, so it comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event){
        // Only a failed login shows a notice; success needs no action here.
        if(event != null && !event.isSuccess()){
            //通知初始化结果
            Snackbar.make(viewBinding.splashContainer, "初始化失败，请退出应用重新进入！", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeMessages(MSG_JUMP_DELAY);
            handler.removeMessages(MSG_JUMP_TIME);
            // A null token clears every remaining message and callback, so no jump fires after
            // destroy.
            handler.removeCallbacksAndMessages(null);
        }
    }


    private void startActivity(){
        // Set before the stop check so that onResume can replay the jump.
        isToMain = true;
        if(isOnStop)return;
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        this.finish();
    }

    /**
     * Back is swallowed, so the splash can only be left through the jump or by declining the
     * privacy dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnStop = false;
        // After returning from a clicked ad, a 1 s jump is queued.
        if(isToMain) startActivity();
        else if(isClickAd)  jumpDelay();
    }

    @Override
    public void onStop() {
        super.onStop();
        isOnStop = true;
    }

    /*----------------------温馨提示*/

    private void showPrivacyDialog(){
        // The dialog is built once and reused, and the isShowing check keeps it from being shown
        // twice.
        if(privacyPolicyDialog == null){
            privacyPolicyDialog = new PrivacyPolicyDialog(this);
            privacyPolicyDialog.setPrivacyPolicyListener(new PrivacyPolicyDialog.PrivacyPolicyListener() {
                @Override
                public void onAgree() {
                    SharePreferenceUtils.put("isReadPrivacy",true);
                    initAll();
                }

                @Override
                public void onDisagree() {
                    // Declining closes the splash before any SDK or ad is initialised.
                    SplashActivity362.this.finish();
                }
            });
        }
        if(!privacyPolicyDialog.isShowing()){
            privacyPolicyDialog.show();
        }
    }

    public void s234ets() {}

    public void s2et3s() {}

    public void s2ets() {}

    public void s344ets() {}

    public void s34ets() {}

    public void sldfjls() {}
}
