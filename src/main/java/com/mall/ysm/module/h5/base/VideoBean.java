/*
 * Pairs an int success flag with a coin string; the constructor sets both and the setters can
 * change them.
 */
package com.mall.ysm.module.h5.base;

public class VideoBean {
    private int isSuccess;
    private String coin;

    public VideoBean(int isSuccess, String coin) {
        this.isSuccess = isSuccess;
        this.coin = coin;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
