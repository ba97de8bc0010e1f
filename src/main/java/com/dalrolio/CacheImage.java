/*
 * A process-wide map from a URL's text to its decoded Bitmap, shared by every caller: set decodes
 * a stream and stores the result, and get returns it, or null when nothing was stored under that
 * text.
 */
package com.dalrolio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;

/** Decoded images kept in memory by their URL. */
public class CacheImage {
	// Keyed by the URL's text: URL.equals would resolve host names.
	private static final ConcurrentHashMap<String, Bitmap> images = new ConcurrentHashMap<String, Bitmap>() ;

	public static Bitmap get (URL url) {
		return images .get (url .toString ()) ;
	}
	/** Reads and decodes the stream; what does not decode is not kept. */
	public static void set (URL url, InputStream is) {
		Bitmap bitmap = BitmapFactory .decodeStream (is) ;
		// A stream that fails to decode leaves any earlier image for the same URL in place.
		if(bitmap != null)
			images .put (url .toString (), bitmap) ;
	}
}
