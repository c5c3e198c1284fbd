/*
 * Maps the profile page reply into four parts: a user block with counters and a nested level
 * block, a list of reward entries, a list of banners, and counts of orders in each pending state.
 * Every field is a plain value set by a JSON mapper. Ints read 0 and objects or lists read null
 * when their key is absent, so screens must null-check each nested object before reading from it.
 */
package com.mall.ysm.http.bean.entity;

import java.util.List;

public class MineUserInfoBean {
    /**
     * null if the reply has no userinfo. getUserinfo().getMedal().getLevel() then throws, so check
     * each level of nesting.
     */
    private UserinfoBean userinfo;
    /**
     * An empty array gives an empty list, but a missing key gives null, so check both before
     * showing the list.
     */
    private List<RewardBean> reward;
    /**
     * Same rule as reward: null when absent, empty when the array is empty.
     */
    private List<BannerBean> banner;
    /**
     * null when absent. The counts inside are ints, so once the object exists they read 0 instead
     * of null.
     */
    private OrderinfoBean orderinfo;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public List<RewardBean> getReward() {
        return reward;
    }

    public void setReward(List<RewardBean> reward) {
        this.reward = reward;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public OrderinfoBean getOrderinfo() {
        return orderinfo;
    }

    public void setOrderinfo(OrderinfoBean orderinfo) {
        this.orderinfo = orderinfo;
    }

    /**
     * The counters here are text. They can be shown directly, but they must be parsed before
     * comparing: as strings "12" sorts before "9".
     */
    public static class UserinfoBean {
        private String avatar;
        private String nickname;
        private String id;
        private String count_favorite;
        private String count_coupons;
        private String count_footprint;
        /**
         * Text, while MedalBean.coin_end is an int. Parse this before comparing the two, e.g.
         * Integer.parseInt("80") against 100.
         */
        private String coin;
        /**
         * An int that reads 0 when absent, so a missing value and a real 0 cannot be told apart.
         */
        private int is_role;
        /**
         * Text as sent; no time format is parsed here.
         */
        private String lock_time;
        /**
         * Money as text. Parse it before arithmetic, e.g. new BigDecimal("12.50").
         */
        private String ex_price;
        /**
         * null when the reply has no medal object, even when userinfo itself is present.
         */
        private MedalBean medal;
        /**
         * Stored as an int rather than a boolean; it reads 0 when absent.
         */
        private int is_leader;
        /**
         * Also an int that reads 0 when absent.
         */
        private int has_store;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCount_favorite() {
            return count_favorite;
        }

        public void setCount_favorite(String count_favorite) {
            this.count_favorite = count_favorite;
        }

        public String getCount_coupons() {
            return count_coupons;
        }

        public void setCount_coupons(String count_coupons) {
            this.count_coupons = count_coupons;
        }

        public String getCount_footprint() {
            return count_footprint;
        }

        public void setCount_footprint(String count_footprint) {
            this.count_footprint = count_footprint;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public int getIs_role() {
            return is_role;
        }

        public void setIs_role(int is_role) {
            this.is_role = is_role;
        }

        public String getLock_time() {
            return lock_time;
        }

        public void setLock_time(String lock_time) {
            this.lock_time = lock_time;
        }

        public String getEx_price() {
            return ex_price;
        }

        public void setEx_price(String ex_price) {
            this.ex_price = ex_price;
        }

        public MedalBean getMedal() {
            return medal;
        }

        public void setMedal(MedalBean medal) {
            this.medal = medal;
        }

        public int getIs_leader() {
            return is_leader;
        }

        public void setIs_leader(int is_leader) {
            this.is_leader = is_leader;
        }

        public int getHas_store() {
            return has_store;
        }

        public void setHas_store(int has_store) {
            this.has_store = has_store;
        }

        /**
         * Level block: level, coin_end and percent are ints, and next is text.
         */
        public static class MedalBean {
            private int level;
            /**
             * An int, so it can be compared with coin only after coin is parsed.
             */
            private int coin_end;
            /**
             * Text shown as sent; it is not parsed here.
             */
            private String next;
            /**
             * An int that reads 0 when absent. Nothing here keeps it within 0 to 100.
             */
            private int percent;

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getCoin_end() {
                return coin_end;
            }

            public void setCoin_end(int coin_end) {
                this.coin_end = coin_end;
            }

            public String getNext() {
                return next;
            }

            public void setNext(String next) {
                this.next = next;
            }

            public int getPercent() {
                return percent;
            }

            public void setPercent(int percent) {
                this.percent = percent;
            }
        }
    }

    /**
     * One reward entry. type and payment_id are ints, while id, order_sn and price are text.
     */
    public static class RewardBean {
        private String remark;
        /**
         * Reads 0 when absent, like payment_id.
         */
        private int type;
        private int payment_id;
        private String id;
        /**
         * Text, so the number is kept exactly as sent.
         */
        private String order_sn;
        /**
         * Money as text. Parse it before summing several entries, e.g. "1.50" and "2.00" make 3.50
         * only as numbers.
         */
        private String price;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPayment_id() {
            return payment_id;
        }

        public void setPayment_id(int payment_id) {
            this.payment_id = payment_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * One banner: image is text as sent, and type is an int that reads 0 when absent.
     */
    public static class BannerBean {
        private String image;
        private int type;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Counts of orders in each pending state. Each is an int that reads 0 when its key is absent,
     * so a missing count shows as zero.
     */
    public static class OrderinfoBean {
        /**
         * Like the other four counts, it can be shown as a badge number only after converting it
         * to text.
         */
        private int pending_payment;
        private int pending_deliver;
        private int pending_received;
        private int pending_review;
        private int pending_after_sale;

        public int getPending_payment() {
            return pending_payment;
        }

        public void setPending_payment(int pending_payment) {
            this.pending_payment = pending_payment;
        }

        public int getPending_deliver() {
            return pending_deliver;
        }

        public void setPending_deliver(int pending_deliver) {
            this.pending_deliver = pending_deliver;
        }

        public int getPending_received() {
            return pending_received;
        }

        public void setPending_received(int pending_received) {
            this.pending_received = pending_received;
        }

        public int getPending_review() {
            return pending_review;
        }

        public void setPending_review(int pending_review) {
            this.pending_review = pending_review;
        }

        public int getPending_after_sale() {
            return pending_after_sale;
        }

        public void setPending_after_sale(int pending_after_sale) {
            this.pending_after_sale = pending_after_sale;
        }
    }
}
