/*
 * Handles a clue-row tap: the tag is the word index, and the cursor goes to that word's first cell
 * without scrolling. Tapping the clue that is already selected does nothing.
 */
package com.calvario.puzzlegameoffline;

import android.view.View;

class WordClickListener implements View.OnClickListener
{
	final Crossword crossword;

	WordClickListener(Crossword crossword)
	{
		this.crossword = crossword;
	}

	@Override
	public void onClick(View v)
	{
		if (crossword.selectedWord == Integer.parseInt(v.getTag().toString()))
			return;
		crossword.scrollOnSelect = false;
		crossword.currentCell = crossword.wordCells.get(Integer.parseInt(v.getTag().toString())).get(0);
		crossword.selectWord(Integer.parseInt(v.getTag().toString()));
	}
}
