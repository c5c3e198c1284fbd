/*
 * Update prompt dialog with a version label, update notes, update and cancel buttons, and a
 * progress area that starts hidden. renderContent finds the views, so every setter here needs it
 * to have run first. Button clicks go through onClick to listeners the caller supplies. The update
 * click leaves the dialog open, while cancel also dismisses it. setUpdateCancle is meant for
 * updates that cannot be skipped. Its flag is stored so that setDownloadFailed keeps the cancel
 * button hidden.
 */
package com.mall.ysm.module.update.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mall.ysm.R;

public class AppUpdateSystemSettingDialog extends AbstractBaseDialog
        implements View.OnClickListener{
    private Button relUpdate;
    private Button relCancle;
    private TextView tvUpdateContent;
    private TextView tvVersion;
    private TextView tvProgress;
    private RelativeLayout rlProgress;
    private ProgressBar progressBar;
    /**
     * True once setUpdateCancle(true) has hidden the cancel button, and read again by
     * setDownloadFailed.
     */
    private boolean isCancle;

    public AppUpdateSystemSettingDialog(Context context) {
        super(context);
    }

    /**
     * Run when the update button is clicked. While it is null, that click does nothing.
     */
    private View.OnClickListener updateOnclick;

    /**
     * Run before the dialog dismisses itself on cancel. While it is null, the dialog only
     * dismisses.
     */
    private View.OnClickListener updateCancelOnclick;

    @Override
    public void renderContent() {
        tvUpdateContent = (TextView) findViewById(R.id.tv_content_update);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        relUpdate = (Button) findViewById(R.id.btn_update);
        relUpdate.setOnClickListener(this);
        relCancle = (Button) findViewById(R.id.btn_cancel);
        relCancle.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        rlProgress = (RelativeLayout) findViewById(R.id.rl_progress);
        rlProgress.setVisibility(View.GONE);
    }


    @Override
    public int getLayout() {
        return R.layout.dialog_update_app_tip_system;
    }

    /**
     * Switches to download mode by hiding both buttons and showing the progress bar. A progress of
     * 45 shows "45%". setDownloadFailed brings the buttons back.
     */
    public void setProgress(int progress) {
        relUpdate.setVisibility(View.GONE);
        relCancle.setVisibility(View.GONE);
        rlProgress.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
        tvProgress.setText(progress + "%");
    }

    /**
     * Leaves download mode after a failed download: the update button is shown again for a retry,
     * and the cancel button unless setUpdateCancle hid it.
     */
    public void setDownloadFailed() {
        rlProgress.setVisibility(View.GONE);
        relUpdate.setVisibility(View.VISIBLE);
        relCancle.setVisibility(isCancle ? View.GONE : View.VISIBLE);
    }

    public void setUpdateContentTv(String content) {
        tvUpdateContent.setText(content);
    }

    public void setVersionTv(String version) {
        tvVersion.setText(version);
    }

    public void setUpdateOnclick(View.OnClickListener updateOnclick) {
        this.updateOnclick = updateOnclick;

    }

    public void setUpdateCancelOnclick(View.OnClickListener updateCancelOnclick) {
        this.updateCancelOnclick = updateCancelOnclick;
    }

    public void setUpdateCancle(boolean isCancle) {
        // Called for both true and false, so any call to this method turns off cancelling through
        // this base-class setting.
        settingDialogCancelAndOutside(false, false);
        this.isCancle = isCancle;
        // Passing false stores the flag but does not show a cancel button that is already hidden.
        if (isCancle) {
            relCancle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update:
                // The dialog is not dismissed here, so it stays open and can switch to showing
                // download progress.
                if (updateOnclick != null) {
                    updateOnclick.onClick(v);
                }
                break;
            case R.id.btn_cancel:
                if (updateCancelOnclick != null) {
                    updateCancelOnclick.onClick(v);
                }
                // Dismiss only when the dialog is showing.
                if (isShowing()) {
                    dismiss();
                }
                break;

        }
    }
}
