/*
 * Callback fired when a second-level category is tapped, carrying cid and two_cid.
 */
package com.mall.ysm.listener;

/**
 * 分类列表更新数据监听
 */
public interface ICategoryNotifyListener {
    void notifyData(String cid,String two_cid);
}
