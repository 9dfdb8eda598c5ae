package com.alvatix.stoneguest.Utils;

public interface Dialoginfo {
    /**
     * 删除订单
     * @param indesx
     */
    void Isfers(int indesx);

}
