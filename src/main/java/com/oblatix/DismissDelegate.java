/*
 * Wraps a dismiss listener so it also fires when the dialog's window detaches. The listener field
 * is shared with DialogDetachListener, which clears it.
 */
package com.oblatix;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * 对话框关闭代理。
 * 代理对话框关闭事件。
 */
public final class DismissDelegate implements DialogInterface.OnDismissListener {
    
    public DialogInterface.OnDismissListener listener;  // 原始监听器
    
    public DismissDelegate(DialogInterface.OnDismissListener listener) {
        this.listener = listener;
    }
    
    /**
     * 附加窗口监听器。
     */
    public final void attachWindowListener(Dialog dialog) {
        // Needs the dialog's window to exist, since the detach listener is registered on its decor
        // view.
        dialog.getWindow().getDecorView().getViewTreeObserver()
        .addOnWindowAttachListener(new DialogDetachListener(this, dialog));
    }
    
    @Override
    public final void onDismiss(DialogInterface dialog) {
        DialogInterface.OnDismissListener original = listener;
        if (original != null) {
            original.onDismiss(dialog);
        }
    }
}
