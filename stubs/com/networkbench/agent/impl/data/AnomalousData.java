// Stand-in for the Tingyun APM agent (com.networkbench): an anomaly report (crash, ANR...)
// handed to the callback given to NBSAppAgent.setDataTypeCallBack.
package com.networkbench.agent.impl.data;

public class AnomalousData {
    private final String type;

    public AnomalousData(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
