/*
 * Maps the task page reply: a coin total as text, task groups each with a title and a list of
 * tasks, and a separate out block. Tasks carry the button texts btn_open_msg and btn_close_msg, an
 * int coin value, three sub-titles and two counters of differing types. Nothing here computes
 * progress, so callers read is_do, times and do_times as sent and convert them themselves.
 */
package com.mall.ysm.http.bean.entity;

import java.util.List;

public class TaskBean {
    /**
     * Text here but an int on each task, so parse it before adding a task's coin, e.g.
     * Integer.parseInt("120") + 10 = 130.
     */
    private String coin;
    /**
     * null when absent. Each entry is one titled group with its own task list.
     */
    private List<RsListBean> rs_list;
    /**
     * null when the reply has no out object.
     */
    private OutBean out;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public List<RsListBean> getRs_list() {
        return rs_list;
    }

    public void setRs_list(List<RsListBean> rs_list) {
        this.rs_list = rs_list;
    }

    public OutBean getOut() {
        return out;
    }

    public void setOut(OutBean out) {
        this.out = out;
    }

    public static class RsListBean {
        private String title;
        /**
         * null when a group has no list key; an empty array gives an empty list.
         */
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String title;
            private String icon;
            /**
             * Text rather than a boolean or int, so compare it as a string with the value the
             * server sends.
             */
            private String is_do;
            /**
             * btn_open_msg and btn_close_msg are two separate texts. Which one to show depends on
             * is_do, and that choice is made outside this class.
             */
            private String btn_open_msg;
            private String btn_close_msg;
            /**
             * An int that reads 0 when absent, unlike the text coin on TaskBean.
             */
            private int coin;
            /**
             * sub_title, sub_title_1 and sub_title_2 are three separate texts, each null when its
             * key is absent.
             */
            private String sub_title_1;
            private String sub_title;
            private String sub_title_2;
            /**
             * times is an int but do_times is text, so parse do_times before comparing them, e.g.
             * Integer.parseInt("2") < 3 when times is 3.
             */
            private int times;
            /**
             * Text, so "10" and "9" compare wrongly as strings; parse it first.
             */
            private String do_times;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getIs_do() {
                return is_do;
            }

            public void setIs_do(String is_do) {
                this.is_do = is_do;
            }

            public String getBtn_open_msg() {
                return btn_open_msg;
            }

            public void setBtn_open_msg(String btn_open_msg) {
                this.btn_open_msg = btn_open_msg;
            }

            public String getBtn_close_msg() {
                return btn_close_msg;
            }

            public void setBtn_close_msg(String btn_close_msg) {
                this.btn_close_msg = btn_close_msg;
            }

            public int getCoin() {
                return coin;
            }

            public void setCoin(int coin) {
                this.coin = coin;
            }

            public String getSub_title_1() {
                return sub_title_1;
            }

            public void setSub_title_1(String sub_title_1) {
                this.sub_title_1 = sub_title_1;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public String getSub_title_2() {
                return sub_title_2;
            }

            public void setSub_title_2(String sub_title_2) {
                this.sub_title_2 = sub_title_2;
            }

            public int getTimes() {
                return times;
            }

            public void setTimes(int times) {
                this.times = times;
            }

            public String getDo_times() {
                return do_times;
            }

            public void setDo_times(String do_times) {
                this.do_times = do_times;
            }
        }
    }

    /**
     * A separate block beside the task groups. is_do and sub_time are both text, and sub_time is
     * not parsed as a time here.
     */
    public static class OutBean {
        /**
         * Text like the task-level is_do, so it too is compared as a string.
         */
        private String is_do;
        private String sub_time;

        public String getIs_do() {
            return is_do;
        }

        public void setIs_do(String is_do) {
            this.is_do = is_do;
        }

        public String getSub_time() {
            return sub_time;
        }

        public void setSub_time(String sub_time) {
            this.sub_time = sub_time;
        }
    }
}
