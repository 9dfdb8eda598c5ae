/*
 * Callback side of a SOAP request: either a result and response text, a failure, or a cast error.
 */
package com.alvatix.stoneguest.service.callback;

public interface WebServiceCallBack {
	void requestWebServiceSuccess(String result,String response);
	void requestWebServiceFailed();//请求或解析失败
	void requestWebServiceClassCastException();//强制转型错误；
}
