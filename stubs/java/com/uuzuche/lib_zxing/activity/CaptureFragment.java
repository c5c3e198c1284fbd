// Stand-in for lib_zxing's CaptureFragment (com.uuzuche.lib_zxing.activity) as an androidx Fragment. The camera
// is a device and is not opened: the fragment only inflates the layout given by CodeUtils.setFragmentArgs and
// keeps the callback; nothing is scanned, so the callback is never called from here.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("CaptureFragment", "no camera here: preview only, nothing is scanned");
        int layoutId = getArguments() == null ? 0 : getArguments().getInt(CodeUtils.LAYOUT_ID);
        // With no layout id this stub returns no view, while lib_zxing then inflates its own
        // capture layout.
        return layoutId == 0 ? null : inflater.inflate(layoutId, container, false);
    }
}
