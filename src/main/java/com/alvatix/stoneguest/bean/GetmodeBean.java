package com.alvatix.stoneguest.bean;

/** A reply whose result is one value. */
public class GetmodeBean {
    String status;
    String message;
    String result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getResult() { return result; }
}
