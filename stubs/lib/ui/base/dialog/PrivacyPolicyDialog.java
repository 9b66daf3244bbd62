// Stands in for the maker's base UI library (lib.ui.base.dialog): the first-start privacy dialog.
package lib.ui.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.talvono.djj362.UI362.activity362.HttpPrivacy2Activity362;
import com.xkzd.arqqwxdtdh.R;

/**
 * The privacy notice, not cancelable. Its links open the user agreement and the privacy policy;
 * 同意 and 不同意 tell the listener and close the dialog.
 */
public class PrivacyPolicyDialog extends Dialog implements View.OnClickListener {

    public interface PrivacyPolicyListener {
        void onAgree();

        void onDisagree();
    }

    private PrivacyPolicyListener listener;

    public PrivacyPolicyDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        for (int id : new int[]{R.id.tvUserAgreement, R.id.tvPrivacyPolicy, R.id.btnAgree, R.id.btnDisagree}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setPrivacyPolicyListener(PrivacyPolicyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvUserAgreement || id == R.id.tvPrivacyPolicy) {
            HttpPrivacy2Activity362.startIntent(getContext(), id == R.id.tvUserAgreement
                    ? HttpPrivacy2Activity362.USER_AGREEMENT : HttpPrivacy2Activity362.PROTOCOL);
            return;
        }
        if (listener != null) {
            if (id == R.id.btnAgree) {
                listener.onAgree();
            } else {
                listener.onDisagree();
            }
        }
        dismiss();
    }
}
