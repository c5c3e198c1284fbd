/*
 * Holds a paged listing as plain fields: current_page, last_page, per_page and total sit at the
 * top level, and data holds DataBean entries, each of which can hold SkusBean entries in skus.
 * Every member is a field with a getter and setter and nothing more, so no value is computed,
 * checked or kept consistent with another here. Int fields start at 0 and object fields at null
 * until set. List setters store the caller's list itself, so later changes to that list show
 * through the getters.
 */
package com.mall.ysm.http.bean.entity;

import java.util.List;

public class IndexListBean {

    /**
     * Page counters are stored as given; nothing here checks that current_page lies between 1 and
     * last_page, or that last_page matches total and per_page.
     */
    private int current_page;
    private int last_page;
    /**
     * Unlike the other counters this is a String, so arithmetic needs parsing first. For example,
     * total 45 with per_page "20" gives ceil(45 / 20.0) = 3 pages, and a caller must compute that
     * itself because last_page is stored separately, not derived.
     */
    private String per_page;
    private int total;
    /**
     * Null until setData is called, so code that iterates it must handle null as well as an empty
     * list.
     */
    private List<DataBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public String getPer_page() {
        return per_page;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    /**
     * total is independent of the size of data; one page can hold fewer entries than total.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the reference passed in; a null argument clears the list.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of data: a flat set of fields with accessors, plus the image lists, service_tags
     * and the nested skus list. It is static, so it can be created without an IndexListBean
     * instance.
     */
    public static class DataBean {

        /**
         * Money amounts here and below are kept as String, except coupon_price, which is a double.
         */
        private String allowance_price;
        private int category_id;
        private int category_recommend;
        private int channel;
        /**
         * content, description and parameter are plain Strings, with no parsing or length limit
         * applied here.
         */
        private String content;
        private String cost_price;
        private int count_favorite;
        /**
         * The only double among the amounts, so arithmetic on it can show binary rounding: adding
         * 0.1 and 0.2 as doubles gives 0.30000000000000004, which the String prices do not carry
         * until parsed.
         */
        private double coupon_price;
        private int cut_type;
        private int delivery_tpl_id;
        private String description;
        private String discount_price;
        private String good_review;
        private String group_price;
        private String hash_id;
        /**
         * Flag-like fields such as home_recommend, is_can_appoint, is_charges, is_coupon, is_sku
         * and is_syn are ints that default to 0, and any int value is accepted.
         */
        private int home_recommend;
        private int id;
        private int is_can_appoint;
        private int is_charges;
        private int is_coupon;
        /**
         * is_official is a String, unlike the int is_ fields, so tests on it must compare strings
         * rather than numbers.
         */
        private String is_official;
        private int is_sku;
        private int is_syn;
        private String market_price;
        private int on_sale;
        /**
         * pay_type is a String while payment_id is an int; no code here links the two.
         */
        private String pay_type;
        private int payment_id;
        /**
         * Named poupon_money as it stands; its accessors are getPoupon_money and setPoupon_money.
         */
        private String poupon_money;
        /**
         * Prices held as Strings compare as text, not numbers: "9.00".compareTo("10.00") is
         * positive, so sorting needs parsing first. Double.parseDouble on an unset (null) price
         * throws NullPointerException.
         */
        private String price;
        private int prize_status;
        private int rating;
        private int review_count;
        private int share_num;
        private int sold_count;
        private String source_url;
        private int special_category;
        /**
         * store_hot, store_new and store_rec are Strings, while store_id is an int.
         */
        private String store_hot;
        private int store_id;
        private String store_new;
        private String store_rec;
        private String title;
        private int unit_id;
        private int user_role;
        private String video;
        private int weigh;
        /**
         * image and img are two separate List<String> fields with their own accessors, and nothing
         * here keeps them in step.
         */
        private List<String> image;
        private List<String> img;
        private String parameter;
        /**
         * The wildcard lets any list be stored, but callers can read its elements only as Object
         * and cannot add non-null elements through this type.
         */
        private List<?> service_tags;
        /**
         * Each SkusBean carries its own product_id, store_id and price fields; nothing here checks
         * them against this entry's id, store_id or price.
         */
        private List<SkusBean> skus;

        public String getAllowance_price() {
            return allowance_price;
        }

        public void setAllowance_price(String allowance_price) {
            this.allowance_price = allowance_price;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public int getCategory_recommend() {
            return category_recommend;
        }

        public void setCategory_recommend(int category_recommend) {
            this.category_recommend = category_recommend;
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCost_price() {
            return cost_price;
        }

        public void setCost_price(String cost_price) {
            this.cost_price = cost_price;
        }

        public int getCount_favorite() {
            return count_favorite;
        }

        public void setCount_favorite(int count_favorite) {
            this.count_favorite = count_favorite;
        }

        public int getCut_type() {
            return cut_type;
        }

        public void setCut_type(int cut_type) {
            this.cut_type = cut_type;
        }

        public int getDelivery_tpl_id() {
            return delivery_tpl_id;
        }

        public void setDelivery_tpl_id(int delivery_tpl_id) {
            this.delivery_tpl_id = delivery_tpl_id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public String getGood_review() {
            return good_review;
        }

        public void setGood_review(String good_review) {
            this.good_review = good_review;
        }

        public String getGroup_price() {
            return group_price;
        }

        public void setGroup_price(String group_price) {
            this.group_price = group_price;
        }

        public String getHash_id() {
            return hash_id;
        }

        public void setHash_id(String hash_id) {
            this.hash_id = hash_id;
        }

        public int getHome_recommend() {
            return home_recommend;
        }

        public void setHome_recommend(int home_recommend) {
            this.home_recommend = home_recommend;
        }

        /**
         * id is an int and hash_id is a separate String; no code here relates them.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_can_appoint() {
            return is_can_appoint;
        }

        public void setIs_can_appoint(int is_can_appoint) {
            this.is_can_appoint = is_can_appoint;
        }

        public int getIs_charges() {
            return is_charges;
        }

        public void setIs_charges(int is_charges) {
            this.is_charges = is_charges;
        }

        public int getIs_coupon() {
            return is_coupon;
        }

        public void setIs_coupon(int is_coupon) {
            this.is_coupon = is_coupon;
        }

        public String getIs_official() {
            return is_official;
        }

        public void setIs_official(String is_official) {
            this.is_official = is_official;
        }

        public int getIs_sku() {
            return is_sku;
        }

        public void setIs_sku(int is_sku) {
            this.is_sku = is_sku;
        }

        public int getIs_syn() {
            return is_syn;
        }

        public void setIs_syn(int is_syn) {
            this.is_syn = is_syn;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public int getOn_sale() {
            return on_sale;
        }

        public void setOn_sale(int on_sale) {
            this.on_sale = on_sale;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public int getPayment_id() {
            return payment_id;
        }

        public void setPayment_id(int payment_id) {
            this.payment_id = payment_id;
        }

        public String getPoupon_money() {
            return poupon_money;
        }

        public void setPoupon_money(String poupon_money) {
            this.poupon_money = poupon_money;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getPrize_status() {
            return prize_status;
        }

        public void setPrize_status(int prize_status) {
            this.prize_status = prize_status;
        }

        public int getRating() {
            return rating;
        }

        public void setRating(int rating) {
            this.rating = rating;
        }

        public int getReview_count() {
            return review_count;
        }

        public void setReview_count(int review_count) {
            this.review_count = review_count;
        }

        public int getShare_num() {
            return share_num;
        }

        public void setShare_num(int share_num) {
            this.share_num = share_num;
        }

        /**
         * These counts are only set here, never incremented; any counting happens in callers.
         */
        public int getSold_count() {
            return sold_count;
        }

        public void setSold_count(int sold_count) {
            this.sold_count = sold_count;
        }

        public String getSource_url() {
            return source_url;
        }

        public void setSource_url(String source_url) {
            this.source_url = source_url;
        }

        public int getSpecial_category() {
            return special_category;
        }

        public void setSpecial_category(int special_category) {
            this.special_category = special_category;
        }

        public String getStore_hot() {
            return store_hot;
        }

        public void setStore_hot(String store_hot) {
            this.store_hot = store_hot;
        }

        public int getStore_id() {
            return store_id;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public String getStore_new() {
            return store_new;
        }

        public void setStore_new(String store_new) {
            this.store_new = store_new;
        }

        public String getStore_rec() {
            return store_rec;
        }

        public void setStore_rec(String store_rec) {
            this.store_rec = store_rec;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(int unit_id) {
            this.unit_id = unit_id;
        }

        public int getUser_role() {
            return user_role;
        }

        public void setUser_role(int user_role) {
            this.user_role = user_role;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public int getWeigh() {
            return weigh;
        }

        public void setWeigh(int weigh) {
            this.weigh = weigh;
        }

        /**
         * Placed after the other accessors, out of field order; accessor order has no effect.
         */
        public double getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(double coupon_price) {
            this.coupon_price = coupon_price;
        }

        /**
         * Like getData, the list getters return the stored list itself, or null if it was never
         * set.
         */
        public List<String> getImage() {
            return image;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }

        public List<String> getImg() {
            return img;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }

        public String getParameter() {
            return parameter;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }

        /**
         * Elements of the returned wildcard list come back typed as Object.
         */
        public List<?> getService_tags() {
            return service_tags;
        }

        public void setService_tags(List<?> service_tags) {
            this.service_tags = service_tags;
        }

        /**
         * Returns the stored skus list without copying, or null if it was never set.
         */
        public List<SkusBean> getSkus() {
            return skus;
        }

        public void setSkus(List<SkusBean> skus) {
            this.skus = skus;
        }



        /**
         * One entry of skus, with fields and accessors only. It is static, so instances can exist
         * without a DataBean.
         */
        public static class SkusBean {

            private String allowance_price;
            private int coin;
            private String cost_price;
            private int id;
            /**
             * A single image String here, unlike the image and img lists on DataBean.
             */
            private String image;
            private int is_charges;
            /**
             * keys and value are plain Strings, and any format inside them is left to callers to
             * interpret.
             */
            private String keys;
            private String market_price;
            private int pid;
            private String price;
            private int product_id;
            /**
             * seckill_price is another String amount on this entry, so the same
             * parse-before-compare rule applies.
             */
            private String seckill_price;
            private String sn;
            private int sold_count;
            private int status;
            /**
             * stock defaults to 0 when unset and is not bounded, so a negative value is stored
             * unchanged.
             */
            private int stock;
            private int store_id;
            private String value;
            /**
             * weight is an int here, while DataBean has a separate int weigh; the names differ by
             * one letter and the two are not linked.
             */
            private int weight;

            public String getAllowance_price() {
                return allowance_price;
            }

            public void setAllowance_price(String allowance_price) {
                this.allowance_price = allowance_price;
            }

            public int getCoin() {
                return coin;
            }

            public void setCoin(int coin) {
                this.coin = coin;
            }

            public String getCost_price() {
                return cost_price;
            }

            public void setCost_price(String cost_price) {
                this.cost_price = cost_price;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getIs_charges() {
                return is_charges;
            }

            public void setIs_charges(int is_charges) {
                this.is_charges = is_charges;
            }

            public String getKeys() {
                return keys;
            }

            public void setKeys(String keys) {
                this.keys = keys;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            /**
             * pid and product_id are separate ints, and no code here relates them.
             */
            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getProduct_id() {
                return product_id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public String getSeckill_price() {
                return seckill_price;
            }

            public void setSeckill_price(String seckill_price) {
                this.seckill_price = seckill_price;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public int getSold_count() {
                return sold_count;
            }

            public void setSold_count(int sold_count) {
                this.sold_count = sold_count;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Returns the raw stored count; nothing here lowers it when sold_count changes.
             */
            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public int getStore_id() {
                return store_id;
            }

            public void setStore_id(int store_id) {
                this.store_id = store_id;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }
        }
    }
}
