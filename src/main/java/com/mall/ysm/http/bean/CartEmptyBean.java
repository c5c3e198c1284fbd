/*
 * Mutable holder pairing a cell type with an optional recommended product, so one grid adapter can
 * show header and product cells from a single list.
 */
package com.mall.ysm.http.bean;

import com.mall.ysm.http.bean.entity.RecommendBean;

/**
 * One cell of the empty-cart grid: type 0 is the header, type 1 a recommended product.
 */
public class CartEmptyBean {
    private int type;
    /**
     * null until setDataBean is called; a header cell need not set it, so check type before
     * reading this.
     */
    private RecommendBean.DataBean dataBean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RecommendBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(RecommendBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
