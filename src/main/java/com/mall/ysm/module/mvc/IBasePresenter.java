/*
 * Marker contract for presenters that carries only a shared TAG string.
 */
package com.mall.ysm.module.mvc;

/**
 * 业务逻辑与界面显示分离规范
 */
public interface IBasePresenter {
    String TAG = "IBasePresenter";
}
