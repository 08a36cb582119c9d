/*
 * Re-applies immersive fullscreen on every system UI visibility change, hiding bars that the
 * system revealed.
 */
package com.calvario.puzzlegameoffline;

import android.view.View;

class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener
{
	final Crossword crossword;

	UiVisibilityListener(Crossword crossword)
	{
		this.crossword = crossword;
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility)
	{
		crossword.hideSystemUi();
	}
}
