package com.elravo.sdk.dg;

import android.app.Activity;

/**
 * The SDK's own debug page host: its content view already sits below the status bar, so floating
 * panels go into android.R.id.content.
 */
public class NoahAdnActivity extends Activity {
}
