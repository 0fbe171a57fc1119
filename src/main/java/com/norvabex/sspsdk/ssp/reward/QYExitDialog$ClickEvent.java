package com.norvabex.sspsdk.ssp.reward;

import androidx.annotation.Keep;

/** Enumerate actions on reward exit dialog. */
@Keep
enum QYExitDialog$ClickEvent {
    /**
     * Buttons of the reward exit dialog: positive, negative and conversion.
     */
    BUTTON_POSITIVE,
    BUTTON_NEGATIVE,
    BUTTON_CONVERT
}
