/*
 * Reacts to volume and connectivity broadcasts by updating the owner's video controllers. A volume
 * change updates mute state, player volume and the volume icon, and a connectivity change resumes
 * or pauses playback. The owner is held weakly, so once it is collected each broadcast is a no-op.
 */
package com.norvabex.sspsdk.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.norvabex.sspsdk.R;

import java.lang.ref.WeakReference;

/**
 * listen Volume Change Action and Network Change Action.
 */
public final class VolumeNetworkReceiver extends BroadcastReceiver {

    public final WeakReference<VolumeOwner> ownerRef;

    public VolumeNetworkReceiver(VolumeOwner owner) {
        ownerRef = new WeakReference<>(owner);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
            VolumeOwner owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            BannerAudioHolder holder = owner.audioHolder;
            if (holder == null) {
                return;
            }

            // The STREAM_MUSIC volume index from the static audio manager is passed to the player
            // as is. Without a manager the value stays -1, which counts as not muted, since only
            // exactly 0 mutes.
            float volume = -1.0F;

            if (VolumeOwner.audioManager != null) {
                volume = VolumeOwner.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
            holder.videoController.muted = volume == 0.0F;
            holder.videoController.player.setVolume(volume);
            holder.videoController.volumeIcon.setImageResource(holder.videoController.muted
                    ? R.drawable.qy_ic_volume_off_with_bg
                    : R.drawable.qy_ic_volume_on_with_bg);
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            VolumeOwner owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            NetworkHolder holder = owner.networkHolder;
            if (holder == null) {
                return;
            }

            // Playback resumes from the controller's current position only when the network type
            // is "1"; any other value pauses it.
            if (TextUtils.equals(NetworkUtil.getNetworkType(), "1")) {
                holder.videoController.resume(holder.videoController.getPosition());
            } else {
                holder.videoController.pause();
            }
        }
    }
}
