/*
 * Base screen that binds its layout through data binding, optionally sets up an ad control and
 * EventBus, then hands off to subclass hooks. onCreate runs in a fixed order: status bar styling,
 * layout binding from initContentView362, the optional AdControl and EventBus registration, then
 * initParam362 and initView362, so both hooks can already use viewBinding and receive events. The
 * progress dialog, the right-hand title image and the alert and VIP dialogs are shared helpers for
 * subclasses. onDestroy dismisses the progress dialog and unregisters from EventBus.
 */
package com.talvono.djj362.UI362.activity362;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvono.djj362.dialog.VipDialog;

import lib.ad.core.AdControl;
import lib.base.common.dialog.DialogCallbacks;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every screen: binds the layout named by initContentView362, sets up the ad control and
 * EventBus registration on request, then runs initParam362 and initView362.
 */
public abstract class BaseActivity<VB extends ViewDataBinding> extends AppCompatActivity {
    /**
     * Set in onCreate before any hook runs; null until then.
     */
    public VB viewBinding;
    /**
     * Null unless isUserADControl362 returns true.
     */
    public AdControl adControl;
    /**
     * Drawable resource of the title-bar image; 0 means none, and onCreateOptionsMenu then adds
     * nothing.
     */
    private int rightImage;
    /**
     * Created lazily on the first showProgress and reused for every later show and hide.
     */
    private ProgressDialog progressDialog;

    public abstract int initContentView362(Bundle savedInstanceState);

    public void initParam362() {
    }

    public void initView362() {
    }

    public boolean isUserADControl362() {
        return false;
    }

    public boolean isUserEvent362() {
        return false;
    }

    public boolean getImmersionBar362() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default true gives a white status bar with dark icons; a subclass returns false to
        // keep the theme's bar.
        if (getImmersionBar362()) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The layout id comes from the subclass here, so viewBinding exists before initParam362
        // and initView362 run.
        viewBinding = DataBindingUtil.setContentView(this, initContentView362(savedInstanceState));
        if (isUserADControl362()) {
            adControl = new AdControl();
        }
        // Registration happens before initView362, so a reply to a request started there reaches
        // the subscriber. EventBus throws on register when the class has no @Subscribe method, so
        // only subclasses that declare one should return true.
        if (isUserEvent362()) {
            EventBus.getDefault().register(this);
        }
        initParam362();
        initView362();
    }

    @Override
    public void onDestroy() {
        // Dismissing the dialog before the window goes away keeps it from outliving the activity.
        hideProgress();
        // The check lets screens that never registered pass through.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** Shows the image at the right of the title bar; a tap calls onRightImageClick362. */
    public void setRightImage362(int resId) {
        rightImage = resId;
        // This makes the system call onCreateOptionsMenu again, which rebuilds the menu with the
        // new image.
        invalidateOptionsMenu();
    }

    public void onRightImageClick362(View view) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (rightImage != 0) {
            ImageView image = new ImageView(this);
            image.setImageResource(rightImage);
            // The padding is in pixels, not dp.
            image.setPadding(24, 24, 24, 24);
            image.setOnClickListener(this::onRightImageClick362);
            menu.add(0, 0, 0, "").setActionView(image).setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The work is posted to the UI thread, so this can be called from a network callback. The
     * dialog is not shown while the activity is finishing.
     */
    public void showProgress() {
        runOnUiThread(() -> {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("加载中...");
            }
            if (!isFinishing()) progressDialog.show();
        });
    }

    public void hideProgress() {
        runOnUiThread(() -> {
            if (progressDialog != null) progressDialog.dismiss();
        });
    }

    public void showVipDialog(int type) {
        new VipDialog(this, "该功能需开通会员后使用").show();
    }

    public void showScaleVipDialog() {
        new VipDialog(this, "开通会员后可查看更高清的地图").show();
    }

    public void showAlertDialog(String title, String msg, DialogCallbacks.OnDialogClickListener listener) {
        showAlertDialog(title, msg, "确定", null, listener);
    }

    /**
     * Without a cancel text only the confirm button appears. A null listener leaves both buttons
     * simply closing the dialog.
     */
    public void showAlertDialog(String title, String msg, String confirm, String cancel, DialogCallbacks.OnDialogClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
                .setPositiveButton(confirm, (d, w) -> {
                    if (listener != null) listener.onConfirm();
                });
        if (cancel != null) {
            builder.setNegativeButton(cancel, (d, w) -> {
                if (listener != null) listener.onCancel();
            });
        }
        builder.show();
    }
}
