package com.oblatix.ads.core.db.impl;

/** A row of the "ad_event" table: a tracking event waiting to be sent (d, e, u, kid, s, sid) and how often it was tried (c). */
public class EventModel {
    private String d;
    private String e;
    private String u;
    private int c;
    private String kid;
    private String s;
    private String sid;

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getE() {
        return e;
    }

    public void setE(String e) {
        this.e = e;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public int getC() {
        return c;
    }

    public void setC(int c) {
        this.c = c;
    }

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
