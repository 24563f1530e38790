/*
 * Opens the game menu: it starts the menu music, computes a screen scale ratio, makes sure the
 * first level is unlocked in the levels_findcouples preferences, and animates a play button. The
 * play button stops the music and opens the level screen. Back stops the music and closes the
 * menu, and onDestroy releases the player.
 */
package com.miberio.FruitsMemoryGame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

public class FindCouples_menu extends Activity{

	Animation ani;
	MediaPlayer menu;
	float ratio;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.findcouples_menu); 
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		double h = metrics.heightPixels;
		double w = metrics.widthPixels;
		// Scales against a 1080x1920 reference and keeps the smaller factor; a 1080x2400 screen
		// gives ratioW 1.0 and ratioH 1.25, so ratio is 1.0.
		final float ratioW= (float) (w/1080);
		final float ratioH= (float) (h/1920);
		if(ratioW>ratioH)
			ratio=ratioH;
		else
			ratio=ratioW;
		menu = MediaPlayer.create(FindCouples_menu.this, R.raw.menu);
		menu.start();

		SharedPreferences prefs= getSharedPreferences("levels_findcouples", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		
		// The application is opened for the first time, we create
		//the preference with level 1 unlocked
		if (prefs.getInt("levels_findcoupless",0)==0){
			Log.w("prueba", "entro");
			// commit writes synchronously, so the level screen opened next already sees one
			// unlocked level.
			editor.putInt("levels_findcoupless", 1);
			editor.commit();
			
		}
		ani = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim);
		ImageButton play = findViewById(R.id.play);
		play.startAnimation(ani);
		play.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {	
			// reset stops playback before leaving; the player itself is released in onDestroy.
			if (menu.isPlaying())
					menu.reset();
				
			Intent myIntent = new Intent(FindCouples_menu.this, FindCouples_Levels.class);
			myIntent.putExtra("cards", 12);
			startActivity(myIntent);
			finish();
			}
		});
	
		
	}

	public void onBackPressed() {
		if (menu.isPlaying())
			menu.reset();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		menu.release();
	}
}
