package com.priteren.all.ireland.newspapers;

import com.priteren.all.ireland.newspapers.adapter.NewsAdapter;
import com.priteren.all.ireland.newspapers.util.RateDialog;

/**
 * Starts the add to MyList only when online and the selected entry is still flagged. When
 * offline, it clears every flag that CitywiseAddToMyListClickListener set.
 */
class CitywiseAddToMyListRunnable implements Runnable {
    /**
     * The activity is reached only through the click listener's activity field.
     */
    final CitywiseAddToMyListClickListener owner;

    CitywiseAddToMyListRunnable(CitywiseAddToMyListClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Connectivity is checked only after the dialog closed and all entries were flagged.
        if (RateDialog.checkConnection(owner.activity.activity)) {
            // CitywiseAddToMyListCancelClickListener may have cleared the flag before this ran.
            if(NewsAdapter.selectedNews.isAddedToMyList()) {
                // The activity is passed twice, as the owner and as the context.
                new AddNewsDetailTask(owner.activity, owner.activity.activity).execute(new Void[0]);
            }
        } else {
            // Resets the same fields that CitywiseAddToMyListClickListener set, keeping the lists
            // consistent with the selected entry.
            NewsAdapter.selectedNews.setAddedToMyList(false);
            CitywiseNewsListActivity.isAddingNews = false;
            // papers is used without a null test; newsItems is tested first.
            if (owner.activity.papers.size() > 0) {
                for (int k = 0; k < owner.activity.papers.size(); k++) {
                    owner.activity.papers.get(k).setAddedToMyList(false);
                }
            }
            if (owner.activity.newsItems != null && owner.activity.newsItems.size() > 0) {
                for (int k = 0; k < owner.activity.newsItems.size(); k++) {
                    owner.activity.newsItems.get(k).setAddedToMyList(false);
                }
            }
        }
    }
}
