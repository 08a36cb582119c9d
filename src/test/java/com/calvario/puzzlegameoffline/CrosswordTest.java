/*
 * Opens the Crossword activity with a puzzle id in the intent and plays it by clicking grid cells,
 * clue rows and keyboard keys, then checks views, background drawables and stored progress. Word
 * counts go to the shared "crosswords" file under a key plus the puzzle id. Cells, word flags and
 * the ad counter go to a file named by the id itself.
 */
package com.calvario.puzzlegameoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Puzzle 1 (src/main/assets/1.txt), 5 x 5: words 0 "cat" 0,1,2; 1 "car" 0,5,10; 2 "top" 2,7,12;
 * 3 "rip" 10,11,12; 4 "ice" 11,16,21; 5 "pen" 20,21,22.
 */
@RunWith(RobolectricTestRunner.class)
public class CrosswordTest
{
	final SharedPreferences progress = RuntimeEnvironment.getApplication().getSharedPreferences("crosswords", 0);
	ActivityController<Crossword> controller;

	Crossword open(String id)
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Crossword.class).putExtra("id", id);
		// setup() takes the activity through create, start and resume, and idle then runs what
		// they posted, so the board is built on return.
		controller = Robolectric.buildActivity(Crossword.class, intent).setup();
		idle();
		return controller.get();
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	static TextView cell(Crossword c, int index)
	{
		// Cells are the frame's children in row-major order, so the index is row * 5 + column;
		// index 6 is row 1, column 1.
		return (TextView)((ViewGroup)c.findViewById(R.id.frame)).getChildAt(index);
	}

	static View clue(Crossword c, int word)
	{
		return ((ViewGroup)c.findViewById(R.id.list)).getChildAt(word);
	}

	static int background(View v)
	{
		// Backgrounds are compared by the resource they were created from, since each view holds
		// its own drawable object.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/** Presses the keyboard key of each letter. */
	static void type(Crossword c, String letters)
	{
		for (char letter : letters.toCharArray())
		{
			ArrayList<View> keys = new ArrayList<View>();
			// The match is on contained text, ignoring case, and the first matching key is
			// pressed; a letter with no key makes get(0) throw.
			c.findViewById(R.id.keyboard).findViewsWithText(keys, String.valueOf(letter), View.FIND_VIEWS_WITH_TEXT);
			keys.get(0).performClick();
			idle();
		}
	}

	SharedPreferences saved(String id)
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences(id, 0);
	}

	@Test
	public void loadingBuildsTheGridAndCluesAndRestoresProgress()
	{
		saved("1").edit().putString("cell_letter0", "C").putBoolean("cell_disabled5", true).commit();
		Crossword c = open("1");

		assertEquals(View.VISIBLE, c.findViewById(R.id.all).getVisibility());
		assertEquals(View.GONE, c.findViewById(R.id.mess).getVisibility());
		assertEquals(6, progress.getInt("words_all1", 0));
		assertEquals(25, ((ViewGroup)c.findViewById(R.id.frame)).getChildCount());
		// Cells are squares of the smaller of width / 5 and height / 5, so cell 6 lies one cell
		// size from the left and from the top.
		int size = Math.min(c.findViewById(R.id.game).getWidth() / 5, c.findViewById(R.id.game).getHeight() / 5);
		assertEquals(size, cell(c, 6).getX(), 0);
		assertEquals(size, cell(c, 6).getY(), 0);
		assertEquals("C", cell(c, 0).getText().toString());
		assertEquals(R.drawable.cell_disabled, background(cell(c, 5)));
		assertEquals(R.drawable.cell_default, background(cell(c, 1)));
		// Cell 3 belongs to none of the six words, so it gets no background.
		assertNull(cell(c, 3).getBackground());
		assertEquals(6, ((ViewGroup)c.findViewById(R.id.list)).getChildCount());
		assertEquals("1. Pet that purrs", ((TextView)clue(c, 0)).getText().toString());
		Button key = (Button)((ViewGroup)((ViewGroup)c.findViewById(R.id.keyboard)).getChildAt(0)).getChildAt(0);
		assertEquals(0.6f * Math.min(key.getWidth(), key.getHeight()), key.getTextSize(), 0.01);
	}

	@Test
	public void aMissingPuzzleShowsTheErrorAndASolvedOneTheCompletionMessage()
	{
		Crossword c = open("99");
		assertEquals(View.GONE, c.findViewById(R.id.all).getVisibility());
		assertEquals(View.VISIBLE, c.findViewById(R.id.mess).getVisibility());
		assertEquals(c.getString(R.string.error), ((TextView)c.findViewById(R.id.mess)).getText().toString());

		// Two completed words is every word of puzzle 2, so it opens as solved, with the board and
		// the completion message both visible.
		progress.edit().putInt("words_completed2", 2).commit();
		c = open("2");
		assertEquals(View.VISIBLE, c.findViewById(R.id.all).getVisibility());
		assertEquals(View.VISIBLE, c.findViewById(R.id.mess).getVisibility());
	}

	@Test
	public void tappingCellsAndCluesSelectsWords()
	{
		Crossword c = open("1");
		// Cell 0 starts words 0 and 1: repeated taps toggle between them.
		cell(c, 0).performClick();
		assertEquals(0, c.selectedWord);
		assertEquals(R.drawable.cell_current, background(cell(c, 0)));
		assertEquals(R.drawable.cell_selected, background(cell(c, 1)));
		cell(c, 0).performClick();
		assertEquals(1, c.selectedWord);
		// On word 1 the selection runs down column 0, so cell 1 goes back to default and cell 5
		// turns selected.
		assertEquals(R.drawable.cell_default, background(cell(c, 1)));
		assertEquals(R.drawable.cell_selected, background(cell(c, 5)));
		cell(c, 0).performClick();
		assertEquals(0, c.selectedWord);

		clue(c, 4).performClick();
		assertEquals(4, c.selectedWord);
		assertEquals(11, c.currentCell);
		assertEquals(R.drawable.cell_current, background(cell(c, 11)));

		// A grid tap scrolls the clue list to the word's clue.
		assertEquals(0, c.findViewById(R.id.scroll).getScrollY());
		// Cell 22 is only in word 5, "pen", so one tap selects it; the scroll is posted, hence the
		// idle.
		cell(c, 22).performClick();
		idle();
		assertEquals(5, c.selectedWord);
		assertTrue(c.findViewById(R.id.scroll).getScrollY() > 0);
	}

	@Test
	public void typingFillsWordsAndCountsCompletedOnes()
	{
		Crossword c = open("1");
		// Nothing is selected after opening, so this key press writes no letter to cell 0.
		type(c, "T");
		assertFalse(saved("1").contains("cell_letter0"));

		clue(c, 2).performClick();
		type(c, "TO");
		assertEquals("T", saved("1").getString("cell_letter2", null));
		// T and O fill cells 2 and 7 of "top", and the cursor moves on to cell 12, its last.
		assertEquals(12, c.currentCell);
		assertFalse(progress.contains("words_completed1"));

		// The last letter of "rip" also completes "top".
		clue(c, 3).performClick();
		type(c, "RIP");
		// P lands in cell 12, which "rip" and "top" share, completing both at once, so the count
		// goes from 0 to 2.
		assertEquals(2, progress.getInt("words_completed1", 0));
		assertTrue(saved("1").getBoolean("word_completed2", false));
		assertTrue(saved("1").getBoolean("word_completed3", false));
		assertEquals(R.drawable.cell_disabled, background(cell(c, 7)));
		assertEquals(View.GONE, c.findViewById(R.id.mess).getVisibility());
		type(c, "X");
		assertEquals("P", cell(c, 12).getText().toString());

		Crossword d = open("2");
		clue(d, 0).performClick();
		type(d, "DOG");
		cell(d, 4).performClick();
		type(d, "NE");
		assertEquals(2, progress.getInt("words_completed2", 0));
		assertEquals(View.VISIBLE, d.findViewById(R.id.mess).getVisibility());
	}

	@Test
	public void tappingTheMessageHidesItOverTheGameOrGoesBack()
	{
		progress.edit().putInt("words_completed2", 2).commit();
		Crossword c = open("2");
		c.findViewById(R.id.mess).performClick();
		assertEquals(View.GONE, c.findViewById(R.id.mess).getVisibility());
		assertFalse(c.isFinishing());

		c = open("99");
		c.findViewById(R.id.mess).performClick();
		assertTrue(c.isFinishing());
	}

	@Test
	public void everyFifthCompletedWordShowsTheInterstitial()
	{
		Crossword c = open("1");
		assertTrue(((ViewGroup)c.findViewById(R.id.admob)).getChildAt(0) instanceof AdView);
		clue(c, 0).performClick();
		type(c, "CAT");
		cell(c, 5).performClick();
		type(c, "AR");
		cell(c, 7).performClick();
		type(c, "OP");
		cell(c, 11).performClick();
		type(c, "I");
		cell(c, 16).performClick();
		type(c, "C");
		// Cat, car, top and rip are done, rip through the shared cells 10 and 12; ice still lacks
		// its E, so the counter is 4.
		assertEquals(4, saved("1").getInt("admob", 0));

		// The fifth shows the loaded ad; closing it loads the next one.
		type(c, "E");
		// The fifth completion shows the interstitial and resets the counter; the default of -1
		// tells a stored 0 apart from a missing key.
		assertEquals(0, saved("1").getInt("admob", -1));
		// Closing the shown ad makes the activity load the next one, so one is ready again.
		assertTrue(c.interstitialAd.isLoaded());

		controller.destroy();
		assertNull(c.interstitialAd);
		assertNull(c.adView);
	}

	@Test
	public void aNewGameHeightRelaysTheCells()
	{
		Crossword c = open("1");
		View game = c.findViewById(R.id.game);
		// Halving the game height fires the layout listener with a new height, which resizeBoard
		// does not skip.
		game.layout(game.getLeft(), game.getTop(), game.getRight(), game.getTop() + game.getHeight() / 2);

		int size = Math.min(game.getWidth() / 5, game.getHeight() / 5);
		assertEquals(size, cell(c, 6).getLayoutParams().width);
		assertEquals(size, cell(c, 6).getX(), 0);
		assertEquals(size, cell(c, 6).getY(), 0);
		assertEquals(5 * size, c.findViewById(R.id.frame).getLayoutParams().height);
	}
}
