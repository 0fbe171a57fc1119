/*
 * Maps the ids "1" to "8" to encoded parameter names, filled once in the static block, and returns
 * each name after AdCrypto.decode.
 */
package com.oblatix;

import java.util.HashMap;

public abstract class ParamKeys {

  public static final HashMap keyTable = new HashMap();

  public static String lookupKey(String id) {
    // An id outside "1" to "8" gets null from the table, and that null is what AdCrypto.decode
    // receives.
    String encoded = (String)keyTable.get(id);
    return AdCrypto.decode(encoded);
  }

  static {
    keyTable.put("1", "dXNlcl9pZA==");
    keyTable.put("2", "dHJhbnNfaWQ=");
    keyTable.put("3", "cmV3YXJkX25hbWU=");
    keyTable.put("4", "cmV3YXJkX2Ftb3VudA==");
    keyTable.put("5", "ZXh0cmE=");
    keyTable.put("6", "c2lnbg==");
    keyTable.put("7", "YXBwX2lk");
    keyTable.put("8", "c2xvdF9pZA==");
  }
}
