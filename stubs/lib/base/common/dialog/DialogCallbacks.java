// Stand-in for the maker's dialog callback types (lib.base.common.dialog.DialogCallbacks).
package lib.base.common.dialog;

public interface DialogCallbacks {
    interface OnDialogClickListener {
        void onConfirm();

        void onCancel();
    }
}
