/*
 * Application subclass that sets up shared singletons and SDKs when the process starts. onCreate
 * publishes the instance for getInstance, initializes the utility and cache helpers,
 * pre-initializes analytics only while the privacy flag is unset, and initializes the channel. Map
 * SDK setup is left to initMapSdk, which onCreate doesn't call.
 */
package com.talvono.djj362;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import lib.ad.core.channel.AppChannel;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.Utils;
import com.umeng.commonsdk.UMConfigure;
import com.talvono.djj362.bean.PoiModel;
import com.talvono.djj362.net.CacheUtils;
import com.talvono.djj362.net.NetApplication;
import com.talvono.djj362.net.util.PublicUtil;
import com.talvono.djj362.net.util.SharePreferenceUtils;

public class MineApplication extends NetApplication {
    public static MineApplication instance;

    public static MineApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so that classes in secondary dex files can
        // be loaded.
        MultiDex.install(this);
    }

    public PoiModel poiModel;

    /**
     * The model is created on the first call and reused after that, so callers share one PoiModel.
     */
    public PoiModel getPoiModel() {
        if (poiModel == null) {
            poiModel = new PoiModel();
        }
        return poiModel;
    }


    /**
     * 初始化百度地图 SDK，坐标类型 BD09LL
     */
    public void initMapSdk() {
        try {
            LocationClient.setAgreePrivacy(true);
            SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
            SDKInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            // If the privacy or context-based calls throw, initialization is retried with the
            // Application itself. setCoordType below runs in either case.
            SDKInitializer.initialize(this);
        }
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        CacheUtils.init(this);
        // Defaults to false when nothing has been stored yet, so on first launch analytics is only
        // pre-initialized.
        Boolean isReadPrivacy = (Boolean) SharePreferenceUtils.get("isReadPrivacy", false);
        //预初始化
        if (!isReadPrivacy) {
            UMConfigure.preInit(this, PublicUtil.metadata(this, "UMENG_APPKEY"), PublicUtil.metadata(this, "UMENG_CHANNEL"));
        }

        AppChannel.init(this);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= 24) {
            builder.detectFileUriExposure();
        }
    }
}
