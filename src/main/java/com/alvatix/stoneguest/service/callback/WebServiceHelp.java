/*
 * Contract for starting a SOAP call that reports back through a WebServiceCallBack.
 */
package com.alvatix.stoneguest.service.callback;

import android.app.Activity;

import java.util.Map;

public interface WebServiceHelp {
	void requestService(String WSDL,String namespace,Map<String, Object> param,String op,WebServiceCallBack webServiceCallBack, Activity activity);
}
