/*
 * Base of the fragments. onCreateView inflates the binding for getLayoutId's layout and, when
 * useEventBus returns true, registers on EventBus. initData then runs exactly once per created
 * view: eager fragments load in onViewCreated, and lazy ones wait for onResume, where the loaded
 * flag stops later resumes from loading again. showLoading and hideLoading borrow the progress
 * dialog of the host BaseActivity.
 */
package com.talvono.djj362.UI362.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.talvono.djj362.UI362.activity362.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the tab and list pages: binds getLayoutId's layout, registers on EventBus when
 * useEventBus says so, and calls initData once the view exists (or on the first resume when lazy).
 */
public abstract class BaseFragment<VB extends ViewDataBinding> extends Fragment {
    public VB binding;
    /**
     * Reset for each new view, so a recreated view runs initData again.
     */
    private boolean loaded;

    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState);

    public abstract void initData();

    public boolean isLazyLoad() {
        return false;
    }

    public boolean useEventBus() {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container, false);
        // The isRegistered check keeps a second onCreateView from registering twice, which
        // EventBus rejects with an exception.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loaded = false;
        if (!isLazyLoad()) load();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: a lazy tab that is resumed, paused and resumed again runs initData only on the
        // first resume.
        if (isLazyLoad()) load();
    }

    private void load() {
        if (!loaded) {
            loaded = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void showLoading() {
        // Does nothing when the host is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) ((BaseActivity<?>) getActivity()).showProgress();
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity<?>) getActivity()).hideProgress();
    }
}
