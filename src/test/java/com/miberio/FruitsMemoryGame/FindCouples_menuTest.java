/*
 * Tests for the menu screen. They check that music plays once the menu is built, that a first run
 * leaves progress at 1, and that progress already stored is kept. They also check that play stops
 * the music and opens the level picker, and that back stops the music and finishes without
 * starting anything.
 */
package com.miberio.FruitsMemoryGame;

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
import android.content.SharedPreferences;

@RunWith(RobolectricTestRunner.class)
public class FindCouples_menuTest {
	SharedPreferences prefs;

	@Before
	public void setUp() {
		// The music player needs media info under Robolectric, so every source is given a 60 000
		// ms duration.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("levels_findcouples", Context.MODE_PRIVATE);
	}

	@Test
	public void firstRunUnlocksLevelOneAndPlayOpensLevels() {
		FindCouples_menu menu = Robolectric.buildActivity(FindCouples_menu.class).setup().get();
		assertTrue(menu.menu.isPlaying());
		// Nothing was stored before this test, yet 1 is read back, so building the menu wrote it.
		assertEquals(1, prefs.getInt("levels_findcoupless", 0));
		menu.findViewById(R.id.play).performClick();
		assertFalse(menu.menu.isPlaying());
		assertEquals(FindCouples_Levels.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void storedProgressStaysAndBackStopsMusic() {
		// The progress is stored before the menu is built, so the menu finds it already present.
		prefs.edit().putInt("levels_findcoupless", 5).commit();
		FindCouples_menu menu = Robolectric.buildActivity(FindCouples_menu.class).setup().get();
		assertEquals(5, prefs.getInt("levels_findcoupless", 0));
		menu.onBackPressed();
		assertFalse(menu.menu.isPlaying());
		// Back starts no other screen; it only stops the music and finishes the menu.
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertTrue(menu.isFinishing());
	}
}
