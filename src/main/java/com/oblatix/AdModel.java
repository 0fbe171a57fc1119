package com.oblatix;

/** Base of the Ptg SDK's request models (AdSlotRequest); it adds no members of its own. */
public abstract class AdModel {
}
