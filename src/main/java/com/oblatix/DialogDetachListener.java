/*
 * Forwards a dialog's window detachment to the DismissDelegate's stored listener, treating
 * detachment as a dismissal.
 */
package com.oblatix;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewTreeObserver;

/**
 * Dialog 窗口附加监听器。
 */
public final class DialogDetachListener implements ViewTreeObserver.OnWindowAttachListener {
    
    public final DismissDelegate owner;                // 所属代理
    public final Dialog dialog;                        // 对话框
    
    public DialogDetachListener(DismissDelegate owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public final void onWindowAttached() {
        // 窗口附加时无操作
    }
    
    @Override
    public final void onWindowDetached() {
        // 窗口分离时通知原始监听器
        DialogInterface.OnDismissListener original = owner.listener;
        // Does nothing if the listener was already cleared.
        if (original != null) {
            original.onDismiss(dialog);
        }
        // Clearing the delegate's listener stops later onDismiss calls on the delegate from
        // forwarding again.
        owner.listener = null;
    }
}
