package com.norvabex.sspsdk.internal;

/** A drawable of the SDK that passes a tint list on to what it draws. */
public interface TintableDrawable {
}
