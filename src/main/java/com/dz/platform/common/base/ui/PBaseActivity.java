package com.dz.platform.common.base.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dz.foundation.router.RouteIntent;
import com.dz.foundation.router.Router;
import com.dz.platform.common.base.ui.dialog.DialogManager;
import com.dz.platform.common.base.ui.dialog.PDialogComponent;

import java.util.List;

/**
 * Base of the app's activities: reads the RouteIntent it was started with, then runs initParams,
 * initBaseView, loadView, initData, initView and initListener in that order (pages fill in initData what initView reads). Back first closes
 * the top cancelable dialog component.
 */
public abstract class PBaseActivity extends AppCompatActivity implements UI {

    private final String uiId = getClass().getName() + "@" + System.identityHashCode(this);
    private RouteIntent routeIntent;
    private DialogManager dialogManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routeIntent = Router.getInstance().extractRouteIntent(getIntent());
        dialogManager = new DialogManager(this);
        initParams();
        initBaseView();
        loadView();
        initData();
        initView();
        initListener();
    }

    public RouteIntent getRouteIntent() {
        return routeIntent;
    }

    public DialogManager getDialogManager() {
        return dialogManager;
    }

    public void initParams() {
    }

    public void initBaseView() {
    }

    public void loadView() {
    }

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    @Override
    public void onBackPressed() {
        List<PDialogComponent<?>> dialogs = dialogManager.getDialogs();
        if (!dialogs.isEmpty() && dialogs.get(dialogs.size() - 1).onBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public String getUiId() {
        return uiId;
    }

    @Override
    public String getUiTag() {
        return getClass().getName();
    }

    public String getActivityPageId() {
        return uiId;
    }
}
