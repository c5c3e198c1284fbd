// Stand-in for the banner 1.4 API (com.youth.banner): click on the image at a position of the list.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
