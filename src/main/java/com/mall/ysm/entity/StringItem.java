/*
 * Immutable list entry with an id, a name, an optional flag and an optional resource id. Each
 * constructor sets a different subset, and the rest keep their defaults.
 */
package com.mall.ysm.entity;

public class StringItem {
    private int id;
    private int resourceId;
    private String name;
    /**
     * Set only by the (int, String, boolean) constructor; false otherwise.
     */
    private boolean flag;

    public StringItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public StringItem(int id, String name, boolean flag) {
        this.id = id;
        this.name = name;
        this.flag = flag;
    }

    /**
     * resourceId stays 0 unless this constructor is used.
     */
    public StringItem(int id, int resourceId, String name) {
        this.id = id;
        this.resourceId = resourceId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getName() {
        return name;
    }
}
