/*
 * Holds bids in a raw, untyped list that starts empty and is publicly mutable.
 */
package com.oblatix;

import java.util.ArrayList;

public final class BidResult {

    public ArrayList bids = new ArrayList();
}
