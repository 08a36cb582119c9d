/*
 * On a dialog click, stores "rate" as true in preferences, opens this app's store listing through
 * a market: URI, then finishes the main activity.
 */
package com.calvario.puzzlegameoffline;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateDialogListener implements DialogInterface.OnClickListener {
	final Main main;

	RateDialogListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		main.prefs.edit().putBoolean("rate", true).commit();
		main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + main.getPackageName())));
		main.finish();
	}
}
