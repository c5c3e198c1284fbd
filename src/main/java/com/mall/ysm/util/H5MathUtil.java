/*
 * Wraps an HTML fragment in a complete UTF-8 page that fits the device width, with images scaled
 * down to fit.
 */
package com.mall.ysm.util;

public class H5MathUtil {

    /**
     * 富文本片段包装为完整页面（适配屏幕宽度，图片不超出）
     */
    public static String dealStartRichText(String html) {
        // A null fragment yields a page with an empty body.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\">"
                + "<style>body{margin:0;padding:8px;word-wrap:break-word;}img{max-width:100%;height:auto;}</style>"
                + "</head><body>" + (html == null ? "" : html) + "</body></html>";
    }
}
