/*
 * Activity whose creation only runs the base Activity setup and sets no layout.
 */
package com.alrira.photo.frames.magic.free;

import android.app.Activity;
import android.os.Bundle;

public class WhatsapppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
	}
	
}
