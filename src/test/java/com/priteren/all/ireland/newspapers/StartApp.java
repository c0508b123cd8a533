package com.priteren.all.ireland.newspapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.concurrent.ThreadPoolExecutor;

import newsserver.NewsServer;

import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app in Robolectric as Android would start it, with the news server stand-in on this
 * machine: the launcher activity named in the manifest, then each activity a finishing screen starts. It prints what every screen shows and
 * saves a PNG of it under target/. It checks nothing; run it with mvn -B test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity activity = launch();
		show(activity);
		Intent next;
		// Stops at the first screen that stays open, or one that finishes without starting
		// another.
		while ((next = handOver(activity)) != null) {
			activity = open(next);
			show(activity);
		}
	}

	/** Starts the activity the manifest names as launcher. */
	static Activity launch() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The first match is taken; get(0) throws if the manifest names no launcher.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		return open(main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
	}

	/**
	 * Creates, starts and resumes the activity an intent names, then lets its work finish. The
	 * device it runs on reaches the news server stand-in and has an Android id, which NewsApi reads
	 * from Settings.System: Android hands that key on to Settings.Secure, Robolectric does not.
	 */
	static Activity open(Intent intent) throws Exception {
		NewsServer.ensureStarted();
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// Only set when unset, so an id chosen by a test's device() stays in force.
		if (Settings.System.getString(resolver, "android_id") == null) {
			Settings.System.putString(resolver, "android_id", "4e65777352656164");
		}
		// setup() creates, starts, resumes and shows the activity.
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup().get();
		settle();
		return activity;
	}

	/** Waits (up to 10 s) for the activity to finish; returns the activity it started then, if any. */
	static Intent handOver(Activity activity) throws Exception {
		// Each settle sleeps at least 300 ms, so 30 rounds give the screen about 9 s or more.
		for (int i = 0; i < 30 && !activity.isFinishing(); i++) {
			settle();
		}
		// If it is still running after the wait, the result is null, as if it had started nothing.
		return activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
	}

	/** For tests: scrolls the screen's list to its last row as a user does, then lets paging finish. */
	static ListView scrollToEnd(Activity activity) throws Exception {
		ListView list = scrollToEndInBackground(activity);
		settle();
		return list;
	}

	/** For tests: scrolls as scrollToEnd does, but only the background work of paging runs. */
	static ListView scrollToEndInBackground(Activity activity) throws Exception {
		ListView list = (ListView) activity.findViewById(R.id.news_lisview);
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// The listener is called by hand with the idle state, as at the end of a user's scroll.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Posts to the main thread stay queued, so callers see the state before the results are
		// applied.
		settle(false);
		return list;
	}

	/** For tests: the message of the dialog shown last. */
	static String dialogText() {
		// Assumes the latest dialog uses the layout with tvaboutapp; any other dialog throws here.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvaboutapp)).getText().toString();
	}

	/** Runs the main looper until no AsyncTask is running or queued. */
	static void settle() throws InterruptedException {
		settle(true);
	}

	/** Waits until no AsyncTask is running or queued; the main looper runs meanwhile only if asked. */
	private static void settle(boolean mainLooper) throws InterruptedException {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Three quiet checks in a row are needed; a busy check resets the count, since -1 becomes
		// 0 at the loop step.
		for (int quiet = 0; quiet < 3; quiet++) {
			Thread.sleep(100);
			if (mainLooper) {
				shadowOf(Looper.getMainLooper()).idle();
			}
			// These counts are snapshots; a task queued from a finished one shows on a later pass.
			if (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) {
				quiet = -1;
			}
		}
	}

	private static void show(Activity activity) throws Exception {
		View screen = activity.getWindow().getDecorView();
		TextView title = (TextView) screen.findViewById(R.id.tvappname);
		System.out.println("== " + activity.getClass().getSimpleName() + (title != null ? ": " + title.getText() : ""));
		printLists(screen);
		// The window must already be laid out; a zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// target/ must exist, as it does under Maven, or the stream cannot be opened.
		File file = new File("target", activity.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   saved " + file);
	}

	private static void printLists(View view) {
		// Hidden lists and lists with no adapter are searched for nested lists instead of being
		// printed.
		if (view instanceof ListView && view.isShown() && ((ListView) view).getAdapter() != null) {
			ListView list = (ListView) view;
			Adapter adapter = list.getAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				System.out.println("   " + texts(adapter.getView(i, null, list)));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printLists(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder texts = new StringBuilder();
		// Texts are joined with no separator.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts.toString();
	}

	/** For tests: records the requests the news server stand-in logs, as "path {form fields}". */
	static class ServerLog extends ExternalResource {
		/**
		 * The logger is static and outlives the test, so the handler is removed in after().
		 */
		private static final Logger LOG = Logger.getLogger("newsserver");
		/**
		 * Server threads publish while the test reads, hence a copy-on-write list.
		 */
		final List<String> requests = new CopyOnWriteArrayList<>();
		private final Handler recorder = new Handler() {
			@Override
			public void publish(LogRecord record) {
				requests.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		};

		@Override
		protected void before() {
			// Lets FINE records reach the handler.
			LOG.setLevel(Level.FINE);
			LOG.addHandler(recorder);
		}

		@Override
		protected void after() {
			LOG.removeHandler(recorder);
		}
	}
}
