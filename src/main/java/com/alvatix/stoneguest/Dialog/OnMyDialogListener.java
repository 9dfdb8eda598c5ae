package com.alvatix.stoneguest.Dialog;

/**
 * 自定义一个自己写的dialogListener 来进行调用
 *
 */
public interface OnMyDialogListener {
    /**
     * 点击返回的时间来activity中的操作
     * btnType 为点击取消还是确定
     * inputContent 传入的 编辑框中的内容
     */
    public void onDialogClick(String inputContent, boolean btnType);
}
