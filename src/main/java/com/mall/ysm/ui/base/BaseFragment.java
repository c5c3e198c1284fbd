/*
 * Inflates the subclass's layout, binds its views with ButterKnife and calls initData, then
 * returns the view. Clicks routed through onClick reach onSingleClick only when far enough apart.
 */
package com.mall.ysm.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.mall.ysm.util.base.ToastUtils;

/**
 * Fragment 基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    private static final long CLICK_INTERVAL = 500;

    protected String TAG = getClass().getSimpleName();
    protected Context context;
    private long lastClickTime;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for subclasses, though initData itself receives getActivity() instead.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentResId(), container, false);
        ButterKnife.bind(this, view);
        // Runs after binding, so subclasses can use their bound view fields inside initData.
        initData(getActivity());
        return view;
    }

    protected abstract int getContentResId();

    protected abstract void initData(Context context);

    /**
     * 防重复点击后的点击
     */
    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Clicks under 500 ms apart are dropped. After a click at 1000 ms, one at 1300 is ignored
        // and one at 1500 passes. lastClickTime starts at 0, so the first click always passes.
        if (now - lastClickTime >= CLICK_INTERVAL) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public void showToast(Context context, String msg) {
        // Null or empty messages show nothing.
        if (TextUtils.isEmpty(msg)) return;
        ToastUtils.show(context, msg);
    }
}
