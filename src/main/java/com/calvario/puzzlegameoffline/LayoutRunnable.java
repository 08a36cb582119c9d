/*
 * Lets Crossword.onCreate post buildBoard until views are measured.
 */
package com.calvario.puzzlegameoffline;

class LayoutRunnable implements Runnable
{
	final Crossword crossword;

	LayoutRunnable(Crossword crossword)
	{
		this.crossword = crossword;
	}

	@Override
	public void run()
	{
		crossword.buildBoard();
	}
}
