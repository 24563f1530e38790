/*
 * Tests for the level picker. Each test first writes a progress value into the same preferences
 * file and key that the game's win() updates, then builds the picker. The tests check which
 * buttons show unlocked or locked images, which taps start FindCouples and with what "Level"
 * extra, and where back leads.
 */
package com.miberio.FruitsMemoryGame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

@RunWith(RobolectricTestRunner.class)
public class FindCouples_LevelsTest {

	@Before
	public void setUp() {
		// Robolectric's media player needs media info for any source it loads, so every sound is
		// given a 60 000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	/**
	 * The progress is committed before the activity is built, so the picker reads it when it is
	 * created.
	 */
	FindCouples_Levels open(int stored) {
		RuntimeEnvironment.getApplication().getSharedPreferences("levels_findcouples", Context.MODE_PRIVATE)
				.edit().putInt("levels_findcoupless", stored).commit();
		return Robolectric.buildActivity(FindCouples_Levels.class).setup().get();
	}

	// A finger's tap, which unlike performClick() is refused by a view that is not clickable.
	void tap(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		// Running the main looper lets any work the tap posted finish before the test checks what
		// was started.
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void storedThreeUnlocksFirstThreeAndStartsTheirLevel() {
		FindCouples_Levels levels = open(3);
		int unlocked[] = {R.drawable.unlock_1, R.drawable.unlock_2, R.drawable.unlock_3};
		// With 3 stored, indexes 0 to 2 must show unlock_1 to unlock_3, and indexes 3 to 11 must
		// show the lock.
		for (int i = 0; i < 12; i++)
			assertEquals(i < 3 ? unlocked[i] : R.drawable.lock, shadowOf(levels.button_table[i].getBackground()).getCreatedFromResId());
		// Button 4 is above the stored 3, so tapping it must start nothing.
		tap(levels.findViewById(R.id.b4));
		assertNull(shadowOf(levels).getNextStartedActivity());
		tap(levels.findViewById(R.id.b2));
		assertTrue(levels.clik.isPlaying());
		Intent game = shadowOf(levels).getNextStartedActivity();
		assertEquals(FindCouples.class.getName(), game.getComponent().getClassName());
		// The extra carries the button's number, here 2, which FindCouples turns into 3 pairs.
		assertEquals(2, game.getIntExtra("Level", 0));
		assertTrue(levels.isFinishing());
	}

	@Test
	public void fullProgressStartsLevelSeven() {
		// Storing 12 unlocks every button, so level 7 can be started.
		FindCouples_Levels levels = open(12);
		tap(levels.findViewById(R.id.b7));
		assertEquals(7, shadowOf(levels).getNextStartedActivity().getIntExtra("Level", 0));
	}

	@Test
	public void backOpensMenu() {
		FindCouples_Levels levels = open(1);
		levels.onBackPressed();
		assertEquals(FindCouples_menu.class.getName(), shadowOf(levels).getNextStartedActivity().getComponent().getClassName());
		assertTrue(levels.isFinishing());
	}
}
