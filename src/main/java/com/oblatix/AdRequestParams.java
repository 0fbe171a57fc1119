/*
 * Builds an insertion-ordered map of request parameters from the SDK config and an AdSlot,
 * including a SHA-256 hex signature over the media secret and transaction id, and appends such a
 * map to a URL as an encoded query string. The two static flags are shared with other classes:
 * TimeoutTask sets timedOut, and ValidateCallback clears loading and drops a late response once
 * timedOut is set.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.PtgAdSdk;
import com.oblatix.adsdk.lib.model.AdSlot;

import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdRequestParams {

  /**
   * Cleared by ValidateCallback.onError when a request ends.
   */
  public static final AtomicBoolean loading = new AtomicBoolean(false);
  /**
   * Set by TimeoutTask when it fires; ValidateCallback reads it to decide whether a response still
   * counts.
   */
  public static final AtomicBoolean timedOut = new AtomicBoolean(false);

  public static LinkedHashMap buildRequestParams(AdSlot adSlot, String rewardName, int amount) {
    String mediaPrivateKey = PtgAdSdk.getConfig().getMediaSecret();
    String appId = PtgAdSdk.getConfig().getMediaId();
    String posId = adSlot.getPtgSlotID();
    String uid = adSlot.getUserID();
    String transId = adSlot.getTransId();
    String extra = adSlot.getMediaExtra();

    // The signed input is the media secret, a colon, then the transaction id, so the same slot
    // with a new transId gives a new signature.
    String rawSignature = mediaPrivateKey + ":" + transId;
    String signature = rawSignature;
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      byte[] hashed = digest.digest(rawSignature.getBytes());
      StringBuilder builder = new StringBuilder();
      for (byte b : hashed) {
        // Each byte becomes two lowercase hex digits, with negative bytes printed as unsigned
        // (byte -1 gives "ff"), so the 32-byte digest yields a 64-character string.
        builder.append(String.format("%02x", b));
      }
      signature = builder.toString();
    } catch (Exception ignored) {
    }

    // LinkedHashMap keeps insertion order, so the query string lists the parameters in ids 1 to 8
    // order; each key name comes from ParamKeys.lookupKey.
    LinkedHashMap map = new LinkedHashMap();
    map.put(ParamKeys.lookupKey("1"), uid);
    map.put(ParamKeys.lookupKey("2"), transId);
    map.put(ParamKeys.lookupKey("3"), rewardName);
    map.put(ParamKeys.lookupKey("4"), String.valueOf(amount));
    map.put(ParamKeys.lookupKey("5"), extra);
    map.put(ParamKeys.lookupKey("6"), signature);
    map.put(ParamKeys.lookupKey("7"), appId);
    map.put(ParamKeys.lookupKey("8"), posId);
    return map;
  }

  /**
   * The separator is "?" when base has none, empty when base already ends with "?", and "&"
   * otherwise; for example "/p?a=1" plus one entry k=v gives "/p?a=1&k=v", and an empty map
   * returns base unchanged.
   */
  public static String appendParams(String base, LinkedHashMap params) {
    StringBuilder builder = new StringBuilder(base);

    if (!params.isEmpty()) {
      String sep = "?";
      if (base.contains("?")) {
        sep = base.endsWith("?") ? "" : "&";
      }

      for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
        builder.append(sep);
        builder.append(AdCrypto.urlEncode((String)entry.getKey()));
        builder.append('=');
        builder.append(AdCrypto.urlEncode((String)entry.getValue()));
        sep = "&";
      }
    }

    return builder.toString();
  }
}
