/*
 * Shows the splash layout and fades its image in from fully transparent to fully opaque over 100
 * milliseconds; this activity schedules nothing after the fade.
 */
package com.lorsavan.bopamole.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.lorsavan.bopamole.R;

public class SplashAnimation extends Activity {

	
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		Animation splashAnimator = new AlphaAnimation(0.0f,1.0f);
		splashAnimator.setDuration(100);
		
		
		setContentView(R.layout.splash);
		View splashImage = this.findViewById(R.id.splashimage);
		splashImage.startAnimation(splashAnimator);
		
	}
}
