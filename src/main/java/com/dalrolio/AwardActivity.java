/*
 * Builds the award board once per launch: AwardGen is initialised with this activity and the
 * progress extra first, then the view that AwardGen.getInstance returns becomes the content.
 */
package com.dalrolio;

import android.app.Activity;
import android.os.Bundle;

/**
 * The award board's screen. The game starts it for a result, with the player's progress JSON as
 * the "progress" extra.
 */
public class AwardActivity extends Activity {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState) ;
		AwardGen.init (this, getIntent ().getStringExtra ("progress")) ;
		setContentView (AwardGen.getInstance ()) ;
	}
}
