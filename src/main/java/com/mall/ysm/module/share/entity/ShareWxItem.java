/*
 * Mutable holder for one share request: five text fields, the int codes shareType, from and type,
 * a transaction string and an optional Bitmap. Nothing here checks the codes. An item whose ints
 * were never set has 0 for both codes, which under the class comment's scheme selects a web page
 * and the chat target. No method depends on another, so the fields can be set in any order.
 */
package com.mall.ysm.module.share.entity;

import android.graphics.Bitmap;

/**
 * What to share: shareType 0 web page, 1 image, else text; type 0 WeChat chat, else Moments.
 */
public class ShareWxItem {
    private String title;
    private String url;
    private String shareWholeUrl;
    private String content;
    private String image;
    private int shareType;
    private String transaction;
    /**
     * from and transaction are stored as given and are not interpreted anywhere in this class.
     */
    private int from;
    private int type;
    /**
     * The Bitmap reference is kept as passed in, and this class neither copies nor recycles it.
     */
    private Bitmap bitmap;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareWholeUrl() {
        return shareWholeUrl;
    }

    public void setShareWholeUrl(String shareWholeUrl) {
        this.shareWholeUrl = shareWholeUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
