/*
 * Holds a nested set of plain mutable records. The outer object keeps four single sections and
 * seven lists, and each nested static class describes one kind of entry within them. No method
 * computes anything. Every getter returns its field exactly as stored and every setter overwrites
 * it, so data enters only through setters and leaves only through getters. No call order is
 * required and nothing is shared between instances. Until a setter runs, reference fields read
 * back as null, int fields as 0 and the one boolean as false.
 */
package com.mall.ysm.http.bean.entity;

import java.util.List;

/**
 * Root holder for the sections. No constructor is declared, so Java supplies a public no-argument
 * one that leaves every section null. equals and hashCode are not overridden, so two instances
 * filled with identical data still compare unequal and hash differently. Code that keeps these in
 * sets or map keys, or diffs an old and a new copy, is comparing object identity and not content.
 */
public class IndexInfoBean {


    /**
     * Single group section. It stays null until setGroup is called, so chained reads such as
     * getGroup().getIs_show() throw NullPointerException on an instance that was never filled.
     */
    private GroupBean group;
    /**
     * Single section pairing an int flag with a list of ListBean items. Like every reference field
     * here, it starts null.
     */
    private ChargesBean charges;
    /**
     * Single section whose entries are ListBeanX records, a different type from the ListBean
     * entries under charges. Code reading both must not mix them.
     */
    private SeckillBean seckill;
    /**
     * Per-user section with its own nested MedalBean, so two null checks are needed before reading
     * a medal value.
     */
    private UserinfoBean userinfo;
    /**
     * The list field starts null, not empty, and no getter substitutes an empty list. Loops over
     * getBanner() therefore need a null check first. An explicitly set empty list is a different
     * state from never having been set.
     */
    private List<BannerBean> banner;
    /**
     * List of DreamBean records. DreamBean is a separate type from TaoBean and RecommandBean even
     * where their fields match, so a list of one cannot be assigned to another.
     */
    private List<DreamBean> dream;
    /**
     * The underscore in middle_nav is carried into the accessor names getMiddle_nav and
     * setMiddle_nav. Renaming the field does not rename these methods, so both must be changed
     * together to keep the pair consistent.
     */
    private List<MiddleNavBean> middle_nav;
    /**
     * List of NavBean entries. These are the only entries here with a mutable boolean, isSelect,
     * that the holder itself never touches.
     */
    private List<NavBean> nav;
    /**
     * List of RecommandBean records. This is the only product list whose elements carry a nested
     * skus list, giving a third level of nesting under the root.
     */
    private List<RecommandBean> recommand;
    /**
     * tao and tao_avatars are separate lists with separate setters. Nothing here ties their
     * lengths or orders together, so a reader that pairs them by index must check that both are
     * non-null and long enough.
     */
    private List<TaoBean> tao;
    /**
     * Holds TaoAvatarsBean entries, each wrapping a single avatar string. The list may be null,
     * empty or of any length, independent of the tao list.
     */
    private List<TaoAvatarsBean> tao_avatars;

    /**
     * Returns the stored GroupBean itself, not a copy. Changing its fields through the returned
     * reference changes what this root object holds.
     */
    public GroupBean getGroup() {
        return group;
    }

    /**
     * Replaces the whole group section in one step; fields of the previous GroupBean are not
     * merged in. Passing null clears the section back to its initial state.
     */
    public void setGroup(GroupBean group) {
        this.group = group;
    }

    /**
     * Returns the live ChargesBean. A null result means the section was never set or was cleared
     * with setCharges(null).
     */
    public ChargesBean getCharges() {
        return charges;
    }

    public void setCharges(ChargesBean charges) {
        this.charges = charges;
    }

    /**
     * Returns the live SeckillBean, or null if it is unset. Its int fields read 0 on a bean that
     * was created but never filled.
     */
    public SeckillBean getSeckill() {
        return seckill;
    }

    public void setSeckill(SeckillBean seckill) {
        this.seckill = seckill;
    }

    /**
     * Returns the live UserinfoBean. Reading the nested medal through it needs a second null
     * check, because getMedal may also return null.
     */
    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * Returns the same List object that was passed to setBanner. Adding or removing entries
     * through this reference changes the holder's contents, and any other code that kept that list
     * sees the change too.
     */
    public List<BannerBean> getBanner() {
        return banner;
    }

    /**
     * Stores the caller's list by reference, as Java assignment does. If the caller keeps mutating
     * that list afterwards, the changes appear through getBanner. Passing null makes getBanner
     * return null again.
     */
    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    /**
     * Returns the stored DreamBean list or null. Element order is whatever order the list was
     * built in; nothing here sorts it.
     */
    public List<DreamBean> getDream() {
        return dream;
    }

    public void setDream(List<DreamBean> dream) {
        this.dream = dream;
    }

    /**
     * Accessor named after the field with its underscore kept. Callers must use getMiddle_nav, not
     * a camel-case form.
     */
    public List<MiddleNavBean> getMiddle_nav() {
        return middle_nav;
    }

    public void setMiddle_nav(List<MiddleNavBean> middle_nav) {
        this.middle_nav = middle_nav;
    }

    /**
     * Returns the stored NavBean list. Selection state lives inside each element, so toggling
     * isSelect on one entry does not clear it on others; that must be done by whoever iterates the
     * list.
     */
    public List<NavBean> getNav() {
        return nav;
    }

    public void setNav(List<NavBean> nav) {
        this.nav = nav;
    }

    /**
     * Returns the live RecommandBean list or null. Each element may have its own null skus list.
     */
    public List<RecommandBean> getRecommand() {
        return recommand;
    }

    public void setRecommand(List<RecommandBean> recommand) {
        this.recommand = recommand;
    }

    /**
     * Returns the live TaoBean list or null. It is independent of getTao_avatars even when both
     * were set at the same time.
     */
    public List<TaoBean> getTao() {
        return tao;
    }

    public void setTao(List<TaoBean> tao) {
        this.tao = tao;
    }

    /**
     * Returns the live TaoAvatarsBean list or null. The underscore form of the name mirrors the
     * field, as with getMiddle_nav.
     */
    public List<TaoAvatarsBean> getTao_avatars() {
        return tao_avatars;
    }

    public void setTao_avatars(List<TaoAvatarsBean> tao_avatars) {
        this.tao_avatars = tao_avatars;
    }

    /**
     * Group section: two String fields and one int flag. Any numeric use of all_users or end_time
     * needs parsing first, and Integer.parseInt throws NumberFormatException for non-numeric text
     * such as an empty string.
     */
    public static class GroupBean {
        /**
         * Kept as a String even though the name suggests a count. The value is stored verbatim
         * with no trimming or parsing, so leading spaces or separators survive until a reader
         * parses them.
         */
        private String all_users;
        /**
         * Stored as text, unlike SeckillBean's int timing fields. Comparing it with those values
         * requires converting one representation to the other first.
         */
        private String end_time;
        /**
         * Plain int with no range check, so any value from Integer.MIN_VALUE to Integer.MAX_VALUE
         * is accepted. An unset bean reads 0 here, which callers cannot tell apart from an
         * explicit 0.
         */
        private int is_show;

        public String getAll_users() {
            return all_users;
        }

        public void setAll_users(String all_users) {
            this.all_users = all_users;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }
    }

    /**
     * Charges section. is_open and list are independent: setting is_open to 0 does not clear list,
     * and setting a list does not change is_open. A reader deciding whether to show entries must
     * look at both.
     */
    public static class ChargesBean {
        /**
         * Plain int flag with Java's default of 0 when unset. The setter accepts any int, not just
         * 0 or 1.
         */
        private int is_open;
        /**
         * Element type is the nested ChargesBean.ListBean. Inside SeckillBean the same getter name
         * returns ListBeanX, so the parent decides which type getList yields.
         */
        private List<ListBean> list;

        public int getIs_open() {
            return is_open;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One charges entry. The field layout matches RecommandBean.SkusBean except that it has no
         * multi_sku_id. The two remain unrelated types, so converting between them means copying
         * each field by hand.
         */
        public static class ListBean {
            /**
             * All price-like fields in this class are Strings. They must be parsed before any
             * arithmetic or ordering. Compared as text, "10.00".compareTo("9.90") is negative
             * because '1' sorts before '9', so a text sort puts 10.00 ahead of 9.90.
             */
            private String allowance_price;
            /**
             * Int here, while UserinfoBean.coin is a String. Summing coin values across the two
             * types needs a parse on the user side.
             */
            private int coin;
            private String cost_price;
            /**
             * id, pid and product_id are three independent ints. No setter checks that any of them
             * agree with, or refer to, another entry.
             */
            private int id;
            /**
             * A single image string here, unlike the product records, which hold List<String>
             * images. Code shared between the two shapes must handle both.
             */
            private String image;
            private int is_charges;
            /**
             * keys and value are opaque strings stored exactly as given. Nothing splits or
             * validates them.
             */
            private String keys;
            private String market_price;
            /**
             * Independent of id and product_id. A default of 0 is what an unset bean reads back.
             */
            private int pid;
            private String price;
            private int product_id;
            /**
             * Another price kept as text. Parse it alongside price before comparing the two, or
             * the text-ordering problem shown at allowance_price applies.
             */
            private String seckill_price;
            private String sn;
            /**
             * sold_count and stock are plain ints with no lower bound. Negative values are stored
             * as given, and adding to them can overflow past Integer.MAX_VALUE without any error.
             */
            private int sold_count;
            private int status;
            /**
             * Stock is never decremented or checked here. Any reservation logic has to read,
             * change and write back this value, and because there is no synchronization,
             * concurrent writers can overwrite each other.
             */
            private int stock;
            private int store_id;
            private String value;
            /**
             * Spelled weight with getWeight here, while the product records use weigh with
             * getWeigh. Code that treats both must call the right accessor for each type.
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

    /**
     * Seckill section. Its own timing values are ints, while each ListBeanX entry carries
     * start_time and end_time as Strings, so comparing section timing with entry timing needs a
     * conversion on one side.
     */
    public static class SeckillBean {
        /**
         * Same shape as GroupBean.is_show but a separate field on a separate type. Setting one has
         * no effect on the other.
         */
        private int is_show;
        /**
         * seckill_start and seckill_time are plain ints. Nothing checks their relation to each
         * other or to the entries' string times.
         */
        private int seckill_start;
        private int seckill_time;
        /**
         * List of ListBeanX entries. It may be null or empty independently of is_show.
         */
        private List<ListBeanX> list;

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public int getSeckill_start() {
            return seckill_start;
        }

        public void setSeckill_start(int seckill_start) {
            this.seckill_start = seckill_start;
        }

        public int getSeckill_time() {
            return seckill_time;
        }

        public void setSeckill_time(int seckill_time) {
            this.seckill_time = seckill_time;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * One seckill entry. It holds a product_id and an id of its own plus display text and
         * prices, all stored without validation. Prices are Strings and counters are ints, as
         * elsewhere in this file.
         */
        public static class ListBeanX {
            private int category_id;
            /**
             * cut_price, max_seckill and min_seckill are Strings. Nothing ensures min_seckill is
             * not above max_seckill; parse both before relying on that order.
             */
            private String cut_price;
            /**
             * Plain int with no range check. Zero is also the unset value.
             */
            private int days;
            private String end_time;
            /**
             * Held as text, unlike the int id next to it. The two are separate identifiers with no
             * link enforced here.
             */
            private String hash_id;
            private int id;
            private String max_seckill;
            private String min_seckill;
            /**
             * Holds whole numbers only, so a fractional ratio must be rounded by whoever calls
             * setPercent. No clamp keeps it between 0 and 100.
             */
            private int percent;
            private String price;
            private int product_id;
            private String start_time;
            private String title;
            /**
             * A list of image strings, unlike ChargesBean.ListBean, which has a single image
             * String.
             */
            private List<String> image;

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public String getCut_price() {
                return cut_price;
            }

            public void setCut_price(String cut_price) {
                this.cut_price = cut_price;
            }

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getHash_id() {
                return hash_id;
            }

            public void setHash_id(String hash_id) {
                this.hash_id = hash_id;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMax_seckill() {
                return max_seckill;
            }

            public void setMax_seckill(String max_seckill) {
                this.max_seckill = max_seckill;
            }

            public String getMin_seckill() {
                return min_seckill;
            }

            public void setMin_seckill(String min_seckill) {
                this.min_seckill = min_seckill;
            }

            public int getPercent() {
                return percent;
            }

            public void setPercent(int percent) {
                this.percent = percent;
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

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<String> getImage() {
                return image;
            }

            public void setImage(List<String> image) {
                this.image = image;
            }
        }
    }

    /**
     * Per-user section mixing int flags, text values and a nested MedalBean. Each field is set on
     * its own, so a partly filled bean, for example with a nickname but no medal, is a normal
     * state readers must allow for.
     */
    public static class UserinfoBean {
        private String avatar;
        private int card_role;
        /**
         * Text here, while MedalBean's coin bounds are ints. Comparing this balance with them
         * requires parsing, which throws NumberFormatException for non-numeric text.
         */
        private String coin;
        /**
         * is_login, is_role and is_sign are plain ints. An unset bean reads 0 for each, and
         * setters accept any value.
         */
        private int is_login;
        private int is_role;
        private int is_sign;
        /**
         * Nested medal record that stays null until setMedal runs. A chain like
         * getMedal().getLevel() throws on an unfilled bean.
         */
        private MedalBean medal;
        private String nickname;
        /**
         * payoder_count and payorder_count are two independent String fields with separate
         * accessor pairs. Setting one leaves the other as it was, so a reader must use whichever
         * one was filled.
         */
        private String payoder_count;
        /**
         * Stored verbatim as text; no parse or default other than null.
         */
        private String payorder_count;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getCard_role() {
            return card_role;
        }

        public void setCard_role(int card_role) {
            this.card_role = card_role;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public int getIs_login() {
            return is_login;
        }

        public void setIs_login(int is_login) {
            this.is_login = is_login;
        }

        public int getIs_role() {
            return is_role;
        }

        public void setIs_role(int is_role) {
            this.is_role = is_role;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }

        public MedalBean getMedal() {
            return medal;
        }

        public void setMedal(MedalBean medal) {
            this.medal = medal;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPayoder_count() {
            return payoder_count;
        }

        public void setPayoder_count(String payoder_count) {
            this.payoder_count = payoder_count;
        }

        public String getPayorder_count() {
            return payorder_count;
        }

        public void setPayorder_count(String payorder_count) {
            this.payorder_count = payorder_count;
        }

        /**
         * Five independent ints. Nothing enforces coin_start <= coin_end or keeps percent within 0
         * to 100. For example, coin_start 500 with coin_end 100 is stored as given, so derived
         * displays must guard against such inputs themselves.
         */
        public static class MedalBean {
            private int coin_end;
            private int coin_start;
            /**
             * level and next are separate ints with no relation checked between them.
             */
            private int level;
            private int next;
            private int percent;

            public int getCoin_end() {
                return coin_end;
            }

            public void setCoin_end(int coin_end) {
                this.coin_end = coin_end;
            }

            public int getCoin_start() {
                return coin_start;
            }

            public void setCoin_start(int coin_start) {
                this.coin_start = coin_start;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getNext() {
                return next;
            }

            public void setNext(int next) {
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
     * Banner entry: image and link are stored as given, and type is an int with no allowed set of
     * values checked. Readers that switch on type need a default branch for values they do not
     * handle.
     */
    public static class BannerBean {
        private String image;
        private String link;
        private int type;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Product record with the same fields in the same order as TaoBean, and all of RecommandBean's
     * except those noted there. The classes share no supertype, so a field added to one must be
     * added to each, and code cannot take either type through one parameter without overloading.
     */
    public static class DreamBean {
        private String allowance_price;
        private int category_id;
        private int category_recommend;
        private int channel;
        private String content;
        private String cost_price;
        private int count_favorite;
        private int cut_type;
        private int delivery_tpl_id;
        /**
         * content, description and parameter are free text stored unchanged. Nothing here limits
         * length or strips markup.
         */
        private String description;
        private String discount_price;
        /**
         * Each price variant is a separate String. None is derived from another, so a discount is
         * only as consistent as the values put in.
         */
        private String group_price;
        /**
         * Text identifier alongside the int id. Both are set independently, and nothing checks
         * they describe the same product.
         */
        private String hash_id;
        private int home_recommend;
        private int id;
        private int is_can_appoint;
        private int is_charges;
        private int is_coupon;
        /**
         * Text, while every other is_ field in this class is an int. Reading it as a flag means
         * comparing strings or parsing first.
         */
        private String is_official;
        private int is_sku;
        private int is_syn;
        private String market_price;
        private int on_sale;
        private String parameter;
        private String pay_type;
        private int payment_id;
        /**
         * Money value held as text and never parsed here.
         */
        private String poupon_money;
        private String price;
        private int prize_status;
        private int rating;
        private int review_count;
        /**
         * A single String in this class and in TaoBean, but a List<?> in RecommandBean. Copying
         * this field between those types needs a conversion.
         */
        private String service_tags;
        private int share_num;
        private int sold_count;
        private String source_url;
        private int special_category;
        private String store_hot;
        private int store_id;
        private String store_new;
        private String store_rec;
        private String title;
        private int unit_id;
        private int user_role;
        private String video;
        /**
         * Named weigh, read with getWeigh, unlike weight in the SKU-level records.
         */
        private int weigh;
        /**
         * Image list, distinct in type from the single image String of ChargesBean.ListBean.
         */
        private List<String> image;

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

        public String getParameter() {
            return parameter;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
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

        public String getService_tags() {
            return service_tags;
        }

        public void setService_tags(String service_tags) {
            this.service_tags = service_tags;
        }

        public int getShare_num() {
            return share_num;
        }

        public void setShare_num(int share_num) {
            this.share_num = share_num;
        }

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

        public List<String> getImage() {
            return image;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }
    }

    /**
     * Navigation item: three Strings stored as given, no int fields and no nested types. An
     * unfilled item reads null for all three.
     */
    public static class MiddleNavBean {
        private String icon;
        private String link;
        private String title;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Navigation entry. Every field is text except the boolean isSelect, the only field in the
     * file not named in the snake_case pattern. Its accessors isSelect and setSelect follow the
     * boolean bean pattern, so the property is exposed as select.
     */
    public static class NavBean {
        /**
         * Category id kept as a String. Comparing it with int category_id values elsewhere needs a
         * parse or a toString on one side.
         */
        private String cat_id;
        private String image;
        private String link;
        private String title;
        /**
         * type is text here, while BannerBean.type is an int. Switch logic written for one does
         * not carry over to the other.
         */
        private String type;
        /**
         * Defaults to false and changes only through setSelect. Keeping a single selected entry
         * across the nav list is left to the caller.
         */
        private boolean isSelect;

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Boolean getter named isSelect after the field, not getIsSelect, so reflection-based bean
         * readers see the property as select.
         */
        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The parameter is named select, so the field can be assigned without this. and no
         * shadowing occurs.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    /**
     * Product record carrying DreamBean's fields except that service_tags is a List<?> instead of
     * a String, plus good_review, coupon_price, img and a nested skus list. It is the only product
     * type with per-item SKUs.
     */
    public static class RecommandBean {
        private String allowance_price;
        private int category_id;
        private int category_recommend;
        private int channel;
        private String content;
        private String cost_price;
        private int count_favorite;
        private int cut_type;
        private int delivery_tpl_id;
        private String description;
        private String discount_price;
        /**
         * Stored as text, with no parse into a number or rate.
         */
        private String good_review;
        private String group_price;
        private String hash_id;
        private int home_recommend;
        private int id;
        private int is_can_appoint;
        private int is_charges;
        private int is_coupon;
        private String is_official;
        private int is_sku;
        private int is_syn;
        private String market_price;
        private int on_sale;
        private String parameter;
        private String pay_type;
        private int payment_id;
        private String poupon_money;
        private String price;
        private int prize_status;
        private int rating;
        private int review_count;
        private int share_num;
        private int sold_count;
        private String source_url;
        private int special_category;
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
         * An int, while the similar money field poupon_money is a String. Combining the two needs
         * a parse on the String side.
         */
        private int coupon_price;
        private List<String> image;
        /**
         * img and image are two independent lists with separate setters. Either may be null while
         * the other is filled, and nothing merges them.
         */
        private List<String> img;
        /**
         * Wildcard list: elements read back as Object, and nothing except null can be added
         * through this reference. Consumers must check or cast each element.
         */
        private List<?> service_tags;
        /**
         * Nested SKU list, null until setSkus runs. Each SkusBean carries its own price, stock and
         * product_id, which are not checked against this record's price or id.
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

        public String getParameter() {
            return parameter;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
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

        public int getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(int coupon_price) {
            this.coupon_price = coupon_price;
        }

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

        /**
         * Returns the wildcard list unchanged. Casting an element to String throws
         * ClassCastException if the list was built with some other element type.
         */
        public List<?> getService_tags() {
            return service_tags;
        }

        /**
         * Accepts a List of any element type, for example List<String> or List<Integer>. The
         * stored reference is the caller's own list.
         */
        public void setService_tags(List<?> service_tags) {
            this.service_tags = service_tags;
        }

        /**
         * Returns the live SKU list or null. Changes to a returned SkusBean are visible through
         * this record.
         */
        public List<SkusBean> getSkus() {
            return skus;
        }

        public void setSkus(List<SkusBean> skus) {
            this.skus = skus;
        }

        /**
         * One SKU entry: the same fields and order as ChargesBean.ListBean with multi_sku_id added
         * after market_price. Prices stay Strings, and stock and counts stay ints.
         */
        public static class SkusBean {
            private String allowance_price;
            private int coin;
            private String cost_price;
            private int id;
            private String image;
            private int is_charges;
            private String keys;
            private String market_price;
            /**
             * Text identifier unique to this SKU type. It stays null unless set, and nothing
             * relates it to id or pid.
             */
            private String multi_sku_id;
            private int pid;
            private String price;
            private int product_id;
            private String seckill_price;
            private String sn;
            private int sold_count;
            private int status;
            /**
             * Plain int with no lower bound; concurrent read-modify-write sequences on it are not
             * guarded.
             */
            private int stock;
            private int store_id;
            private String value;
            /**
             * Named weight here, unlike the weigh field on the owning RecommandBean.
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

            public String getMulti_sku_id() {
                return multi_sku_id;
            }

            public void setMulti_sku_id(String multi_sku_id) {
                this.multi_sku_id = multi_sku_id;
            }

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

    /**
     * Product record matching DreamBean field for field, including service_tags as a String. Being
     * a separate type, it cannot be stored in the dream list or cast to DreamBean.
     */
    public static class TaoBean {
        private String allowance_price;
        private int category_id;
        private int category_recommend;
        private int channel;
        private String content;
        private String cost_price;
        private int count_favorite;
        private int cut_type;
        private int delivery_tpl_id;
        private String description;
        private String discount_price;
        private String group_price;
        private String hash_id;
        private int home_recommend;
        private int id;
        private int is_can_appoint;
        private int is_charges;
        private int is_coupon;
        private String is_official;
        private int is_sku;
        private int is_syn;
        private String market_price;
        private int on_sale;
        private String parameter;
        private String pay_type;
        private int payment_id;
        private String poupon_money;
        private String price;
        private int prize_status;
        private int rating;
        private int review_count;
        /**
         * String form of service_tags, matching DreamBean and differing from RecommandBean's
         * wildcard list.
         */
        private String service_tags;
        private int share_num;
        private int sold_count;
        private String source_url;
        private int special_category;
        private String store_hot;
        private int store_id;
        private String store_new;
        private String store_rec;
        private String title;
        private int unit_id;
        private int user_role;
        private String video;
        /**
         * Int weigh, independent of any SKU-level weight.
         */
        private int weigh;
        private List<String> image;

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

        public String getParameter() {
            return parameter;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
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

        public String getService_tags() {
            return service_tags;
        }

        public void setService_tags(String service_tags) {
            this.service_tags = service_tags;
        }

        public int getShare_num() {
            return share_num;
        }

        public void setShare_num(int share_num) {
            this.share_num = share_num;
        }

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

        public List<String> getImage() {
            return image;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }
    }

    /**
     * Wrapper around one avatar string. The list of these sits in the root's tao_avatars field,
     * separate from the tao list.
     */
    public static class TaoAvatarsBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        /**
         * Overwrites the avatar with the given string, including null. No trimming or format check
         * is done.
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
