/*
 * Finishes the main activity on any click of the dialog button it is attached to, whichever button
 * was pressed.
 */
package com.calvario.puzzlegameoffline;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final Main main;

	ExitDialogListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		main.finish();
	}
}
