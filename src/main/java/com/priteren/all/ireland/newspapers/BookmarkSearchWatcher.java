/*
 * Filters the bookmark list as the user types. Each text change rebuilds filteredBookmarks from
 * the static bookmarks list with a case-insensitive substring match and installs a fresh
 * BookmarkAdapter; an empty box reloads all bookmarks from the database instead. The search button
 * icon switches between a clear image and a search image to match. The activity's queryLength,
 * filteredBookmarks and lastQuery fields hold the state between calls, and only onTextChanged does
 * any work.
 */
package com.priteren.all.ireland.newspapers;

import android.text.Editable;
import android.text.TextWatcher;

import com.priteren.all.ireland.newspapers.adapter.BookmarkAdapter;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;

class BookmarkSearchWatcher implements TextWatcher {

    final BookmarkListActivity activity;

    BookmarkSearchWatcher(final BookmarkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(final Editable text) {

    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start,
                                  final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start,
                              final int before, final int count) {
        try {
            // A box holding only spaces counts as non-empty here. Its trimmed queryLength is then
            // 0 and every bookmark name contains the empty query, so all bookmarks match.
            if (activity.searchBox.getText().length() != 0) {
                // Names shorter than the trimmed query are skipped before the contains check.
                activity.queryLength = activity.searchBox.getText()
                        .toString().trim().length();

                // Cleared on each keystroke so results never pile up across queries.
                activity.filteredBookmarks.clear();

                activity.searchButton
                        .setImageResource(R.drawable.ic_menu_close_clear_cancel);
                // The database is read only when the static list is empty; otherwise the in-memory
                // list is filtered as it stands.
                if (BookmarkListActivity.bookmarks.size() == 0) {

                    BookmarkListActivity.bookmarks = activity.dbHelper.getBookmarks();
                }

                for (int i = 0; i < BookmarkListActivity.bookmarks.size(); i++) {
                    // Example: the query "new" has queryLength 3, so a two-letter name is skipped,
                    // while "News Daily" lowercases to "news daily", contains "new" and is added.
                    if (activity.queryLength <= BookmarkListActivity.bookmarks.get(i).getName().length()) {
                        // The duplicate check uses List.contains and so the bookmark type's
                        // equals; an entry repeated in the source list is added once.
                        if (BookmarkListActivity.bookmarks.get(i).getName().toString().toLowerCase()
                                .contains(
                                        text.toString().toLowerCase().trim())
                                && !activity.filteredBookmarks
                                .contains(BookmarkListActivity.bookmarks.get(i))) {
                            activity.filteredBookmarks.add(BookmarkListActivity.bookmarks.get(i));
                        }
                    }
                }
                // A new adapter is built on each keystroke rather than updating the old one, so
                // the list view always shows the current filteredBookmarks.
                activity.bookmarkAdapter = new BookmarkAdapter(BookmarkListActivity.activity,
                        activity.filteredBookmarks, BookmarkListActivity.activity);
                activity.bookmarkList.setAdapter(activity.bookmarkAdapter);

            } else {
                // An empty box restores the full list, also after a query that matched nothing.
                if (activity.searchAdapter != null
                        && activity.searchAdapter.getCount() > 0) {
                    activity.searchAdapter.clear();
                }
                activity.searchButton
                        .setImageResource(R.drawable.ic_btn_search);
                // The full list is reloaded only if a bookmark adapter already exists. Before
                // that, clearing the box changes just the icon.
                if (activity.bookmarkAdapter != null) {
                    BookmarkListActivity.bookmarks = activity.dbHelper.getBookmarks();
                    activity.bookmarkAdapter = new BookmarkAdapter(BookmarkListActivity.activity,
                            BookmarkListActivity.bookmarks, BookmarkListActivity.activity);
                    activity.bookmarkList.setAdapter(activity.bookmarkAdapter);
                    activity.bookmarkAdapter.notifyDataSetChanged();
                    activity.bookmarkAdapter.notifyDataSetInvalidated();
                }

            }
            // Stored trimmed on both branches, after the list work, even when the box was cleared.
            activity.lastQuery = text.toString().trim();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
