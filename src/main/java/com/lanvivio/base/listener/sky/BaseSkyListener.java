/*
 * Base callback contract: an optional load-cancel notice and a required failure callback with a
 * nullable ad.
 */
package com.lanvivio.base.listener.sky;

import androidx.annotation.Nullable;

public interface BaseSkyListener<SK> {

    default void onLoadCancel(LoadCancelType type) {
    }

    void onFail(@Nullable SK ad, String code, String message);
}
