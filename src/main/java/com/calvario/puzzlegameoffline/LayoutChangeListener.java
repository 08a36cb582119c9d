/*
 * Hands every layout change of the view it listens to on to the crossword's resizeBoard, passing
 * along none of the reported bounds.
 */
package com.calvario.puzzlegameoffline;

import android.view.View;

/**
 * Registered by buildBoard; resizeBoard itself skips layouts that keep the game height.
 */
class LayoutChangeListener implements View.OnLayoutChangeListener
{
	final Crossword crossword;

	LayoutChangeListener(Crossword crossword)
	{
		this.crossword = crossword;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
	{
		crossword.resizeBoard();
	}
}
