/*
 * Holds one contact entry: servicename, content, logo, phone, groupqq and serviceqq. All six are
 * Strings with getters only.
 */
package com.alvatix.stoneguest.bean.main;

/** 客服（CustormerAdapter）。 */
public class CustormerBean {
    private String servicename, content, logo, phone, groupqq, serviceqq;
    public String getServicename() { return servicename; }
    public String getContent() { return content; }
    public String getLogo() { return logo; }
    public String getPhone() { return phone; }
    public String getGroupqq() { return groupqq; }
    public String getServiceqq() { return serviceqq; }
}
