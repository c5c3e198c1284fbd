/*
 * Checks whether any installed app can open an alipays: link, by asking the package manager to
 * resolve a view intent for one.
 */
package com.mall.ysm.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ThirdAppUtil {

    /**
     * 是否安装支付宝（能否处理 alipays: 链接）
     */
    public static boolean isAliPayInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
