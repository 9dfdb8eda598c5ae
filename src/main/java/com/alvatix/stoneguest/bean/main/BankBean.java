/*
 * Holds an id and a name set only by its constructor, with no setters.
 */
package com.alvatix.stoneguest.bean.main;

/** 银行（BankListActivity 的固定列表）。 */
public class BankBean {
    private String id, name;

    public BankBean(String id, String name) { this.id = id; this.name = name; }
    public String getId() { return id; }
    public String getName() { return name; }
}
