/*
 * Handles a tap on a board cell, whose tag lists the words through that cell and ends with the
 * cell's own index.
 */
package com.calvario.puzzlegameoffline;

import android.view.View;

class CellClickListener implements View.OnClickListener
{
	final Crossword crossword;

	CellClickListener(Crossword crossword)
	{
		this.crossword = crossword;
	}

	@Override
	public void onClick(View v)
	{
		crossword.scrollOnSelect = true;
		String[] s = v.getTag().toString().split(",");
		crossword.currentCell = Integer.parseInt(s[s.length - 1]);
		// Tag "3,7,12" means cell 12 crosses words 3 and 7. While word 3 is selected, tapping
		// switches to word 7, so repeated taps toggle between the two.
		if (s.length > 2)
		{
			if (crossword.selectedWord == Integer.valueOf(s[0]))
				crossword.selectWord(Integer.valueOf(s[1]));
			else
				crossword.selectWord(Integer.valueOf(s[0]));
		}
		else
			crossword.selectWord(Integer.valueOf(s[0]));
	}
}
