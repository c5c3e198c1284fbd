/*
 * Models the cart grouped by shop. Each CartBean holds one shop's items and a shop-wide selection
 * flag that callers must keep in step with the items' check flags. clone gives a shallow copy, so
 * a copy can take its own list through setList; editing items in a shared list changes both.
 */
package com.mall.ysm.http.bean.entity;

import java.util.List;

/**
 * One shop of the cart list: select_shop is true when all its items are checked.
 */
public class CartBean implements Cloneable {
    /**
     * Not derived from the items. Whoever toggles an item must update this too, e.g. checking the
     * last of three unchecked items makes it true, and unchecking any one makes it false.
     */
    private boolean select_shop;
    private String store_name;
    private List<ListBean> list;

    /**
     * Shallow copy: the copy shares the item list until setList replaces it.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable. Wrapping the exception keeps
            // clone free of a checked exception for callers.
            throw new AssertionError(e);
        }
    }

    public boolean isSelect_shop() {
        return select_shop;
    }

    public void setSelect_shop(boolean select_shop) {
        this.select_shop = select_shop;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Replacing the list here is what separates a clone from the original; changing items inside
     * the old list does not.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        private String sku_id;
        /**
         * false by default, so items arrive unchecked unless the reply carries check.
         */
        private boolean check;
        /**
         * An int that reads 0 when absent. Item edits change it in place, which a shallow clone
         * also sees.
         */
        private int quantity;
        private String title;
        private String image;
        /**
         * Money as text. Parse it before a line total, e.g. "9.90" times quantity 2 is 19.80.
         */
        private String price;
        /**
         * Text shown as sent; no structure is parsed here.
         */
        private String attributes;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAttributes() {
            return attributes;
        }

        public void setAttributes(String attributes) {
            this.attributes = attributes;
        }
    }
}
