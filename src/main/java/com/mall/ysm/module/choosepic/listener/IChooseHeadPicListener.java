/*
 * Callback contract for delivering one chosen `LocalMedia` item, together with an int type, to
 * whoever asked for the pick.
 */
package com.mall.ysm.module.choosepic.listener;

import com.luck.picture.lib.entity.LocalMedia;

public interface IChooseHeadPicListener {
    void onConfirm(LocalMedia data, int type);
}
