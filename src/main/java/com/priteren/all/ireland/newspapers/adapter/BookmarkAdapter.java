/*
 * Shows the user's bookmarks as a list, each row with a name, a picture decoded from the item's
 * stored image bytes and a delete button. reload refills the shared bookmarks list from
 * NewsDatabase and keeps only names that contain the filter stored by setFilter, so setFilter has
 * to come before reload to take effect. getView tags each row and its delete button with its
 * NewsItem, which the click and delete listeners read back. Those listeners and RemoveBookmarkTask
 * reach into the package-visible bookmarks, context, activity and loading fields.
 */
package com.priteren.all.ireland.newspapers.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priteren.all.ireland.newspapers.R;
import com.priteren.all.ireland.newspapers.model.NewsItem;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;

import java.util.LinkedList;

/**
 * List adapter for bookmarks; getCount and getView read the bookmarks field, the list the
 * ArrayAdapter superclass holds too.
 */
public class BookmarkAdapter extends ArrayAdapter<NewsItem>{
	Context context;
	Activity activity;
	LinkedList<NewsItem> bookmarks;

	private LayoutInflater inflater;
	private TextView nameView;
	private NewsItem currentBookmark;
	private ImageView deleteButton;
	private ImageView newsImageView;
	private String filterText;
	private int filterLength;
	
	/**
	 * Decoded bitmaps keyed by the item's hashCode(), so each picture is decoded once per adapter;
	 * nothing in this class removes entries.
	 */
	private ArrayMap<Integer, Bitmap> imageCache = new ArrayMap<Integer, Bitmap>();
	/**
	 * Set true by RemoveBookmarkTask.onPreExecute and false when that task finishes;
	 * DeleteConfirmListener starts no new task while it is true.
	 */
	boolean loading = false;

	/**
	 * Both listeners are created once and shared by every row; they find the row's item from the
	 * clicked view's tag, not from a position.
	 */
	View.OnClickListener itemClickListener = new BookmarkClickListener(this);

	View.OnClickListener deleteClickListener = new BookmarkDeleteListener(this);
	
	public BookmarkAdapter(Context context, LinkedList<NewsItem> bookmarks, Activity activity)
	{
		super(context, R.layout.bookmark_single_view, bookmarks);
		this.context = context;
		this.bookmarks = bookmarks;
		this.activity = activity;
		inflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	public void reload()
	{
		try {
			NewsDatabase db=new NewsDatabase(context);
			// The list is cleared before the read, so if getBookmarks throws, the list is left
			// empty and the error is only logged.
			bookmarks.clear();
			LinkedList<NewsItem> storedBookmarks = db.getBookmarks();
			if (filterText != null) {
					// Example: setFilter(" Times ") stores "Times" with length 5; a stored name
					// "Irish Times" lower-cases to "irish times", which contains "times", so it is
					// kept, while "Echo" is dropped.
					for (int i=0;i<storedBookmarks.size();i++) {
						// Case-insensitive substring match; names shorter than the trimmed filter
						// are skipped.
						if ( filterLength <= storedBookmarks.get(i).getName().length() && storedBookmarks.get(i).getName().toLowerCase().contains(filterText.toLowerCase().trim())) {
							// Items already added, as judged by NewsItem.equals, are skipped, so a
							// duplicate in the table shows once.
							if (!bookmarks.contains(storedBookmarks.get(i)))
								bookmarks.add(storedBookmarks.get(i));
						}
					}
			} else {
				// Copied into the list passed to the constructor, so it keeps tracking what is shown.
				bookmarks.addAll(storedBookmarks);
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
	
	/**
	 * Stores the trimmed text and its length; null turns filtering off.
	 */
	public void setFilter(String filterText) {
		try {
			if (filterText != null) {
				this.filterText = filterText.trim();
				this.filterLength = this.filterText.length();
			} else {
				// filterLength keeps its old value here, but reload reads it only when filterText
				// is non-null.
				this.filterText = null;
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
	@Override
	public int getCount() {
		return bookmarks.size();
	}
	
	@Override
	public View getView(final int position, View bView, ViewGroup parent) {
		try {
			// A recycled row is reused as it is, so the picture, tags and listeners are all set
			// again below to clear what the previous item left.
			if (bView == null)  
				bView = inflater.inflate(R.layout.bookmark_single_view, null, false);
			nameView = (TextView)bView.findViewById(R.id.tvBookmarkName);
			deleteButton = (ImageView)bView.findViewById(R.id.ivDelete);
			newsImageView = (ImageView)bView.findViewById(R.id.ivNews);
			currentBookmark = bookmarks.get(position);
			Bitmap bmp;
			if (currentBookmark.getImage() != null) {
				// A cached bitmap is reused without decoding the bytes again.
				if (imageCache.containsKey(currentBookmark.hashCode())) {
					newsImageView.setImageBitmap(imageCache.get(currentBookmark.hashCode()));
				} else {
				// A null result means the bytes could not be decoded; the launcher icon is shown
				// and nothing is cached, so decoding is tried again on the next getView.
				bmp = BitmapFactory.decodeByteArray(currentBookmark.getImage() , 0, currentBookmark.getImage().length);
				if (bmp != null) {
					imageCache.put(currentBookmark.hashCode(), bmp);
					newsImageView.setImageBitmap(bmp);
				}
				else 
					newsImageView.setImageResource(R.drawable.ic_launcher);
			}
			}else {
					newsImageView.setImageResource(R.drawable.ic_launcher);
			}
			// The delete button carries the same NewsItem, so BookmarkDeleteListener locks and
			// deletes that exact item.
			deleteButton.setTag(currentBookmark);
			deleteButton.setOnClickListener(deleteClickListener);
			nameView.setText(currentBookmark.getName());
			bView.setTag(currentBookmark);
			
			bView.setBackgroundResource(R.drawable.newslistselector);
			
			bView.setOnClickListener(itemClickListener);
		}catch (Exception e) {
			ErrorLogger.log(e);
		}
	  // After an exception the row is returned only partly bound, or as null if inflating failed.
	  return bView;
	}

}
