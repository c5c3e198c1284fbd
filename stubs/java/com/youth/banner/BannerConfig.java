// Stand-in for the banner 1.4 API (com.youth.banner): the style constant the app passes (no indicator is drawn).
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
}
