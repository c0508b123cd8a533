package com.priteren.all.ireland.newspapers;

import com.priteren.all.ireland.newspapers.adapter.NewsListAdapter;
import com.priteren.all.ireland.newspapers.util.RateDialog;

/**
 * After the save dialog: undoes the optimistic download flags when offline, otherwise adds the
 * newspaper if the selected paper is still flagged.
 */
class ConnectionCheckRunnable implements Runnable {
    final SaveNewspaperClickListener owner;

    ConnectionCheckRunnable(SaveNewspaperClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        // Offline: reset isAddingNews and the selected paper, and mark every item as not
        // added to MyList.
        if (!RateDialog.checkConnection(owner.activity.activity)) {
            NewsListActivity.isAddingNews = false;
            NewsListAdapter.selectedNews.setAddedToMyList(false);
            for (int i = 0; i < owner.activity.cachedNews.size(); i++) {
                owner.activity.cachedNews.get(i).setAddedToMyList(false);
            }
            if (owner.activity.newsItems != null && owner.activity.newsItems.size() > 0) {
                for (int i = 0; i < owner.activity.newsItems.size(); i++) {
                    owner.activity.newsItems.get(i).setAddedToMyList(false);
                }
            }
        } else {
            // The selected paper's flag may have been cleared in the meantime, e.g. by
            // AddToMyListCancelClickListener; then nothing is added.
            if (NewsListAdapter.selectedNews.isAddedToMyList()) {
                new AddNewsTask(owner.activity, owner.activity.activity).execute();
            }
        }
    }
}
