/*
 * Reports whether the device is on an NR connection by reading a ServiceState and calling its
 * getNrState through reflection. It only checks on Android Q or later with READ_PHONE_STATE
 * granted. Otherwise, or on any exception, the answer is false. It prefers the service state of
 * the default data subscription, fetched through a non-public TelephonyManager method, and falls
 * back to the plain getServiceState when no valid subscription id is available.
 */
package com.lorradex.network;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.lorradex.annotation.ApiLevels;
import com.lorradex.netstate.NetworkChecker;

import java.lang.reflect.Method;

@ApiLevels(levels={0,1,1107,3})
public class NrChecker implements NetworkChecker {

    @Override
    public boolean isNrConnected(Context context, TelephonyManager tm){
        return checkNrState(context, tm);
    }


    private static boolean checkNrState(final Context context, final TelephonyManager tm) {
        boolean is5G = false;
        if(context!=null&&Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q&&
                context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)== PackageManager.PERMISSION_GRANTED){
            try{
                // Below Android N this is always INVALID_SUBSCRIPTION_ID, so the plain
                // getServiceState path is taken.
                final int subId = getDataSubscriptionId();
                ServiceState serviceState;
                if(subId==SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
                    serviceState = tm.getServiceState();//获取服务状态
                }else{
                    // getDeclaredMethod can find the non-public method, and setAccessible lets
                    // invoke call it. If the method is absent, the exception is caught and the
                    // result is false.
                    Method method = TelephonyManager.class.getDeclaredMethod("getServiceStateForSubscriber", int.class);
                    method.setAccessible(true);
                    serviceState = (ServiceState) method.invoke(tm, subId);
                }
                is5G=isNrState(serviceState);
            }catch (Exception e) {
                is5G=false;
            }
        }
        return is5G;
    }

    private static int getDataSubscriptionId() {
        if ( Build.VERSION.SDK_INT< Build.VERSION_CODES.N) {
            return SubscriptionManager.INVALID_SUBSCRIPTION_ID;
        }
        return SubscriptionManager.getDefaultDataSubscriptionId();
    }

    private static boolean isNrState(ServiceState serviceState){
        try {
            // getMethod only finds public methods and throws NoSuchMethodException when none
            // matches. A null serviceState throws NullPointerException. Both are swallowed, and
            // the method returns false.
            Method getNrStateMethod = serviceState.getClass().getMethod("getNrState");
            if (getNrStateMethod != null) {
                getNrStateMethod.setAccessible(true);
                int nrState = (int) getNrStateMethod.invoke(serviceState);
                // NR 状态值为 3 或 2 时视为 5G
                if (nrState == 3 || nrState == 2) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
