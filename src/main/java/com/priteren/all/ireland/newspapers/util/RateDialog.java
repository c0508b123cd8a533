/*
 * Static helpers shared across the app. They show a pushed-message dialog whose opening and
 * buttons are reported to the server by background tasks. A rate prompt is driven by a counter and
 * a rated flag kept in private shared preferences. Other helpers show a plain message dialog, run
 * a connectivity check that redirects offline users, and handle URLs, images, the keyboard and
 * screen density. The pushed-message flow keeps url, params, status and the pending flags in
 * static fields that the listeners and tasks read and overwrite, so only one message is tracked at
 * a time.
 */
package com.priteren.all.ireland.newspapers.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.priteren.all.ireland.newspapers.InternetConnectionActivity;
import com.priteren.all.ireland.newspapers.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

/**
 * An utility class with common methods and variable declarations
 */

public class RateDialog {

	/**
	 * Cached by hasRated and getCount on first use; later calls reuse it whatever context they
	 * pass.
	 */
	private static SharedPreferences prefs;
	private static int screenWidth;
	/**
	 * Not set in this class; the report tasks pass it to NewsApi from their background thread.
	 */
	public static Context appContext;
	public static String status;
	/**
	 * Shared with the button listeners and report tasks; each showPushMessageDialog call replaces it.
	 */
	public static android.support.v4.util.ArrayMap<String, String> params;
	public static String url;
	/**
	 * Set to true here whether or not a connection exists, and cleared by ReportOpenedTask's
	 * constructor, so it stays true after a show only when the "opened" report was not started.
	 */
	public static boolean pendingSend = false;

	/**
	 * Set when an "ok" or "open url" report could not start for lack of a connection; cleared
	 * whenever a ReportStatusTask is created.
	 */
	public static boolean pendingSendFailed = false;
	
	public static void showToast(final Activity activity, String message, int duration) {
		
		try {
			Toast toast = Toast.makeText(activity, message, duration);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {

		}
		
	}
	
	/**
	 * Replaces the shared message state and shows a dialog with Okay and, if a url is given, View.
	 * It then starts the "opened" report for msg_id when online.
	 */
	public static void showPushMessageDialog(final Activity activity, String message, String urlToLoad, String msg_id) {
		try {
			
			status = "opened";
			params = new android.support.v4.util.ArrayMap<String, String>(3);
			
			url = urlToLoad;
			params.put("msg_id", msg_id);
				
			final Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.rate_application);
			((TextView) dialog.findViewById(R.id.tvaboutapp)).setText(message);
			   
			// Back cannot close the dialog, so it closes only through its buttons, whose listeners
			// report the choice.
			dialog.setCancelable(false);
			
			final Button btnOkay = (Button) dialog.findViewById(R.id.btnyes);
			final Button btnOtherUrl = (Button) dialog.findViewById(R.id.btndolater);
			btnOkay.setText("Okay");
			btnOtherUrl.setText("View");
			// The url is trimmed before the check, so "   " hides the View button just as null
			// does.
			if(url == null || url.trim().equals("")) {
				btnOtherUrl.setVisibility(View.GONE);
			} else {
				btnOtherUrl.setVisibility(View.VISIBLE);
			}
			
			btnOtherUrl.setOnClickListener(new OpenUrlListener(activity,dialog));
			btnOkay.setOnClickListener(new OkListener(activity, dialog));
			
			dialog.show();
			// When offline, checkConnection has already started the connection screen and finished
			// the activity; pendingSend stays true to mark the unsent report.
			if(checkConnection(activity)) {
				pendingSend = true;
				new ReportOpenedTask().execute(params);
			} else {
				pendingSend = true;
			}
				
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
	
	public static void saveCount(Context context, int count) {
		try {
			SharedPreferences.Editor editor = context.getSharedPreferences("ausnewsprefs",  Context.MODE_PRIVATE).edit();
			editor.putInt("COUNT", count);
			editor.commit();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
	
	public static void saveRated(Context context, Boolean isRated) {
		try {
			SharedPreferences.Editor editor = context.getSharedPreferences("ausnewsprefs", Context.MODE_PRIVATE).edit();
			editor.putBoolean("RATE_APP", isRated);
			editor.commit();
		} catch(Exception e) {
			ErrorLogger.log(e);
		}
	}
	/**
	 * Uses the same layout as the rate prompt, with the second button hidden and Okay only closing
	 * the dialog.
	 */
	public static void showSimpleDialog (final Context context, String message) {
		try {
			
			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.rate_application);
			((TextView) dialog.findViewById(R.id.tvaboutapp)).setText(message);
			   
			final Button btnOkay = (Button) dialog.findViewById(R.id.btnyes);
			final Button btnOtherUrl = (Button) dialog.findViewById(R.id.btndolater);
			btnOkay.setText("Okay");
			btnOtherUrl.setVisibility(View.GONE);
			btnOkay.setOnClickListener(new DialogCloser(dialog));
			dialog.show();
			
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
	
    /**
     * Returns true only for an active network that is both available and connected. Otherwise it
     * starts InternetConnectionActivity with the caller's class name as "Name" and finishes the
     * caller. An exception returns false without the redirect.
     */
    public static boolean checkConnection(Activity activity) {
    	boolean isConnected;
    	try {
    		final ConnectivityManager conMgr =  (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        	if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
        		isConnected = true;
        	} else {
        		final Intent intent = new Intent(activity, InternetConnectionActivity.class);
    			intent.putExtra("Name",activity.getClass().getName());
    			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			activity.startActivity(intent);
    			activity.finish();
        		isConnected = false;
        	} 
    	} catch (Exception e) {
        	ErrorLogger.log(e);
        	isConnected = false;		
    	}
    	return isConnected;
    }
	
	/**
	 * Returns false when RATE_APP has never been stored, so a fresh install counts as not rated and
	 * the prompt can come.
	 */
	public static boolean hasRated(Context context) {
		// Both branches open the same preferences file; the second one re-fetches it only when
		// RATE_APP is absent.
		if(prefs == null) {
			prefs = context.getSharedPreferences("ausnewsprefs", Context.MODE_PRIVATE);
		}
		if(!prefs.contains("RATE_APP")) {
			prefs = context.getSharedPreferences("ausnewsprefs", Context.MODE_PRIVATE);
		} 
		return prefs.getBoolean("RATE_APP", false);
	}
	
	public static boolean isValidUrl(String urlToCheck) {
		
		boolean isValid = false;
		
		try {
			// Patterns.WEB_URL also matches addresses without a scheme; a null argument throws, is
			// logged, and gives false.
			isValid = Patterns.WEB_URL.matcher(urlToCheck).matches();
		} catch(Exception e) {
			ErrorLogger.log(e);
		}
		return isValid;
	}
	
	public static int getCount(Context context) {
		if(prefs == null) {
			prefs = context.getSharedPreferences("ausnewsprefs", Context.MODE_PRIVATE);
		}
		if(!prefs.contains("COUNT")) {
			prefs = context.getSharedPreferences("ausnewsprefs", Context.MODE_PRIVATE);
		} 
		return prefs.getInt("COUNT", 0);
	}
	
	/**
	 * Form-encodes the string as UTF-8, so a space becomes "+"; a failure, including null input,
	 * returns null.
	 */
	public static String urlEncode(String urlToEncode) {
		String encodedUrl = null;
		try {
			encodedUrl = URLEncoder.encode(urlToEncode, "UTF-8");
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return encodedUrl;
	}
	
	public static void hideKeyboard(Activity activity) {
		final InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null){    
        	if(activity.getCurrentFocus() != null) {
            	imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        	}
        }
	}

	/**
	 * Joins the pixel width and a fixed number chosen by density with "/": a 720-pixel-wide xhdpi
	 * screen gives "720/90", while ldpi, mdpi and hdpi give ".../50". Any other density leaves the
	 * result null.
	 */
	public static String getScreenInfo(Activity activity) {
		String scrInfo = null;
		
		try {
			final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();

			//Calculating screen width
			screenWidth = metrics.widthPixels;

			
			switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_HIGH:
				
				scrInfo = screenWidth+"/"+"50";
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				scrInfo = screenWidth+"/"+"50";
				
				break;
			case DisplayMetrics.DENSITY_XHIGH: 

				scrInfo = screenWidth+"/"+"90";
				
				break;			
			case DisplayMetrics.DENSITY_XXHIGH:
			
				scrInfo = screenWidth+"/"+"90";
				
				break;
			case DisplayMetrics.DENSITY_LOW:
				scrInfo = screenWidth+"/"+"50";
				
				break;
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}

		return scrInfo;
	}
	
	/**
	 * Turns "+" into a space and decodes %XX escapes as UTF-8; malformed or null input is logged
	 * and returns null.
	 */
	public static String urlDecode(String encodedUrl) {
		String decodedUrl = null;
		try {
			decodedUrl = URLDecoder.decode(encodedUrl, "UTF-8");
		} catch(Exception e) {
			ErrorLogger.log(e);
		}
		return decodedUrl;
	}
	
	/**
	 * While the app is unrated, each call raises the count until the stored value exceeds 50; from
	 * then on every call shows the prompt. For example, a stored 50 becomes 51, and the next call
	 * sees 51 and shows the prompt. The count only goes back to 1 through the Later button or the
	 * dismiss handler.
	 */
	public static void checkRatePrompt(Context context) {
		try {
			if(!hasRated(context)) {
				int count = getCount(context);
				if(count <= 50) {
					count = count + 1;
					saveCount(context, count);
				} else {
					showRatePrompt(context);
				}
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
	
	/**
	 * Above Froyo, this first permits all StrictMode checks on the calling thread, so the download
	 * also runs on the main thread. The url is percent-decoded before use, and a Drawable that
	 * cannot be decoded comes back null.
	 */
	public static Drawable loadDrawable(String imgUrl) throws IOException {
		Drawable drawable;
		try {
			if(Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.FROYO) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
		
			imgUrl = URLDecoder.decode(imgUrl, "utf-8");
			URL url = new URL(imgUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(false);
			conn.connect();
			drawable = Drawable.createFromStream(conn.getInputStream(), null);
			conn.disconnect();
		} catch (Exception e) {
			ErrorLogger.log(e);
			imgUrl = URLDecoder.decode(imgUrl, "utf-8");
			URL url = new URL(imgUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(false);
			conn.connect();
			drawable = Drawable.createFromStream(conn.getInputStream(), null);
		}
		return drawable;
	}
	
	/**
	 * The buttons save the user's choice, and the dismiss handler then records the rated flag or
	 * resets the count.
	 */
	public static void showRatePrompt(Context context) {
		Dialog dialog;
		try {
			dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.rate_application);
			((TextView) dialog.findViewById(R.id.tvaboutapp)).setText("You seem to be enjoying Irish Newspapers as much as we enjoyed developing it.\n"+
					"Thank you.\n\n" +
					"Would you mind helping us bring new features to Irish Newspapers by taking some time to add a positive rating in the Android Market ?");
			
			Button btnRate = (Button) dialog.findViewById(R.id.btnyes);
			Button btnLater = (Button) dialog.findViewById(R.id.btndolater);
			
			btnLater.setOnClickListener(new LaterListener(context,dialog));
			btnRate.setOnClickListener(new RateListener(context,dialog));
			dialog.setOnDismissListener(new DismissHandler(context));
			dialog.show();
			
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		
	}
	
	/**
	 * True only when a task is listed and its top activity belongs to another package; an empty
	 * list gives false.
	 */
	public static boolean isOtherAppOnTop(Context context) {
		final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List< ActivityManager.RunningTaskInfo > runningTasks = activityManager.getRunningTasks(1);
		return !runningTasks.isEmpty() && !runningTasks.get(0).topActivity.getPackageName().equals(context.getPackageName());
	}
}
