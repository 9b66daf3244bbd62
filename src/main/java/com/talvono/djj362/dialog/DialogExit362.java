/*
 * Exit confirmation built as a DialogFragment: a caller creates it with newInstance, registers a
 * listener, then shows it, and the positive button reports a string action back.
 */
package com.talvono.djj362.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** Asks before leaving; 退出 hands "exit" to the listener and closes, 取消 only closes. */
public class DialogExit362 extends DialogFragment {

    public interface OnExitListener {
        void onExit(String action);
    }

    /**
     * Kept only in this field, not in arguments or saved state, so a dialog the system recreates
     * after a configuration change has no listener and its exit button then reports nothing.
     */
    private OnExitListener listener;

    public static DialogExit362 newInstance() {
        return new DialogExit362();
    }

    public void setOnExitListener(OnExitListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("退出")
                .setMessage("确定要退出应用吗？")
                .setPositiveButton("退出", (d, w) -> {
                    if (listener != null) {
                        listener.onExit("exit");
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
