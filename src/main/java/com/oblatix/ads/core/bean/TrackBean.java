/*
 * Holds one tracking record: Kid identifies it and json carries its text, as returned by
 * IDataHelper.selectAllTrack.
 */
package com.oblatix.ads.core.bean;

public class TrackBean {
    private String  Kid;
    private String json;


    public String getJson() {
        return json;
    }

    public String getKid() {
        return Kid;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setKid(String kid) {
        Kid = kid;
    }
}
