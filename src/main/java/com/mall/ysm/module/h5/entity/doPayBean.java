/*
 * Carries one payment request between the page and the app as plain strings. The first five fields
 * arrive from the page, and the same object travels back with status added. Because Gson uses the
 * field names as keys, renaming a field changes the key the page sees.
 */
package com.mall.ysm.module.h5.entity;

/**
 * Pay request from the page, sent back with status by payResultCallback (Gson, field names).
 */
public class doPayBean {
    private String orderId;
    private String orderSn;
    private String payType;
    private String type;
    private String userId;
    /**
     * Null until set. Gson drops null fields by default, so a reply without a status omits the key
     * entirely.
     */
    private String status;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
