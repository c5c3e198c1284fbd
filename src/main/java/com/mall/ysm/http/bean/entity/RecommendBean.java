/*
 * Maps a recommended-products reply into a data array. Each entry carries an image list, a title
 * and two prices as text. CartEmptyBean wraps one entry per product cell of the empty-cart grid.
 */
package com.mall.ysm.http.bean.entity;

import java.util.List;

public class RecommendBean {
    /**
     * null when the reply has no data key, and empty for an empty array.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A list that may be null or empty. Take index 0 only after checking its size, since []
         * has no first image.
         */
        private List<String> image;
        private String title;
        /**
         * Money as text, like discount_price. Parse both before comparing, e.g. "100" sorts before
         * "99" as strings.
         */
        private String price;
        /**
         * null when absent. Nothing here checks it against price.
         */
        private String discount_price;

        public List<String> getImage() {
            return image;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }
    }
}
