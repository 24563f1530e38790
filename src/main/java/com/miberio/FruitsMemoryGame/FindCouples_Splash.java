/*
 * Shows an animated splash image for three seconds, then opens the game menu and closes itself.
 */
package com.miberio.FruitsMemoryGame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class FindCouples_Splash extends Activity {
	CountDownTimer countdown = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.findcouples_splash);
		
		Animation ani = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim);
		ImageView splash = findViewById(R.id.imageView1);
		splash.startAnimation(ani);
		// Runs for 3000 ms with 500 ms ticks that do nothing; only onFinish acts.
		countdown= new CountDownTimer(3000, 500) {
		    public void onTick(long millisUntilFinished) {
		    }
			public void onFinish() {
				Intent intent = new Intent(FindCouples_Splash.this, FindCouples_menu.class);
				startActivity(intent);
				countdown.cancel();
				// Finishing removes the splash, so back from the menu does not return to it.
				finish();	
		    }
		}.start();

	}	
	
	/**
	 * Replaces the default behaviour so back cannot close the splash before the timer opens the
	 * menu.
	 */
	public void onBackPressed() {
		//Do nothing
}

}
