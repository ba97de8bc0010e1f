/*
 * Stand-in for Facebook's LikeView: a plain view that holds a "Like" button as the public field
 * likeButton, which the award board reads. It talks to no Facebook service; the board sends the
 * like to the game's server itself.
 */
package com.facebook.share.widget;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;

public class LikeView extends FrameLayout {
	public enum ObjectType { PAGE }
	public enum Style { BUTTON }

	public final Button likeButton ;

	public LikeView (Context context) {
		super (context) ;
		likeButton = new Button (context) ;
		likeButton .setText ("Like") ;
		likeButton .setMinHeight (0) ;
		likeButton .setPadding (0, 0, 0, 0) ;
		addView (likeButton, new LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) ;
	}
	/** The page to like; the stand-in only shows the button. */
	public void setObjectIdAndType (String objectId, ObjectType objectType) {
	}
	/**
	 * This stub ignores the style, whereas Facebook's LikeView changes its look to match it.
	 */
	public void setLikeViewStyle (Style likeViewStyle) {
	}
}
