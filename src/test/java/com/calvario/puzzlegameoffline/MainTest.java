/*
 * Starts the Main activity, the puzzle menu, and checks its ViewPager of twenty-puzzle pages, the
 * cells' layout and progress display, and the back-press rating dialog. State lives in the shared
 * "crosswords" preferences under page, last, rate and per-puzzle word counts, seeded before start
 * or read after an action. A cell is found by its puzzle number as its tag.
 */
package com.calvario.puzzlegameoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest
{
	final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("crosswords", 0);
	ActivityController<Main> controller;

	Main start()
	{
		// setup() runs create, start and resume; idling then runs the posted page building before
		// any check.
		controller = Robolectric.buildActivity(Main.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	static TextView text(View cell, int id)
	{
		return (TextView)cell.findViewById(id);
	}

	@Test
	public void startAddsPagerOnSavedPage()
	{
		prefs.edit().putInt("page", 2).commit();
		Main main = start();

		ViewPager pager = (ViewPager)((ViewGroup)main.findViewById(R.id.root)).getChildAt(0);
		assertSame(main.pager, pager);
		assertEquals(2, pager.getCurrentItem());
		// The page on screen starts at puzzle 41.
		View first = pager.findViewWithTag(41);
		// Page 2, counted from 0, begins at 2 * 20 + 1 = 41; its page's left edge equals the
		// pager's scroll, so that page is on screen.
		assertEquals(pager.getScrollX(), ((View)first.getParent()).getLeft());
		assertEquals("41", text(first, R.id.txt_title).getText().toString());

		// System bars are hidden again whenever they show.
		View decor = main.getWindow().getDecorView();
		int hidden = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		// The mask is needed because other visibility bits may be set as well.
		assertEquals(hidden, decor.getSystemUiVisibility() & hidden);
		decor.setSystemUiVisibility(0);
		// Dispatching the change as the system would reaches the root's listener, which sets the
		// flags again.
		main.findViewById(R.id.root).dispatchSystemUiVisibilityChanged(0);
		assertEquals(hidden, decor.getSystemUiVisibility() & hidden);
	}

	@Test
	public void pagesHoldTwentyNumberedCellsInACheckerboardAndSwipingSavesThePage()
	{
		Main main = start();
		assertEquals(5, main.adapter.getCount());
		ViewGroup page = (ViewGroup)main.pager.findViewWithTag(1).getParent();
		assertEquals(20, page.getChildCount());
		// Column width and row height round up, so four columns and five rows cover the root; a
		// width of 1081 gives 271.
		int w = (int)Math.ceil(main.findViewById(R.id.root).getWidth() / 4.0F);
		int h = (int)Math.ceil(main.findViewById(R.id.root).getHeight() / 5.0F);
		for (int i = 0; i < 20; i++)
		{
			View cell = page.getChildAt(i);
			assertEquals(String.valueOf(i + 1), text(cell, R.id.txt_title).getText().toString());
			assertEquals((i % 4) * w, cell.getX(), 0);
			assertEquals((i / 4) * h, cell.getY(), 0);
			// Cell i sits at column i % 4, row i / 4, and backgrounds alternate like a
			// checkerboard: cell 5 has 1 + 1 = 2, which is even, so row1.
			int stripe = (i % 4 + i / 4) % 2 == 0 ? R.drawable.row1 : R.drawable.row2;
			assertEquals(stripe, shadowOf(cell.getBackground()).getCreatedFromResId());
		}
		// Title size is 24 passed through scaleToScreen, so it follows the screen.
		assertEquals(main.scaleToScreen(24), text(page.getChildAt(0), R.id.txt_title).getTextSize(), 0.01);

		main.pager.setCurrentItem(3);
		assertEquals(3, prefs.getInt("page", 0));
	}

	@Test
	public void cellsShowProgressAndAreRebuiltOnResume()
	{
		// Puzzle 3 is part done, 4 is solved, 5 is the last opened and 6 is untouched.
		prefs.edit().putInt("words_completed3", 2).putInt("words_all3", 6).putInt("words_completed4", 4).putInt("words_all4", 4)
				.putInt("last", 5).commit();
		Main main = start();

		View started = main.pager.findViewWithTag(3);
		assertEquals(View.VISIBLE, text(started, R.id.txt_completed).getVisibility());
		assertEquals("2 / 6", text(started, R.id.txt_completed).getText().toString());
		View solved = main.pager.findViewWithTag(4);
		assertEquals(View.INVISIBLE, text(solved, R.id.txt_completed).getVisibility());
		// A solved puzzle hides its count and colours its title with button_bg.
		assertEquals(main.getResources().getColor(R.color.button_bg), text(solved, R.id.txt_title).getCurrentTextColor());
		assertEquals(main.getResources().getColor(R.color.select_bg), ((ColorDrawable)main.pager.findViewWithTag(5).getBackground()).getColor());
		assertEquals(View.INVISIBLE, text(main.pager.findViewWithTag(6), R.id.txt_completed).getVisibility());

		prefs.edit().putInt("words_completed6", 1).putInt("words_all6", 2).commit();
		// Cells are rebuilt on resume, so counts stored while paused appear.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1 / 2", text(main.pager.findViewWithTag(6), R.id.txt_completed).getText().toString());
	}

	@Test
	public void tappingACellSavesItAndOpensThePuzzle()
	{
		Main main = start();
		// A click stores the number as last and starts Crossword with the number as a string id
		// extra.
		main.pager.findViewWithTag(7).performClick();

		assertEquals(7, prefs.getInt("last", 0));
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(Crossword.class.getName(), started.getComponent().getClassName());
		assertEquals("7", started.getStringExtra("id"));
	}

	AlertDialog back(Main main)
	{
		main.onBackPressed();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void click(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backAsksForARatingUntilRated()
	{
		Main main = start();
		AlertDialog dialog = back(main);
		assertTrue(dialog.isShowing());
		// Neither back nor an outside touch can dismiss it, so one of its buttons must be pressed.
		assertFalse(shadowOf(dialog).isCancelable());
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(main.isFinishing());
		// Declining finishes without storing rate, so the next back asks again.
		assertFalse(prefs.contains("rate"));

		main = start();
		click(back(main), DialogInterface.BUTTON_POSITIVE);
		assertTrue(prefs.getBoolean("rate", false));
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.calvario.puzzlegameoffline", market.getDataString());
		assertTrue(main.isFinishing());

		main = start();
		// Clearing recorded dialogs first lets a null latest prove that, once rated, back finishes
		// without asking.
		ShadowAlertDialog.reset();
		main.onBackPressed();
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(main.isFinishing());
	}
}
