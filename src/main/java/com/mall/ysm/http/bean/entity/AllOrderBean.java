/*
 * Maps an order list reply into a data array of orders. Each order carries its shop, trade number,
 * times, price, numeric pay and state flags, and a nested product list. Every value is a plain
 * field set by a JSON mapper. No method derives anything, so screens format and check these values
 * themselves.
 */
package com.mall.ysm.http.bean.entity;

import java.util.List;

public class AllOrderBean {
    /**
     * null when the reply has no data key; an empty array gives an empty list instead, so check
     * both before showing an empty state.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String store_name;
        /**
         * Kept as text, so the trade number is passed on exactly as sent.
         */
        private String out_trade_no;
        /**
         * Text as sent; no date format is parsed here.
         */
        private String create_time;
        /**
         * Money as text. Parse it before any arithmetic, e.g. new BigDecimal("19.90").
         */
        private String order_price;
        /**
         * An int flag that reads 0 when the key is absent, so an absent value looks like a real 0.
         */
        private int is_pay;
        private String pay_time;
        /**
         * An int that reads 0 when absent, so a missing status and a status of 0 cannot be told
         * apart.
         */
        private int status;
        /**
         * Same default rule as status: 0 when the key is absent.
         */
        private int buyer_review;
        /**
         * null when absent. Loops over an order's products must check it first.
         */
        private List<ProductsBean> products;

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getOrder_price() {
            return order_price;
        }

        public void setOrder_price(String order_price) {
            this.order_price = order_price;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getBuyer_review() {
            return buyer_review;
        }

        public void setBuyer_review(int buyer_review) {
            this.buyer_review = buyer_review;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        /**
         * One product line of an order. Every field here is text, including price and quantity.
         */
        public static class ProductsBean {
            private String sku_image;
            private String title;
            private String attributes;
            /**
             * Text, so parse it before multiplying, e.g. "9.90" times quantity "2" gives 19.80
             * only after both are parsed.
             */
            private String price;
            /**
             * Text here, while CartBean.ListBean keeps quantity as an int, so values cannot be
             * copied between the two without parsing.
             */
            private String quantity;

            public String getSku_image() {
                return sku_image;
            }

            public void setSku_image(String sku_image) {
                this.sku_image = sku_image;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAttributes() {
                return attributes;
            }

            public void setAttributes(String attributes) {
                this.attributes = attributes;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }
        }
    }
}
