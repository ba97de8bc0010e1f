/*
 * Sends form POSTs to the address in SuspensionButton.mPostUrl and passes the outcome to
 * callbacks. getInstance hands out one static instance. Each sendRequest call starts a new thread
 * and builds an Apache HttpClient with 8-second connect and read timeouts. It reads the body as
 * UTF-8 and then calls exactly one callback, or none if that one is null. The callbacks run on
 * that worker thread, so a caller that touches views from them must pass the work back to the main
 * thread.
 */
package com.dalrolio;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class Globals {
	private static final Globals instance = new Globals () ;

	public static Globals getInstance () {
		return instance ;
	}
	/**
	 * Posts the params as a form to SuspensionButton.mPostUrl on a thread of its own. On status 200
	 * onSuccess gets the body; otherwise onError gets the failure. Either may be null. Both are
	 * called on that thread.
	 */
	public void sendRequest (final List<NameValuePair> params, final CallBackFunciton onSuccess, final CallBackFunciton onError) {
		new Thread (new Runnable() {
			@Override
			public void run() {
				String body = null , failure = null ;
				try {
					// mPostUrl is read when the thread runs, not when sendRequest is called. A
					// null or malformed address throws here and reaches onError through the catch.
					HttpPost httpPost = new HttpPost (SuspensionButton.mPostUrl) ;
					httpPost .setEntity (new UrlEncodedFormEntity (params ,"utf-8")) ;
					HttpParams httpParameters = new BasicHttpParams() ;
					HttpConnectionParams.setConnectionTimeout (httpParameters, 8000) ;
					HttpConnectionParams.setSoTimeout (httpParameters, 8000) ;
					HttpResponse httpResponse = new DefaultHttpClient (httpParameters) .execute (httpPost) ;
					// The body is read before the status is checked, so on a non-200 reply it is
					// fetched and then dropped, and onError gets only the status line text.
					body = EntityUtils .toString (httpResponse .getEntity (), "utf-8") ;
					if(httpResponse .getStatusLine () .getStatusCode () != HttpStatus.SC_OK)
						failure = httpResponse .getStatusLine () .toString () ;
				} catch (Exception e) {
					failure = e .toString () ;
				}
				// failure alone picks the branch: null means status 200 with the body read. If the
				// callback for that branch is null, the outcome is dropped without notice.
				if(failure == null && onSuccess != null)
					onSuccess .call (body) ;
				else if(failure != null && onError != null)
					onError .call (failure) ;
			}
		}) .start () ;
	}
}
