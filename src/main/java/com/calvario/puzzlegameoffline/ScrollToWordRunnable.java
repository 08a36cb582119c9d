/*
 * Centres the selected clue row in the scroll view at row top + (row height − view height) / 2; a
 * row at y=400, 60 tall, in a 300-pixel view scrolls to 280.
 */
package com.calvario.puzzlegameoffline;

import android.view.ViewGroup;
import android.widget.ScrollView;

class ScrollToWordRunnable implements Runnable
{
	final Crossword crossword;

	ScrollToWordRunnable(Crossword crossword)
	{
		this.crossword = crossword;
	}

	@Override
	public void run()
	{
		((ScrollView)crossword.findViewById(R.id.scroll))
				.scrollTo(0, (int)(((ViewGroup)crossword.findViewById(R.id.list)).getChildAt(crossword.selectedWord).getY() +
						(((ViewGroup)crossword.findViewById(R.id.list)).getChildAt(crossword.selectedWord).getHeight() - crossword
								.findViewById(R.id.scroll).getHeight()) / 2f));
	}
}
