/*
 * Wraps an integer type code fixed at construction and read through getType.
 */
package com.alvatix.stoneguest.bean;

public class IntentEvent {

    int type;
    public IntentEvent(int type){
        this.type=type;
    }

    public int getType() {
        return type;
    }
}
