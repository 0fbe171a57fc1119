/*
 * Empty marker type; VideoEventAdapter casts instances to RewardWebCallbackC before use.
 */
package com.oblatix;

public interface PlayStateListener {

}
