/*
 * Base activity for screens that pick or crop an image and preview image lists. A subclass calls
 * initPic early, which stores the crop settings, registers the result launcher and clears the
 * picker cache; choosePic then opens the gallery, and the launcher callback hands each picked
 * LocalMedia to the listener. showPic opens a full-screen preview whose long press offers saving
 * the current image or reading a QR code from it. Both of those load the image through Glide into
 * the shared static mBitmap and post a message to mHandler, which saves the bitmap or decodes it
 * on the main thread.
 */
package com.mall.ysm.module.choosepic;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureMediaScannerConnection;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.listener.OnCallbackListener;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.mall.ysm.R;
import com.mall.ysm.entity.H5Bean;
import com.mall.ysm.listener.IH5Listener;
import com.mall.ysm.module.choosepic.listener.IChooseHeadPicListener;
import com.mall.ysm.module.h5.ParseUrlH5Activity;
import com.mall.ysm.ui.base.BaseActivity;
import com.mall.ysm.util.base.FileUtils;
import com.mall.ysm.util.base.JumpActivityUtil;
import com.mall.ysm.util.base.ToastUtils;
import com.mall.ysm.util.base.lg;
import com.mall.ysm.widget.bottompop.MoreChoicePopWindow;
import com.wizarpos.module_zxing.util.QRCodeUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class ChooseHeadPicActivity extends BaseActivity {

    protected PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
    /**
     * Filled only as a side effect of getWhiteStyle.
     */
    protected PictureCropParameterStyle mCropParameterStyle;

    private IChooseHeadPicListener mListener;
    private ActivityResultLauncher<Intent> launcherResult;

    /**
     * Caller's tag from choosePic, passed back unchanged with each picked item so one listener can
     * tell requests apart.
     */
    private int mType;
    private List<LocalMedia> mChooseList = new ArrayList<>();
    /**
     * maxSelectNum and the two aspect_ratio fields are set only by setCropOption and read when
     * choosePic builds the picker.
     */
    private int maxSelectNum;
    private int aspect_ratio_x;
    private int aspect_ratio_y;
    private boolean isEdit;

    /*****保存图片******/
    private MoreChoicePopWindow menuWindowForMore;
    /**
     * URL of the preview image that was long-pressed last; the save and recognise actions read it
     * when they run, not when the menu is built.
     */
    private String mImage;
    private int mChoosePosition;

    // 二维码识别
    private static Bitmap mBitmap;

    /**
     * Created on the thread that builds the activity, so its cases run there. Cases 0 and 1 end a
     * save that began in doPicBitmap, and cases 2 and 3 end a recognition that began in
     * doRecognise, each reading the static mBitmap that the Glide callback stored just before
     * posting.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 保存图片
                    savePicList();
                    break;
                case 1:
                    // 提示图片下载失败
                    dismissProgressDialog();
                    showToast("保存图片失败，请稍后重试");
                    break;
                case 2:
                    // 识别二维码
                    String result = QRCodeUtil.decodeQRCode(mBitmap);
                    lg.d("ChooseHeadPicA", "群码识别 = " + result);
                    // Only a non-empty result that starts with http (https included) opens the
                    // link page; any other decoded text is logged and nothing else happens.
                    if (!TextUtils.isEmpty(result) && (result.startsWith("http") || result.startsWith("https"))) {
                        H5Bean h5Bean = new H5Bean(result, "二维码链接");
                        JumpActivityUtil.startActivityNoFinishExtra(ChooseHeadPicActivity.this, ParseUrlH5Activity.class, "extraJumpH5", JSON.toJSONString(h5Bean));
                    }
                    break;
                case 3:
                    // 识别二维码
                    ToastUtils.show(ChooseHeadPicActivity.this, "图片识别链接失败");
                    break;
            }
        }
    };

    /**
     * 自定义主题
     */
    public PictureParameterStyle getWhiteStyle(Context context) {
        // 白色主题
        PictureParameterStyle whiteStyle = new PictureParameterStyle();
        whiteStyle.isChangeStatusBarFontColor = true;
        whiteStyle.isOpenCompletedNumStyle = false;
        whiteStyle.isOpenCheckNumStyle = false;
        whiteStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        whiteStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        whiteStyle.pictureTitleUpResId = R.drawable.picture_icon_orange_arrow_up;
        whiteStyle.pictureTitleDownResId = R.drawable.picture_icon_orange_arrow_down;
        whiteStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        whiteStyle.pictureLeftBackIcon = R.drawable.picture_icon_back_arrow;
        whiteStyle.pictureTitleTextColor = ContextCompat.getColor(context, R.color.app_color_black);
        whiteStyle.pictureCancelTextColor = ContextCompat.getColor(context, R.color.app_color_black);
        whiteStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        whiteStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        whiteStyle.pictureBottomBgColor = ContextCompat.getColor(context, R.color.picture_color_fa);
        whiteStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        whiteStyle.picturePreviewTextColor = ContextCompat.getColor(context, R.color.picture_color_fa632d);
        whiteStyle.pictureUnPreviewTextColor = ContextCompat.getColor(context, R.color.picture_color_9b);
        whiteStyle.pictureCompleteTextColor = ContextCompat.getColor(context, R.color.picture_color_fa632d);
        whiteStyle.pictureUnCompleteTextColor = ContextCompat.getColor(context, R.color.picture_color_9b);
        whiteStyle.picturePreviewBottomBgColor = ContextCompat.getColor(context, R.color.picture_color_white);
        whiteStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        whiteStyle.pictureOriginalFontColor = ContextCompat.getColor(context, R.color.app_color_53575e);
        whiteStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        whiteStyle.pictureExternalPreviewGonePreviewDelete = false;


        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(context, R.color.app_color_white),
                ContextCompat.getColor(context, R.color.app_color_white),
                ContextCompat.getColor(context, R.color.app_color_black),
                whiteStyle.isChangeStatusBarFontColor);
        return whiteStyle;
    }

    /**
     * An empty or null title leaves the current title unchanged.
     */
    public void showTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            setBaseTitleContent(title);
        }
    }

    public void showPic(List<String> tempPicList, int position) {
        // Seeds the tracked page with the starting index; onPageSelected keeps it current as the
        // user swipes.
        this.mChoosePosition = position;
        ImagePreview.getInstance().setContext(this).setIndex(position).setImageList(tempPicList).setBigImageLongClickListener(new OnBigImageLongClickListener() {
            @Override
            public boolean onLongClick(Activity activity, View view, int position) {
                // The image is taken from the page index tracked by onPageSelected rather than
                // from the callback's own position argument, and it becomes the target of the menu
                // actions.
                mImage = tempPicList.get(mChoosePosition);
                showMoreMenu(activity, view);
                return true;
            }
        }).setBigImagePageChangeListener(new OnBigImagePageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                mChoosePosition = position;
            }
        }).start();

    }

    private void showMoreMenu(Activity activity, View view) {
        // The popup is built once, on the first long press and with that press's activity, and is
        // reused by later presses; its callbacks read mImage at click time, so they act on the
        // latest long press.
        if (menuWindowForMore == null) {
            menuWindowForMore = new MoreChoicePopWindow(activity, true, new IH5Listener() {

                @Override
                public void onSave() {
                    if (!TextUtils.isEmpty(mImage)) {
                        // The progress dialog opens before the permission check; every later path
                        // closes it, in savePicList, in the load-failure message or on a denied
                        // permission.
                        showProgressDialog("保存中……");
                        doSavePermission();
                    }
                }

                @Override
                public void onRecognise() {
                    if (!TextUtils.isEmpty(mImage)) {
                        doRecognise(mImage);
                    }
                }
            });
        }
        menuWindowForMore.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    private void doRecognise(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Glide delivers the bitmap asynchronously; the message to mHandler moves decoding to
            // the handler's thread and keeps the bitmap in the static field for it.
            Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    lg.d("ChooseHeadPicA", "群码识别 = 2");
                    mBitmap = resource;
                    mHandler.sendEmptyMessage(2);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // Clearing the field before message 3 keeps a bitmap from an earlier load from
                    // being reused.
                    mBitmap = null;
                    mHandler.sendEmptyMessage(3);
                }
            });
        }
    }

    /*****************************点击保存图片******************************/
    private void doPicBitmap() {
        if (!TextUtils.isEmpty(mImage)) {
            Glide.with(this).asBitmap().load(mImage).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    mBitmap = resource;
                    mHandler.sendEmptyMessage(0);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    mBitmap = null;
                    mHandler.sendEmptyMessage(1);
                }
            });
        }
    }

    /**
     * 获取储存图片权限
     */
    private void doSavePermission() {
        boolean hasWritePermission;
        // Both storage read and write must be granted to save at once; otherwise both are
        // requested under code 200, and onRequestPermissionsResult resumes the save.
        hasWritePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (hasWritePermission) {
            doPicBitmap();
        } else {
            // 申请 WRITE_EXTERNAL_STORAGE 权限
            int requestCode = 200;
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    private void savePicList() {
        //保存图片到相册
        boolean saveResult;
        // From API 30 (R) on the bitmap goes through saveImageToGallery2; older versions write a
        // file named qr_ followed by the current time in milliseconds plus .jpg.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            saveResult = FileUtils.saveImageToGallery2(this, mBitmap);
        } else {
            String fileName = "qr_" + System.currentTimeMillis() + ".jpg";
            saveResult = FileUtils.saveImageToGallery(this, mBitmap, fileName);
        }
        // The dialog is closed before the toast whether the save worked or not.
        dismissProgressDialog();
        if (saveResult) {
            showToast("图片已保存至本地");
        } else {
            showToast("保存图片失败，请稍后重试");
        }
    }


    public void initPic(IChooseHeadPicListener listener) {
        // Single selection with a square 1:1 crop; this or the other initPic must run before the
        // activity is started, because registerForActivityResult refuses to register after that
        // point, and choosePic needs the launcher.
        setCropOption(1, 1, 1);
        initListener();
        this.mListener = listener;
    }

    public void initPic(int ratioX, int ratioY, IChooseHeadPicListener listener) {
        // Same as the square variant but with the caller's ratio; a ratioX of 0 turns cropping
        // off.
        setCropOption(1, ratioX, ratioY);
        initListener();
        this.mListener = listener;
    }

    public void choosePic(int type) {
        // Saved so the result callback can pass it back with each picked item.
        this.mType = type;
        // Reads the fields set by setCropOption: maxSelectNum caps the selection, isEdit enables
        // the crop step and the aspect ratio fixes its frame; the result comes back through
        // launcherResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                .isWeChatStyle(false)
                .isUseCustomCamera(false)
                .setRecyclerAnimationMode(-1)
                .isWithVideoImage(true)
                .isMaxSelectEnabledMask(true)
                .setCaptureLoadingColor(ContextCompat.getColor(getContext(), R.color.app_color_blue))
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .maxVideoSelectNum(1)
                .imageSpanCount(3)
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .isAndroidQTransform(true)
                .setRequestedOrientation(-1)
                .isOriginalImageControl(false)//是否显示原图按钮
                .isDisplayOriginalSize(true)
                .isEditorImage(false)
                .selectionMode(1)
                .isSingleDirectReturn(true)
                .isPreviewImage(false)
                .isPreviewVideo(false)
                .isEnablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .setCameraImageFormat(".jpeg")
                .setCameraVideoFormat(".mp4")
                .setCameraAudioFormat(".amr")
                .isEnableCrop(isEdit)
                .isCompress(true)
                .synOrAsy(false)
                .withAspectRatio(aspect_ratio_x, aspect_ratio_y)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .isCropDragSmoothToCenter(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .isOpenClickSound(false)
                .cutOutQuality(80)
                .minimumCompressSize(100)
                .forResult(launcherResult);
    }

    private void initListener() {
        launcherResult = createActivityResultLauncher();
        clearCache();
    }

    private void clearCache() {
        // With write permission the picker's cache folders are deleted now; without it, write
        // permission is requested under code 1, and onRequestPermissionsResult deletes the image
        // cache if it is granted.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureCacheManager.deleteAllCacheDirRefreshFile(this);
        } else {
            PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled or failed pick delivers nothing to the listener.
                        if (result.getResultCode() == RESULT_OK) {
                            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(result.getData());
                            for (LocalMedia media : selectList) {
                                // Width or height may come back as 0; the size is then read from
                                // the file itself, by image or by video MIME type, so the listener
                                // always gets the best known dimensions. Items of any other type
                                // keep their zero size.
                                if (media.getWidth() == 0 || media.getHeight() == 0) {
                                    if (PictureMimeType.isHasImage(media.getMimeType())) {
                                        MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(media.getPath());
                                        media.setWidth(imageExtraInfo.getWidth());
                                        media.setHeight(imageExtraInfo.getHeight());
                                    } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                                        MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getContext(), media.getPath());
                                        media.setWidth(videoExtraInfo.getWidth());
                                        media.setHeight(videoExtraInfo.getHeight());
                                    }
                                }

                                // The listener is called once per picked item, in the picker's
                                // order; with no listener set, picks are dropped.
                                if (mListener != null) {
                                    mListener.onConfirm(media, mType);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Each grant result is handled on its own: a granted entry deletes the image cache and
            // asks the media scanner to refresh each deleted path, and a denied entry shows the
            // permission toast.
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_GRANTED) {
                    PictureCacheManager.deleteCacheDirFile(this, PictureMimeType.ofImage(), new OnCallbackListener<String>() {
                        @Override
                        public void onCall(String data) {
                            new PictureMediaScannerConnection(ChooseHeadPicActivity.this, data);
                            Log.i(TAG, "刷新图库:" + data);
                        }
                    });
                } else {
                    showToast(getString(R.string.picture_jurisdiction));
                }
            }
        }
        if (200 == requestCode) {
            // Only the first result, storage read, is checked; a save continues only if an image
            // is still chosen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!TextUtils.isEmpty(mImage)) {
                    doPicBitmap();
                }
            } else {
                dismissProgressDialog();
                //保存图片失败
                showToast("保存图片失败，请稍后重试");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The launcher is released with the activity so its callback no longer refers to it.
        if (launcherResult != null) {
            launcherResult.unregister();
        }
    }

    /**
     * 是否裁切
     */
    public void setCropOption(int num, int ratioX, int ratioY) {
        // num caps how many items the picker allows; ratioX of 0 turns cropping off whatever
        // ratioY is, e.g. (1, 16, 9) gives one image cropped at 16:9 and (3, 0, 0) gives up to
        // three images with no crop.
        this.maxSelectNum = num;
        if (ratioX == 0) {
            isEdit = false;
        } else {
            isEdit = true;
        }
        this.aspect_ratio_x = ratioX;
        this.aspect_ratio_y = ratioY;
    }

    private Context getContext() {
        // Returns the activity itself, for the calls that need a Context.
        return ChooseHeadPicActivity.this;
    }
}
