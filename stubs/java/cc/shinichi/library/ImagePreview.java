// Stand-in for the image preview library (cc.shinichi.library): start() shows the images in a full-screen
// Dialog over the given Activity, one at a time (loaded with Glide); a tap moves to the next image and reports
// onPageSelected, a long press goes to the long-click listener. No zoom, swipe or preview Activity.
package cc.shinichi.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cc.shinichi.library.view.listener.OnBigImageLongClickListener;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context context;
    private int index;
    private List<String> imageList = new ArrayList<>();
    private OnBigImageLongClickListener longClickListener;
    private OnBigImagePageChangeListener pageChangeListener;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList == null ? new ArrayList<>() : imageList;
        return this;
    }

    public ImagePreview setBigImageLongClickListener(OnBigImageLongClickListener listener) {
        this.longClickListener = listener;
        return this;
    }

    public ImagePreview setBigImagePageChangeListener(OnBigImagePageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    public void start() {
        // Returns silently when the context is not an Activity or the list is empty, where the
        // library throws IllegalArgumentException.
        if (!(context instanceof Activity) || imageList.isEmpty()) {
            return;
        }
        final Activity activity = (Activity) context;
        final List<String> images = imageList;
        final OnBigImageLongClickListener onLongClick = longClickListener;
        final OnBigImagePageChangeListener onPageChange = pageChangeListener;
        // An out-of-range index is clamped here, so 5 with three images shows the third; the
        // library throws IllegalArgumentException instead.
        final int[] position = {Math.max(0, Math.min(index, images.size() - 1))};
        final ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(activity).load(images.get(position[0])).into(imageView);
        imageView.setOnClickListener(v -> {
            position[0] = (position[0] + 1) % images.size();
            Glide.with(activity).load(images.get(position[0])).into(imageView);
            if (onPageChange != null) {
                onPageChange.onPageSelected(position[0]);
            }
        });
        imageView.setOnLongClickListener(v -> onLongClick != null && onLongClick.onLongClick(activity, v, position[0]));
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(imageView);
        dialog.show();
    }
}
