package com.talvono.djj362.dialog;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/** Tells the user a feature is for VIP members; it sells nothing and only closes. */
public class VipDialog extends AlertDialog {
    public VipDialog(Activity activity, String message) {
        super(activity);
        setTitle("会员功能");
        setMessage(TextUtils.isEmpty(message) ? "该功能为会员功能，开通会员后即可使用" : message);
        setButton(BUTTON_NEGATIVE, "关闭", (d, w) -> { });
    }
}
