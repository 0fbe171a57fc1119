package com.dz.business.base.track;

/** A page that names itself for tracking (the screen name of its events). */
public interface PageNameProvider {
    String getPageName();
}
