/*
 * Shows a non-cancelable dialog built from the dialog_privacy_first layout, with two text links
 * that open the register and privacy pages and two buttons whose clicks go to a listener supplied
 * by the host. onCreateDialog inflates the layout and wires the clicks, and onStart then widens
 * the window and locks it. Each link serializes an H5Bean to JSON and starts H5MainPayActivity
 * with it. The dialog never dismisses itself, so the listener decides what happens after either
 * button.
 */
package com.mall.ysm.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.mall.ysm.R;
import com.mall.ysm.entity.H5Bean;
import com.mall.ysm.module.h5.H5MainPayActivity;
import com.mall.ysm.module.h5.base.H5Constants;
import com.mall.ysm.util.base.JumpActivityUtil;

public class PrivacyDialog extends DialogFragment {
    private TextView mTvUserAgree;
    private TextView mTvPrivacyPolicy;
    private Button mBtnLeft;
    private Button mBtnRight;

    /**
     * Callbacks for the two buttons; the view passed in is the clicked button.
     */
    public interface OnButtonClickListener {

        void onLeftButtonClick(View v);

        void onRightButtonClick(View v);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window to the full display width while keeping its current height; this
        // runs in onStart, after onCreateDialog has created the dialog.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels,
                getDialog().getWindow().getAttributes().height);
        getDialog().setCancelable(false);//不能取消弹出框
        // A transparent window background lets only the inflated layout's own background show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();

        // The parent is null because the dialog has no container yet; the builder attaches the
        // view through setView below.
        final View view = inflater.inflate(R.layout.dialog_privacy_first, null);

        mTvUserAgree = (TextView) view.findViewById(R.id.tv_dialog_user);
        mTvPrivacyPolicy = (TextView) view.findViewById(R.id.tv_dialog_privacy);
        mBtnLeft = (Button) view.findViewById(R.id.btn_left);
        mBtnRight = (Button) view.findViewById(R.id.btn_right);
        mTvUserAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final H5Bean h5Bean = new H5Bean(H5Constants.getRegisterUrl(), "服务协议");
                h5Bean.setShareHide(true);
                // Share is hidden for this page. The bean travels as a JSON string under the
                // extraJumpH5 key, and this dialog stays open behind the new activity.
                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean));


            }
        });
        mTvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final H5Bean h5Bean = new H5Bean(H5Constants.getPrivacyUrl(), "隐私政策");
                h5Bean.setShareHide(true);
                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), H5MainPayActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean));

            }
        });
        mBtnLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doLeftButtonClick(v);
            }
        });
        mBtnRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doRightButtonClick(v);
            }
        });

        builder.setView(view);

        return builder.create();

    }


    private void startActivityNoFinish(Class<?> classTarget) {
        Intent intent = new Intent(getActivity(), classTarget);
        getActivity().startActivity(intent);
    }

    private void doLeftButtonClick(View v) {
        // Clicks that come before a listener is set are ignored.
        if (mOnButtonClickListener != null) {
            mOnButtonClickListener.onLeftButtonClick(v);
        }
    }

    private void doRightButtonClick(View v) {
        if (mOnButtonClickListener != null) {
            mOnButtonClickListener.onRightButtonClick(v);
        }
    }

    private OnButtonClickListener mOnButtonClickListener;

    /**
     * Can be called at any time before a click, since the listener field is read at click time,
     * not when the dialog is created.
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
    }
}
