package com.priteren.all.ireland.newspapers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;

/**
 * Shown when a screen finds no connection: Retry returns to the news list once connected, Close
 * closes this screen.
 */
public class InternetConnectionActivity extends BaseNewsActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.internet_connection);
		// Both listeners need btnretry and btnclose in this layout; if either id is missing,
		// findViewById returns null and onCreate throws.
		findViewById(R.id.btnretry).setOnClickListener(
				new ConnectionRetryClickListener(this, (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)));
		findViewById(R.id.btnclose).setOnClickListener(new FinishOnClickListener(this));
	}
}
