/*
 * Runnable that UserNewsSaveNewspaperClickListener posts to the UI thread after a valid entry; it
 * holds that listener.
 */
package com.priteren.all.ireland.newspapers;

class SaveNewspaperRunnable implements Runnable {

	final UserNewsSaveNewspaperClickListener parent;

	SaveNewspaperRunnable(UserNewsSaveNewspaperClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
	}
}
