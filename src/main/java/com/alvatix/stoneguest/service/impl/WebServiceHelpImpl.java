/*
 * Runs a SOAP 1.1 call on a new thread and passes the outcome to a WebServiceCallBack.
 * requestService starts the thread and getService builds the request from the parameter map, sends
 * it, and posts message 1 on success or -1 on an IO or XML error. handleMessage then reads the
 * shared envelope to call back. The envelope and callback fields belong to the instance, so the
 * handler reports whatever the latest call on this object stored.
 */
package com.alvatix.stoneguest.service.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alvatix.stoneguest.service.callback.WebServiceCallBack;
import com.alvatix.stoneguest.service.callback.WebServiceHelp;

import java.io.IOException;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class WebServiceHelpImpl implements WebServiceHelp{
	SoapSerializationEnvelope envelope;
	WebServiceCallBack webServiceCallBack;
	/**
	 * Built without an explicit Looper, so it binds to the thread that creates this object; when
	 * that is the main thread, the callbacks run on the UI thread.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			// Any value other than 1, such as the -1 sent for IO or parse errors, is reported as a
			// failure.
			if(msg.what == 1)
				try {
					// A SoapFault here is reported as a failure.
					webServiceCallBack.requestWebServiceSuccess(envelope.getResult().toString(),envelope.getResponse().toString());
				} catch (SoapFault e) {
					e.printStackTrace();
					webServiceCallBack.requestWebServiceFailed();
				}else
			webServiceCallBack.requestWebServiceFailed();
		}
	};

	private void getService(String WSDL, String namespace, Map<String, Object> paramMap,WebServiceCallBack webServiceCallBack,final String op, Activity activity) {
		this.webServiceCallBack = webServiceCallBack;
		SoapObject soapObject = new SoapObject(namespace,op);
		// Each map entry becomes one named request property, in the map's iteration order.
		for (Map.Entry<String,Object> entry:paramMap.entrySet()) {
			soapObject.addProperty(entry.getKey(),entry.getValue());
		}
		envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11 );
		// ksoap2 flag that encodes the request in the style .NET services expect.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);
		HttpTransportSE httpTranstation = new HttpTransportSE(WSDL);
		try {
			// The SOAP action is namespace and op joined with nothing between them, so a namespace
			// ending in "/" and op "GetUser" give ".../GetUser".
			httpTranstation.call(namespace+op, envelope);
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
		} catch (ClassCastException e) {
			webServiceCallBack.requestWebServiceClassCastException();
		} catch (IOException e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = -1;
			handler.sendMessage(msg);
		} catch (XmlPullParserException e) {
			Message msg = new Message();
			msg.what = -1;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}

	@Override
	public void requestService(final String WSDL,final String namespace,
			final Map<String, Object> param, final String op,
			final WebServiceCallBack webServiceCallBack, final Activity activity) {
		// Each request gets its own thread, because Android forbids network calls on the main
		// thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				getService(WSDL, namespace, param, webServiceCallBack, op, activity);
			}
		}).start();

	}

}
