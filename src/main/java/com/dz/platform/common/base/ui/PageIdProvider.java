package com.dz.platform.common.base.ui;

/** A page that names itself for tracking and page checks (e.g. "hot_splash"). */
public interface PageIdProvider {
    String getPageId();
}
