/*
 * Generic view contract that receives its presenter of type T through setPresenter.
 */
package com.mall.ysm.module.mvc;

public interface IBaseView<T>{
    void setPresenter(T presenter);
}
