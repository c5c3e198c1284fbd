/*
 * Carries request parameters as strings on top of whatever LoginBaseReq holds: page and limit,
 * optionally cid, and optionally two_cid. Each constructor sets one more field than the one before
 * it, and any field not passed stays null until its setter is called.
 */
package com.mall.ysm.http.bean.entity;

public class CategoryReq extends LoginBaseReq{

    private String page;
    private String limit;
    private String cid;

    public String getTwo_cid() {
        return two_cid;
    }

    public void setTwo_cid(String two_cid) {
        this.two_cid = two_cid;
    }

    /**
     * Declared after its accessors, which has no effect on behaviour. It stays null unless the
     * four-argument constructor or setTwo_cid sets it.
     */
    private String two_cid;

    public CategoryReq(){

    }

    public CategoryReq(String page,String limit){
        this.page=page;
        this.limit=limit;
    }

    public CategoryReq(String page,String limit,String cid){
        this.page=page;
        this.limit=limit;
        this.cid=cid;
    }

    public CategoryReq(String page,String limit,String cid,String two_cid){
        this.page=page;
        this.limit=limit;
        this.cid=cid;
        this.two_cid=two_cid;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
