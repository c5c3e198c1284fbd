/*
 * Contract that takes an UpdateResp and an IHttpListener to carry out a version update.
 */
package com.mall.ysm.module.update.widget;

import com.mall.ysm.http.bean.entity.UpdateResp;
import com.mall.ysm.listener.IHttpListener;

public interface UpdateAppService {
    void updateVersion(UpdateResp data, IHttpListener listener);
}
