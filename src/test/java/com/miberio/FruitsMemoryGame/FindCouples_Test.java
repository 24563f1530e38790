/*
 * Tests for the game screen. play() stores a progress value and starts FindCouples with a "Level"
 * extra. Because the deck is shuffled, card() looks cards up by fruit rather than by position, and
 * win() taps each pair in turn. The tests check the stored progress after a win, the images shown
 * during the one-second wrong-pair delay, and where back leads.
 */
package com.miberio.FruitsMemoryGame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

@RunWith(RobolectricTestRunner.class)
public class FindCouples_Test {
	SharedPreferences prefs;

	@Before
	public void setUp() {
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("levels_findcouples", Context.MODE_PRIVATE);
	}

	/**
	 * The progress is written before the game starts, because win() compares level + 1 with the
	 * stored value.
	 */
	FindCouples play(int level, int stored) {
		prefs.edit().putInt("levels_findcoupless", stored).commit();
		return Robolectric.buildActivity(FindCouples.class, new Intent().putExtra("Level", level)).setup().get();
	}

	// Index of the n-th card (0 or 1) that holds the given fruit.
	int card(FindCouples game, int fruit, int n) {
		// n counts down on each match, so n = 0 returns the first card of that fruit and n = 1
		// skips it and returns the second.
		for (int i = 0; i < game.card_fruit.length; i++)
			if (game.card_fruit[i] == fruit && n-- == 0)
				return i;
		// -1 means the fruit is not in the deck, for example a fruit above the level.
		return -1;
	}

	int shown(FindCouples game, int card) {
		// The drawable's source resource id lets a test compare a card's face with an R.drawable
		// constant.
		return shadowOf(game.card_table[card].getDrawable()).getCreatedFromResId();
	}

	void win(FindCouples game) {
		// Fruits 0 to level each appear twice, so tapping both cards of every fruit in order
		// matches all pairs, which calls win().
		for (int fruit = 0; fruit <= game.level; fruit++) {
			game.card_table[card(game, fruit, 0)].performClick();
			game.card_table[card(game, fruit, 1)].performClick();
		}
	}

	@Test
	public void winningLevelOneStoresTwoAndOpensLevels() {
		FindCouples game = play(1, 1);
		// Level 1 deals fruits 0 and 1, giving 2 pairs and 4 cards.
		assertEquals(4, game.card_table.length);
		win(game);
		// Stored 1 is below level + 1 = 2, so the game writes 2.
		assertEquals(2, prefs.getInt("levels_findcoupless", 0));
		assertEquals(FindCouples_Levels.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void wrongPairTurnsBackDownAfterASecondAndUpCardsIgnoreTaps() {
		FindCouples game = play(1, 1);
		int apple = card(game, 0, 0), other = card(game, 1, 0), pair = card(game, 0, 1);
		game.card_table[apple].performClick();
		game.card_table[other].performClick();
		// This third tap comes while the wrong pair is waiting, so it is ignored and the card
		// stays face down.
		game.card_table[pair].performClick();
		assertEquals(R.drawable.fruit_2, shown(game, other));
		assertEquals(R.drawable.card_back, shown(game, pair));
		// At 999 ms the delayed turn-back has not run yet; one more millisecond reaches the 1000
		// ms delay.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
		assertEquals(R.drawable.fruit_1, shown(game, apple));
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(R.drawable.card_back, shown(game, apple));
		assertEquals(R.drawable.card_back, shown(game, other));
		// A tap on a card that is up is ignored, so it does not pair with itself.
		game.card_table[pair].performClick();
		// The first tap on pair made it the first card; this second tap finds it up and returns,
		// so found stays 0.
		game.card_table[pair].performClick();
		assertEquals(R.drawable.fruit_1, shown(game, pair));
		assertEquals(0, game.found);
		game.card_table[apple].performClick();
		assertEquals(2, game.found);
	}

	@Test
	public void winningBelowStoredProgressOrTheLastLevelKeepsIt() {
		// Stored 5 is above level + 1 = 2, so it is kept.
		FindCouples game = play(1, 5);
		win(game);
		assertEquals(5, prefs.getInt("levels_findcoupless", 0));
		// Level 12 uses all 13 fruit images in 26 cards, and level + 1 = 13 is past the limit of
		// 12, so nothing is written.
		game = play(12, 12);
		assertEquals(26, game.card_table.length);
		win(game);
		assertEquals(12, prefs.getInt("levels_findcoupless", 0));
		assertTrue(game.isFinishing());
	}

	@Test
	public void backOpensLevels() {
		FindCouples game = play(1, 1);
		game.onBackPressed();
		assertEquals(FindCouples_Levels.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}
}
