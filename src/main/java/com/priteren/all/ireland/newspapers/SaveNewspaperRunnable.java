package com.priteren.all.ireland.newspapers;

/**
 * run() is empty, so posting this runnable saves nothing.
 */
class SaveNewspaperRunnable implements Runnable {

	final SaveNewspaperClickListener2 parent;

	SaveNewspaperRunnable(SaveNewspaperClickListener2 parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
	}
}
