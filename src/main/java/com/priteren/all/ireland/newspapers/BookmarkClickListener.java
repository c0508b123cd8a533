/*
 * Click handler for BookmarkListActivity. The home button toggles the navigation drawer by the
 * drawerOpen flag. The ad image opens adUrl in a viewer and, when online, reports the click
 * through BookmarkAdClickTask with advertId. Other view ids do nothing, and any exception is
 * printed rather than propagated.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.priteren.all.ireland.newspapers.util.RateDialog;

class BookmarkClickListener implements View.OnClickListener {
    final BookmarkListActivity activity;

    BookmarkClickListener(BookmarkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.btnhome) {
                RateDialog.hideKeyboard(BookmarkListActivity.activity);
                // drawerOpen picks whether to call closeDrawers() or openDrawer(START).
                if (activity.drawerOpen) {
                    activity.drawerLayout.closeDrawers();
                } else {
                    activity.drawerLayout.openDrawer(Gravity.START);
                }
            } else if (view.getId() == R.id.ivadview) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(activity.adUrl));
                BookmarkListActivity.activity.startActivity(intent);

                // The ad link opens whatever the connection state; only the click report needs a
                // connection.
                if (RateDialog.checkConnection(BookmarkListActivity.activity)) {
                    new BookmarkAdClickTask(activity).execute(new String[]{activity.advertId});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
