/*
 * Dialog fragment anchored to the bottom of the screen that shows a five-column grid of share
 * targets and forwards taps to an IOnShareListener. setListener must run before the dialog is
 * created, because onCreateDialog binds the views and builds the grid from
 * BaseConstants.getShareList(mRvShowBean) using the stored item. Each cell's click switches on the
 * item id, calls the matching listener method, then dismisses the dialog.
 */
package com.mall.ysm.module.share.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mall.ysm.R;
import com.mall.ysm.app.BaseApps;
import com.mall.ysm.constants.BaseConstants;
import com.mall.ysm.dialog.base.BaseDialogFragment;
import com.mall.ysm.entity.StringItem;
import com.mall.ysm.module.share.entity.RvShowItem;
import com.mall.ysm.module.share.listener.IOnShareListener;

public class ShareListDialogFragment extends BaseDialogFragment {
    private IOnShareListener mListener;
    private RvShowItem mRvShowBean;
    @BindView(R.id.rv)
    RecyclerView rv;

    public static ShareListDialogFragment newInstance() {
        return new ShareListDialogFragment();
    }

    /**
     * Supplies a fresh RvShowItem whose transfer and refresh flags both start as false.
     */
    public void setListener(IOnShareListener listener) {
        setListener(new RvShowItem(), listener);
    }

    /**
     * If this is never called, mRvShowBean stays null and is passed as null to getShareList, and
     * taps reach no listener.
     */
    public void setListener(RvShowItem bean, IOnShareListener listener) {
        mListener = listener;
        mRvShowBean = bean;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_share, null);
        // Binding has to come before initListener, because initShopRv uses the bound rv field.
        ButterKnife.bind(this, view);
        initListener();
        builder.setView(view);
        builder.setCancelable(false);
        // DialogFragment applies its own cancelable flag to the dialog it hosts, so this call sets
        // the behavior rather than the builder's false.
        setCancelable(true);
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        // Pins the window to the bottom at full width, offset 90 pixels up from the bottom edge.
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.BOTTOM;
        attr.y = 90;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attr);
        dialog.show();
        return dialog;
    }

    private void initListener() {
        initShopRv();
    }

    private void initShopRv() {
        // A span count of 5 puts five targets in each row; with seven items, for example, the
        // second row holds two.
        rv.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 5));
        // The item list comes from getShareList, which receives mRvShowBean's transfer and refresh
        // flags.
        BaseQuickAdapter adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_share_vertical, BaseConstants.getShareList(mRvShowBean)) {
            @Override
            protected void convert(BaseViewHolder helper, final StringItem item) {
                helper.setText(R.id.tv, item.getName());
                ImageView iv = (ImageView) helper.getView(R.id.iv);
                iv.setImageResource(item.getResourceId());
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ids 1 to 7 map to WWX, WX, WeChat circle, QQ, copy, transfer and
                        // refresh; for example, id 4 calls onQQ. Any other id calls nothing.
                        switch (item.getId()) {
                            case 1:
                                if (mListener != null) mListener.onWWX();
                                break;
                            case 2:
                                if (mListener != null) mListener.onWX();
                                break;
                            case 3:
                                if (mListener != null) mListener.onWxCircle();
                                break;
                            case 4:
                                if (mListener != null) mListener.onQQ();
                                break;
                            case 5:
                                if (mListener != null) mListener.onCopy();
                                break;
                            case 6:
                                if (mListener != null) mListener.onTransfer();
                                break;
                            case 7:
                                if (mListener != null) mListener.onRefresh();
                                break;
                        }
                        // Runs after every tap, even for an unknown id or a null listener, so each
                        // tap closes the dialog.
                        dismiss();
                    }
                });
            }
        };
        rv.setAdapter(adapter);
    }
}
