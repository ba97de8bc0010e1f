/*
 * A single-method callback that is handed either the reply body or a failure text.
 */
package com.dalrolio;

/** Receives the reply to a request that Globals sends. */
public interface CallBackFunciton {
	void call (String json) ;
}
