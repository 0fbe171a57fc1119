/*
 * Dialog key listener that consumes back-key events (key code 4) with no repeat, and lets repeated
 * ones through.
 */
package com.oblatix;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return i == 4 && keyEvent.getRepeatCount() == 0;
    }
}
