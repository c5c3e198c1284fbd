// Stand-in for lib_zxing's ViewfinderView (com.uuzuche.lib_zxing.view): a plain View where the scan frame
// would be drawn; nothing is drawn because no camera runs.
package com.uuzuche.lib_zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
