package com.priteren.all.ireland.newspapers;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Play Store button of the update dialog: closes the dialog and opens the app's market page.
 */
class PlayStoreClickListener implements View.OnClickListener {
    final NewsListActivity activity;
    final private Dialog dialog;

    PlayStoreClickListener(NewsListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Not wrapped in a try, so a device without a market handler throws from this click.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.priteren.all.ireland.newspapers")));
    }
}
