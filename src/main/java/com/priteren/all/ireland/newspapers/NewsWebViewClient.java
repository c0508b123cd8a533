/*
 * Drives the web view screen's progress bar and bookmark button from WebView page events and keeps
 * the activity's record of the current page. onPageStarted shows the bar and hides the button.
 * onPageFinished and shouldOverrideUrlLoading copy the title into savedAliasText and displayName
 * and the url into savedLocationText and newsUrl, then decide on the button from followUsValue.
 * Load errors open a one-button dialog stored in activity.errorDialog, and certificate errors
 * cancel the load.
 */
package com.priteren.all.ireland.newspapers;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.priteren.all.ireland.newspapers.util.ErrorLogger;

public class NewsWebViewClient extends WebViewClient{
	
	final NewsWebViewActivity activity;
	
	public NewsWebViewClient(NewsWebViewActivity activity){
		 this.activity = activity;	
	}
	
	@Override
	public void onFormResubmission(WebView view, Message dontResend,
			Message resend) {
		super.onFormResubmission(view, dontResend, resend);
	}
	
	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		try{
			super.onPageFinished(view, url);
			
			activity.savedAliasText = view.getTitle();
			activity.displayName = activity.savedAliasText;
			activity.savedLocationText = url;
			activity.newsUrl = url;
			activity.progressBar.setVisibility(View.INVISIBLE);
			
			// Three cases: "Gcm url link" hides the button and sets the fixed title; a null or
			// empty value shows the button; any other value leaves it INVISIBLE as onPageStarted
			// set it.
			if(activity.followUsValue != null && !activity.followUsValue.equals("")){
				
				if(activity.followUsValue.equals("Gcm url link")){
					activity.bookmarkButton.setVisibility(View.GONE);
					activity.titleView.setText("Irish Newspapers");
				}
					
			}else{
				activity.bookmarkButton.setVisibility(View.VISIBLE);
			}
			
		}catch(Exception e){
			ErrorLogger.log(e);
		}
		
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.progressBar.setVisibility(View.VISIBLE);
		// INVISIBLE keeps the button's space in the layout while the page loads; onPageFinished
		// decides whether it comes back.
		activity.bookmarkButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// The error text from WebView is shown in the activity's errorDialog, reusing the
		// rate_application layout with only one "Okay" button. The dialog is new each time, as
		// requestWindowFeature throws once a window has its content.
		try{
			activity.errorDialog = new Dialog(activity);
			activity.errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	activity.errorDialog.setContentView(R.layout.rate_application);    
	   	
	    	TextView messageText = (TextView) activity.errorDialog.findViewById(R.id.tvaboutapp);
	    	
	    	messageText.setText(description);
	    	
	    	Button yesButton = (Button) activity.errorDialog.findViewById(R.id.btnyes);
	    	Button laterButton = (Button) activity.errorDialog.findViewById(R.id.btndolater);
	    	
	    	yesButton.setText("Okay");
	    	laterButton.setVisibility(View.GONE);
	    	
	    	// The listener dismisses whatever dialog activity.errorDialog holds when clicked,
	    	// which is the one created by the latest error.
	    	yesButton.setOnClickListener(new WebViewDismissListener(this));

	    	activity.errorDialog.show();	
		}catch(Exception e){
			ErrorLogger.log(e);
		}
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		try{
			// A page whose certificate fails the checks is not loaded: the load is cancelled.
			handler.cancel();
	    }catch(Exception e){
			ErrorLogger.log(e);
		}
	}
	
	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		return super.shouldOverrideKeyEvent(view, event);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url){
		try{
			// The link loads in this same view, and returning true stops WebView from handling the
			// url itself.
			view.loadUrl(url);
			// getTitle here still reads the page being left, as loadUrl only starts the load;
			// onPageFinished later overwrites these fields with the new page's title.
			activity.savedAliasText = view.getTitle();
			activity.displayName = activity.savedAliasText;
			activity.savedLocationText = url;
			activity.newsUrl = url;
			activity.progressBar.setVisibility(View.INVISIBLE);
			if(activity.followUsValue != null && !activity.followUsValue.equals("")){
				
				if(activity.followUsValue.equals("Gcm url link")){
					activity.bookmarkButton.setVisibility(View.GONE);
					activity.titleView.setText("Irish Newspapers");
				}
					
			}else{
				activity.bookmarkButton.setVisibility(View.VISIBLE);
			}
		}catch(Exception e){
			ErrorLogger.log(e);
		}
		return true;
	}
}
