package com.miberio.FruitsMemoryGame;

import java.util.ArrayList;
import java.util.Collections;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;

/**
 * Game screen: level "Level" deals its number plus one pairs of fruit cards face down.
 */
public class FindCouples extends Activity implements OnClickListener {
	/**
	 * Drives the deal: level + 1 fruits, each twice. fruit_image has 13 entries, so level must
	 * stay between 0 and 12.
	 */
	int level;
	int fruit_image[]= {R.drawable.fruit_1, R.drawable.fruit_2, R.drawable.fruit_3, R.drawable.fruit_4,
			R.drawable.fruit_5, R.drawable.fruit_6, R.drawable.fruit_7, R.drawable.fruit_8, R.drawable.fruit_9,
			R.drawable.fruit_10, R.drawable.fruit_11, R.drawable.fruit_12, R.drawable.fruit_13};
	// Index i holds the fruit of card_table[i] and whether that card is face up.
	int card_fruit[];
	boolean card_up[];
	ImageView card_table[];
	// Card turned up first in the current pair, -1 while none is.
	int first= -1;
	int found= 0;
	// True during the second a wrong pair stays up; taps are ignored meanwhile.
	boolean waiting= false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because Android refuses window features once content is
		// added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.findcouples);
		// Missing extra means level 1: 2 pairs, 4 cards.
		level= getIntent().getIntExtra("Level", 1);
		ArrayList<Integer> deck= new ArrayList<Integer>();
		for (int i=0;i<=level;i++){
			deck.add(i);
			deck.add(i);
		}
		Collections.shuffle(deck);
		card_fruit= new int[deck.size()];
		card_up= new boolean[deck.size()];
		card_table= new ImageView[deck.size()];
		// At least as many columns as rows, so the 26 cards of level 12 take 6 columns of a 1080 wide screen.
		GridLayout grid= findViewById(R.id.grid);
		int columns= (int) Math.ceil(Math.sqrt(deck.size()));
		grid.setColumnCount(columns);
		// Cards are squares sized from the width alone, e.g. 1080 / 6 = 180 px; 4 cards give 2
		// columns of 540.
		int size= getResources().getDisplayMetrics().widthPixels/columns;
		for (int i=0;i<deck.size();i++){
			card_fruit[i]= deck.get(i);
			card_table[i]= new ImageView(this);
			card_table[i].setImageResource(R.drawable.card_back);
			// onClick reads this index back to find the card in every array.
			card_table[i].setTag(i);
			card_table[i].setOnClickListener(this);
			grid.addView(card_table[i], size, size);
		}
	}

	@Override
	public void onBackPressed() {
		Intent myIntent = new Intent(FindCouples.this, FindCouples_Levels.class);
		startActivity(myIntent);
		finish();
	}

	public void onClick(View v) {
		final int card= (Integer) v.getTag();
		// Blocks a card pairing with itself and keeps matched cards, which stay up for good, out
		// of play.
		if (waiting || card_up[card])
			return;
		card_up[card]= true;
		card_table[card].setImageResource(fruit_image[card_fruit[card]]);
		if (first==-1){
			first= card;
			return;
		}
		// Copied for the delayed Runnable. first is cleared now, so the next tap after the wait
		// starts a new pair.
		final int other= first;
		first= -1;
		if (card_fruit[other]==card_fruit[card]){
			// Counts cards rather than pairs, so the game is won when it equals the card count.
			found+= 2;
			if (found==card_table.length)
				win();
		}else{
			// A wrong pair turns back down after a second.
			waiting= true;
			v.postDelayed(new Runnable(){
				public void run() {
					card_up[card]= false;
					card_up[other]= false;
					card_table[card].setImageResource(R.drawable.card_back);
					card_table[other].setImageResource(R.drawable.card_back);
					waiting= false;
				}
			}, 1000);
		}
	}

	/**
	 * Unlocks the next level when it is above the stored progress, then goes back to the picker.
	 */
	void win() {
		SharedPreferences prefs= getSharedPreferences("levels_findcouples", Context.MODE_PRIVATE);
		// Stored value is the highest unlocked level. It only grows, and never beyond 12, so
		// winning level 12 writes nothing.
		if (level+1<=12 && level+1>prefs.getInt("levels_findcoupless", 0)){
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("levels_findcoupless", level+1);
			// commit() writes before the picker is started, so the picker reads the new value.
			editor.commit();
		}
		Intent myIntent = new Intent(FindCouples.this, FindCouples_Levels.class);
		startActivity(myIntent);
		finish();
	}
}
