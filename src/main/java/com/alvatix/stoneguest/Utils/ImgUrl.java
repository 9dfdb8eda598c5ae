package com.alvatix.stoneguest.Utils;

public interface ImgUrl {

    /**
     * top 添加图片路径
     * @param url
     */
    void Store(String url);


}
