/*
 * Groups a list of CategoryBean.TwoCategoryListBean, one CategoryBean.UListBean and an int type in
 * one object. The setters keep the passed references without copying.
 */
package com.mall.ysm.http.bean.entity;

import java.util.List;

public class CategorySecondBean {

    private List<CategoryBean.TwoCategoryListBean> secondList;

    public List<CategoryBean.TwoCategoryListBean> getSecondList() {
        return secondList;
    }

    public void setSecondList(List<CategoryBean.TwoCategoryListBean> secondList) {
        this.secondList = secondList;
    }

    public CategoryBean.UListBean getuListBean() {
        return uListBean;
    }

    public void setuListBean(CategoryBean.UListBean uListBean) {
        this.uListBean = uListBean;
    }

    private CategoryBean.UListBean uListBean;

    /**
     * Any int is accepted; the value is 0 until setType is called.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }




}
