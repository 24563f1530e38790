/*
 * Lists twelve level buttons for the couples game and opens the chosen level. onCreate registers
 * each button as a click target, then reads the unlocked-level count that the menu screen stores
 * in the levels_findcouples preferences. Buttons within that count show their unlock image and the
 * rest are made non-clickable. onClick plays the click sound and launches FindCouples with a Level
 * extra equal to the button's index plus one, closing this screen. Back returns to the menu, and
 * onDestroy releases the sound player, waiting for a click sound still playing to end first.
 */
package com.miberio.FruitsMemoryGame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class FindCouples_Levels extends Activity implements OnClickListener {
	float ratio;
	ImageView button;
	MediaPlayer clik;
	String uri= "";
	/**
	 * Index i holds the unlock image for level i+1, matching the button at the same index in
	 * button_table.
	 */
	int drawable_image[]= new int[12]; 
	ImageView button_table[]= new ImageView[12];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.findcouples_levels);
// Created once here and shared by every button click; released in onDestroy.
clik = MediaPlayer.create(FindCouples_Levels.this, R.raw.swirlup);
/**
 * Array of the background images to unlocks levels
 */
drawable_image[0]=R.drawable.unlock_1;
drawable_image[6]=R.drawable.unlock_7;
drawable_image[1]=R.drawable.unlock_2;
drawable_image[7]=R.drawable.unlock_8;
drawable_image[2]=R.drawable.unlock_3;
drawable_image[8]=R.drawable.unlock_9;
drawable_image[3]=R.drawable.unlock_4;
drawable_image[9]=R.drawable.unlock_10;
drawable_image[4]=R.drawable.unlock_5;
drawable_image[10]=R.drawable.unlock_11;
drawable_image[5]=R.drawable.unlock_6;
drawable_image[11]=R.drawable.unlock_12;
/**
 * Array with the buttons of the levels available to lock them and unlock them
 */
button_table[0]=findViewById(R.id.b1);
button_table[0].setOnClickListener(this);
button_table[1]=findViewById(R.id.b2);
button_table[1].setOnClickListener(this);
button_table[2]=findViewById(R.id.b3);
button_table[2].setOnClickListener(this);
button_table[3]=findViewById(R.id.b4);
button_table[3].setOnClickListener(this);
button_table[4]=findViewById(R.id.b5);
button_table[4].setOnClickListener(this);
button_table[5]=findViewById(R.id.b6);
button_table[5].setOnClickListener(this);
button_table[6]=findViewById(R.id.b7);
button_table[6].setOnClickListener(this);
button_table[7]=findViewById(R.id.b8);
button_table[7].setOnClickListener(this);
button_table[8]=findViewById(R.id.b9);
button_table[8].setOnClickListener(this);
button_table[9]=findViewById(R.id.b10);
button_table[9].setOnClickListener(this);
button_table[10]=findViewById(R.id.b11);
button_table[10].setOnClickListener(this);
button_table[11]=findViewById(R.id.b12);
button_table[11].setOnClickListener(this);
// The unlocked count is stored by the menu screen, which sets it to 1 on first launch; if the key
// is missing, the default 0 leaves every button locked.
SharedPreferences prefs = this.getSharedPreferences("levels_findcouples", Context.MODE_PRIVATE);
int unlock=1;
// Button i is unlocked when the stored count is at least i+1; for a stored 3, buttons 0 to 2 show
// their unlock images and buttons 3 to 11 stay locked. This loop must come after the listener
// registration, because setOnClickListener makes a view clickable again and would undo
// setClickable(false).
for (int i=0;i<12;i++){
	if (prefs.getInt("levels_findcoupless",0)>=unlock){			
			button_table[i].setBackgroundDrawable(getResources().getDrawable(drawable_image[i]));
		}else{	
			button_table[i].setClickable(false);			
		}
unlock++;
}


	}

	@Override
	public void onBackPressed() {
		// The menu finishes itself when it opens this screen, so back starts the menu again
		// instead of relying on the back stack.
		Intent myIntent = new Intent(FindCouples_Levels.this, FindCouples_menu.class);
		startActivity(myIntent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A click sound still playing is released when it ends.
		if (clik.isPlaying())
			clik.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
		else
			clik.release();
	}


	public void onClick(View v) {
		// Skips restarting the sound while a previous click is still playing it.
		if(!clik.isPlaying()){
			clik.start();
		}
		// Views are matched by identity against button_table, and each branch sends the index plus
		// one as the level, so button_table[0] opens level 1 and button_table[11] opens level 12.
		// Locked buttons are not clickable and never reach here.
		if(v==button_table[0]){

			Intent myIntent = new Intent(FindCouples_Levels.this, FindCouples.class);
			myIntent.putExtra("Level", 1);
			startActivity(myIntent);
			finish();
			}	
		
		if(v==button_table[1]){

			Intent myIntent = new Intent(FindCouples_Levels.this, FindCouples.class);
			myIntent.putExtra("Level", 2);
			startActivity(myIntent);
			finish();
			}	
		
		if(v==button_table[2]){

			Intent myIntent = new Intent(FindCouples_Levels.this, FindCouples.class);
			myIntent.putExtra("Level", 3);
			startActivity(myIntent);
			finish();
			}
		if(v==button_table[3]){

			Intent myIntent = new Intent(FindCouples_Levels.this, FindCouples.class);
			myIntent.putExtra("Level", 4);
			startActivity(myIntent);
			finish();
			}
		if(v==button_table[4]){

			Intent myIntent = new Intent(FindCouples_Levels.this, FindCouples.class);
			myIntent.putExtra("Level", 5);
			startActivity(myIntent);
			finish();
			}
		if(v==button_table[5]){

			Intent myIntent = new Intent(FindCouples_Levels.this, FindCouples.class);
			myIntent.putExtra("Level", 6);
			startActivity(myIntent);
			finish();
			}
		if(v==button_table[6]){

			Intent myIntent = new Intent(FindCouples_Levels.this, FindCouples.class);
			myIntent.putExtra("Level", 7);
			startActivity(myIntent);
			finish();
			}
		if(v==button_table[7]){

			Intent myIntent = new Intent(FindCouples_Levels.this, FindCouples.class);
			myIntent.putExtra("Level", 8);
			startActivity(myIntent);
			finish();
			}
		if(v==button_table[8]){

			Intent myIntent = new Intent(FindCouples_Levels.this, FindCouples.class);
			myIntent.putExtra("Level", 9);
			startActivity(myIntent);
			finish();
			}
		if(v==button_table[9]){

			Intent myIntent = new Intent(FindCouples_Levels.this, FindCouples.class);
			myIntent.putExtra("Level", 10);
			startActivity(myIntent);
			finish();
			}
		if(v==button_table[10]){

			Intent myIntent = new Intent(FindCouples_Levels.this, FindCouples.class);
			myIntent.putExtra("Level", 11);
			startActivity(myIntent);
			finish();
			}
		if(v==button_table[11]){

			Intent myIntent = new Intent(FindCouples_Levels.this, FindCouples.class);
			myIntent.putExtra("Level", 12);
			startActivity(myIntent);
			finish();
			}
	}

}
