/*
 * Process-wide singleton that holds a secret key, a synchronized key list, and package white and
 * black lists. The constructor fills the key and the list by passing fixed hex strings to
 * AesHexDecrypter.decrypt, and it picks the secret string according to whether FeatureFlags
 * reports test mode.
 */
package com.oblatix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class SecureConfig {
    public static final SecureConfig instance = new SecureConfig();
    /**
     * Wrapped as a synchronized list; the two HashSets below have no such wrapper.
     */
    public final List<String> keyList = Collections.synchronizedList(new ArrayList());
    /**
     * Read by PreloadFilter for package membership; it starts empty, and nothing in this class
     * adds to it.
     */
    public final HashSet<String> whiteList = new HashSet();
    public final HashSet<String> blackList = new HashSet();
    public String secretKey;

    public SecureConfig() {
        // If any decrypt call throws, the catch ends the constructor at that point, which leaves
        // secretKey null or the key list with fewer entries.
        try {
            if (FeatureFlags.isTestMode()) {
                this.secretKey = AesHexDecrypter.decrypt("0097E314E6046F46C728388037CE176FDC9248B0E54536CD388B5C8FE2FE68F8F4F4658B63BB28CDDBD63020ED942FDB");
            } else {
                this.secretKey = AesHexDecrypter.decrypt("F686869503503C38855ABC1E7257AD58F0701C9D316ECD523B4478DA2BD4BBE90BD994515CE58DBAFEA2259CE222383B");
            }

            this.keyList.add(AesHexDecrypter.decrypt("CF16D7C409442D5043CAAB5E482AF347"));
            this.keyList.add(AesHexDecrypter.decrypt("917D546F1EEFC5756AE36A48E447EC12"));
            this.keyList.add(AesHexDecrypter.decrypt("D380B4E678C59CE14E8147F8750731CD30470B1E1FE7878DE8D29CF374BFF540"));
            this.keyList.add(AesHexDecrypter.decrypt("90E3E72B49807255FD1B01716CB6BB9C3680F706561F9D3D2ED991B4A54916D6"));
        } catch (Exception ignored) {
        }
    }
}
