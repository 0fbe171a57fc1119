package com.dz.platform.common.base.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog components shown in one activity: hideAll() hides them (they stay open),
 * showAll() shows them again.
 */
public class DialogManager {
    private final Activity activity;

    public DialogManager(Activity activity) {
        this.activity = activity;
    }

    public List<PDialogComponent<?>> getDialogs() {
        List<PDialogComponent<?>> result = new ArrayList<>();
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
        if (content == null) {
            return result;
        }
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof PDialogComponent) {
                result.add((PDialogComponent<?>) child);
            }
        }
        return result;
    }

    public void hideAll() {
        for (PDialogComponent<?> dialog : getDialogs()) {
            dialog.setVisibility(View.GONE);
        }
    }

    public void showAll() {
        for (PDialogComponent<?> dialog : getDialogs()) {
            dialog.setVisibility(View.VISIBLE);
        }
    }

    public void restoreAll() {
        showAll();
    }

    /** Closes every dialog component of the activity. */
    public void clearAll() {
        for (PDialogComponent<?> dialog : getDialogs()) {
            dialog.dismiss();
        }
    }
}
