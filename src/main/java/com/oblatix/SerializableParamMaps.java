/*
 * Holds the header and parameter maps in a serializable form.
 */
package com.oblatix;

import java.io.Serializable;
import java.util.Map;

public final class SerializableParamMaps implements Serializable {
    public Map headers;
    public Map params;
}
