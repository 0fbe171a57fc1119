// Stand-in for the Tingyun APM agent (com.networkbench): the agent's entry point. There is no
// agent here, so no anomaly is ever reported; the callback is kept for its data type.
package com.networkbench.agent.impl;

import com.networkbench.agent.impl.data.AnomalousData;
import java.util.HashMap;
import java.util.Map;

public class NBSAppAgent {
    private static final Map<Integer, DataTypeCallBack> CALLBACKS = new HashMap<>();

    public interface DataTypeCallBack {
        void callBack(AnomalousData data);
    }

    public static synchronized void setDataTypeCallBack(int dataType, DataTypeCallBack callBack) {
        CALLBACKS.put(dataType, callBack);
    }
}
