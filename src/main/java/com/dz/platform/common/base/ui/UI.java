package com.dz.platform.common.base.ui;

/**
 * A page or component with an identity: uiId is unique per instance, uiTag names its kind.
 */
public interface UI {
    String getUiId();

    String getUiTag();
}
