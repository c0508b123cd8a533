/*
 * Adds nothing to Activity; both list screens here extend it.
 */
package com.priteren.all.ireland.newspapers;

import android.app.Activity;

public class BaseNewsActivity extends Activity {
}
