/*
 * Holds the domain settings returned by the domain request. DomainHttp parses the response data
 * into this class with fastjson, which fills each field through its setter, and then copies each
 * value into SPUtils storage.
 */
package com.mall.ysm.http.bean.entity;

/**
 * 域名返回
 */

public class DomainResp {
    private String api_domain;//api域名
    private String pay_domain;//支付域名
    private String shop_domain;//商城域名
    private String h5_domain;//h5域名
    private String download_domain;//下载域名
    private String healthy_domain;//健康域名
    /**
     * DomainHttp reads this as a flag. A value of 0 stores IS_NORMAL_STATUS as true and any other
     * value stores false. If the JSON omits it, the int default of 0 also gives true.
     */
    private int check_mode;

    public String getApi_domain() {
        return api_domain;
    }

    public void setApi_domain(String api_domain) {
        this.api_domain = api_domain;
    }

    public String getPay_domain() {
        return pay_domain;
    }

    public void setPay_domain(String pay_domain) {
        this.pay_domain = pay_domain;
    }

    public String getShop_domain() {
        return shop_domain;
    }

    public void setShop_domain(String shop_domain) {
        this.shop_domain = shop_domain;
    }

    public String getH5_domain() {
        return h5_domain;
    }

    public void setH5_domain(String h5_domain) {
        this.h5_domain = h5_domain;
    }

    public String getDownload_domain() {
        return download_domain;
    }

    public void setDownload_domain(String download_domain) {
        this.download_domain = download_domain;
    }

    public String getHealthy_domain() {
        return healthy_domain;
    }

    public void setHealthy_domain(String healthy_domain) {
        this.healthy_domain = healthy_domain;
    }

    public int getCheck_mode() {
        return check_mode;
    }

    public void setCheck_mode(int check_mode) {
        this.check_mode = check_mode;
    }
}
