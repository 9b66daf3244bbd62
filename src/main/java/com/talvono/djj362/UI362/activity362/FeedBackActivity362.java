/*
 * Collects free-text feedback in one input field. A text watcher caps the input at MAX_NUM
 * characters, keeps the counter label current, and switches the submit button between two styles
 * as the field becomes non-empty or empty. Pressing submit rejects blank or whitespace-only input
 * with a snackbar. Otherwise it shows progress, waits two seconds on a countdown timer, then hides
 * progress, shows a toast and finishes the activity.
 */
package com.talvono.djj362.UI362.activity362;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.xkzd.arqqwxdtdh.R;
import com.talvono.djj362.databinding.ActivityFeedBackBinding;

public class FeedBackActivity362 extends BaseActivity<ActivityFeedBackBinding> implements View.OnClickListener {
    /**
     * Tracks whether the button currently has the "has text" style, so afterTextChanged restyles
     * only when the field goes from empty to non-empty or back, not on every keystroke.
     */
    public boolean flag;
    private static final int MAX_NUM = 200;

    @Override
    public int initContentView362(Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView362() {
        super.initView362();
        setTitle("意见反馈");
        viewBinding.btCommit.setOnClickListener(this);
        viewBinding.etContent.addTextChangedListener(watcher);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btCommit:
                // Trimming makes whitespace-only input count as empty here. The watcher styles the
                // button by raw length, so "   " shows the active style but is still rejected.
                if (TextUtils.isEmpty(viewBinding.etContent.getEditableText().toString().trim())) {
                    Snackbar.make(viewBinding.etContent, "请输入内容", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                commitInfo();
                break;
        }
    }


    public TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                if (!flag) {
                    viewBinding.btCommit.setBackgroundResource(R.drawable.nor_10_btn);
                    viewBinding.btCommit.setTextColor(Color.parseColor("#ffffff"));
                }
                flag = true;
            } else {
                if (flag) {
                    viewBinding.btCommit.setBackgroundResource(R.drawable.shape_white_cor10);
                    viewBinding.btCommit.setTextColor(Color.parseColor("#2E3033"));
                }
                flag = false;
            }
            // Deleting inside afterTextChanged fires the watcher again with the shortened text.
            // That pass finds length equal to MAX_NUM and deletes nothing, so it stops. Example:
            // pasting 250 characters deletes positions 200 to 250 and the label reads "200/200".
            if (s.length() > MAX_NUM) {
                s.delete(MAX_NUM, s.length());
            }
            viewBinding.tvNum.setText(s.length() + "/" + MAX_NUM);
        }
    };

    private void commitInfo() {
        showProgress();
        // The timer runs for 2000 ms in total. The 1000 ms ticks do nothing, so only onFinish
        // matters, about two seconds after start.
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                hideProgress();
                Toast.makeText(FeedBackActivity362.this, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        }.start();

    }

    @Override
    public boolean isUserADControl362() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.adContainer, this);
    }

    public void s234ets() {}

    public void s2et3s() {}

    public void s2ets() {}

    public void s344ets() {}

    public void s34ets() {}

    public void sldfjls() {}
}
