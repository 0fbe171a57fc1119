// Stand-in for the Shanyan SDK's sign-in page look (com.chuanglan.shanyan_sdk, not served by any
// registry; the class and method names are the ones the app calls). The stand-in shows no
// sign-in page, so the settings are taken and not used.
package com.chuanglan.shanyan_sdk.tool;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class c {
    /** Told when a view the app added to the page is tapped. */
    public interface ViewClickListener {
        void onClick(Context context, View view);
    }

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        /** Adds one of the app's views to the page (tapping it closes the page if asked, and tells the listener). */
        public Builder O1(View view, boolean finishOnClick, boolean keepTop, ViewClickListener listener) {
            return this;
        }

        public c P1() {
            return new c();
        }

        public Builder A2(boolean a0) {
            return this;
        }

        public Builder B2(int a0) {
            return this;
        }

        public Builder C2(int a0) {
            return this;
        }

        public Builder D2(boolean a0) {
            return this;
        }

        public Builder E2(boolean a0) {
            return this;
        }

        public Builder F2(boolean a0) {
            return this;
        }

        public Builder G2(boolean a0) {
            return this;
        }

        public Builder H2(int a0) {
            return this;
        }

        public Builder I2(int a0) {
            return this;
        }

        public Builder J2(boolean a0) {
            return this;
        }

        public Builder K2(boolean a0) {
            return this;
        }

        public Builder L2(String a0, String a1, String a2, String a3, String a4) {
            return this;
        }

        public Builder M2(float a0, float a1) {
            return this;
        }

        public Builder N2(int a0) {
            return this;
        }

        public Builder O2(int a0) {
            return this;
        }

        public Builder P2(boolean a0) {
            return this;
        }

        public Builder Q1(int a0, int a1) {
            return this;
        }

        public Builder Q2(int a0) {
            return this;
        }

        public Builder R1(String a0, String a1) {
            return this;
        }

        public Builder R2(int a0) {
            return this;
        }

        public Builder S1(String a0, String a1) {
            return this;
        }

        public Builder S2(int a0) {
            return this;
        }

        public Builder T1(Drawable a0) {
            return this;
        }

        public Builder T2(int a0) {
            return this;
        }

        public Builder U1(boolean a0) {
            return this;
        }

        public Builder U2(boolean a0) {
            return this;
        }

        public Builder V1(int a0, int a1, int a2, int a3) {
            return this;
        }

        public Builder V2(Drawable a0) {
            return this;
        }

        public Builder W1(boolean a0) {
            return this;
        }

        public Builder W2(int a0, int a1) {
            return this;
        }

        public Builder X1(int a0, int a1) {
            return this;
        }

        public Builder Y1(Drawable a0) {
            return this;
        }

        public Builder Z1(boolean a0) {
            return this;
        }

        public Builder a2(boolean a0) {
            return this;
        }

        public Builder b2(View a0) {
            return this;
        }

        public Builder c2(int a0) {
            return this;
        }

        public Builder d2(Drawable a0) {
            return this;
        }

        public Builder e2(int a0) {
            return this;
        }

        public Builder f2(int a0) {
            return this;
        }

        public Builder g2(String a0) {
            return this;
        }

        public Builder h2(boolean a0) {
            return this;
        }

        public Builder i2(int a0) {
            return this;
        }

        public Builder j2(int a0) {
            return this;
        }

        public Builder k2(int a0) {
            return this;
        }

        public Builder l2(int a0) {
            return this;
        }

        public Builder m2(boolean a0) {
            return this;
        }

        public Builder n2(Drawable a0) {
            return this;
        }

        public Builder o2(int a0) {
            return this;
        }

        public Builder p2(int a0) {
            return this;
        }

        public Builder q2(int a0) {
            return this;
        }

        public Builder r2(int a0) {
            return this;
        }

        public Builder s2(int a0) {
            return this;
        }

        public Builder t2(Drawable a0) {
            return this;
        }

        public Builder u2(String a0) {
            return this;
        }

        public Builder v2(boolean a0) {
            return this;
        }

        public Builder w2(int a0) {
            return this;
        }

        public Builder x2(int a0) {
            return this;
        }

        public Builder y2(int a0) {
            return this;
        }

        public Builder z2(int a0) {
            return this;
        }
    }
}
