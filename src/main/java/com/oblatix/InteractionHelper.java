package com.oblatix;

/** The reward page's interaction view (its download prompt area), shown or hidden by the page. */
public interface InteractionHelper {
    void updateVisibility(boolean interacted);
}
