package com.dz.platform.common.router;

import android.app.Activity;

import com.dz.foundation.base.utils.LocalActivityMgr;
import com.dz.foundation.router.RouteEntry;
import com.dz.foundation.router.RouteIntent;
import com.dz.foundation.router.Router;
import com.dz.platform.common.base.ui.dialog.PDialogComponent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A route to a dialog component: start() shows the registered PDialogComponent over the top
 * activity and tells the callbacks set on this intent when it is created, shown and dismissed.
 */
public class DialogRouteIntent extends RouteIntent {

    static {
        Router.getInstance().setRouteHandler(DialogRouteIntent::handleRoute);
    }

    private final List<Function1<? super PDialogComponent<?>, Unit>> createdCallbacks = new ArrayList<>();
    private final List<Function1<? super PDialogComponent<?>, Unit>> showCallbacks = new ArrayList<>();
    private final List<Function0<Unit>> dismissCallbacks = new ArrayList<>();
    private final List<Function0<Unit>> cancelCallbacks = new ArrayList<>();

    /** Opens an activity target as the Router would, and shows a dialog target. */
    static void handleRoute(Class<Object> targetClass, RouteIntent intent) {
        if (Activity.class.isAssignableFrom(targetClass)) {
            Router.getInstance().startTargetActivity(intent, RouteEntry.create(targetClass, intent.getClass()));
            return;
        }
        if (!PDialogComponent.class.isAssignableFrom(targetClass)) {
            return;
        }
        Activity top = LocalActivityMgr.INSTANCE.getTopActivity();
        if (top == null) {
            return;
        }
        try {
            PDialogComponent<?> dialog = (PDialogComponent<?>) targetClass
                    .getConstructor(android.content.Context.class).newInstance(top);
            if (intent instanceof DialogRouteIntent) {
                ((DialogRouteIntent) intent).attach(dialog);
            }
            dialog.doInitByIntent(intent);
            dialog.show();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create dialog " + targetClass.getName(), e);
        }
    }

    private void attach(PDialogComponent<?> dialog) {
        for (Function1<? super PDialogComponent<?>, Unit> callback : createdCallbacks) {
            callback.invoke(dialog);
        }
        dialog.setOnShowListener(() -> onShow(dialog));
        dialog.setOnDismissListener(this::onDismiss);
    }

    public void addCreatedCallback(Function1<? super PDialogComponent<?>, Unit> callback) {
        createdCallbacks.add(callback);
    }

    public void addShowCallback(Function1<? super PDialogComponent<?>, Unit> callback) {
        showCallbacks.add(callback);
    }

    public void addDismissCallback(Function0<Unit> callback) {
        dismissCallbacks.add(callback);
    }

    public void addCancelCallback(Function0<Unit> callback) {
        cancelCallbacks.add(callback);
    }

    /** Tells the cancel callbacks that the user cancelled the dialog. */
    public void notifyCancel() {
        for (Function0<Unit> callback : new ArrayList<>(cancelCallbacks)) {
            callback.invoke();
        }
    }

    /** Tells the show callbacks that dialog is on screen. */
    public void onShow(PDialogComponent<?> dialog) {
        for (Function1<? super PDialogComponent<?>, Unit> callback : new ArrayList<>(showCallbacks)) {
            callback.invoke(dialog);
        }
    }

    /** Tells the dismiss callbacks that the dialog has closed. */
    public void onDismiss() {
        for (Function0<Unit> callback : new ArrayList<>(dismissCallbacks)) {
            callback.invoke();
        }
    }
}
