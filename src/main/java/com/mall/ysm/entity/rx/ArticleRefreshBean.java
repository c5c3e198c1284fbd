package com.mall.ysm.entity.rx;

/**
 * 页面需要刷新的通知
 */
public class ArticleRefreshBean {
}
