/*
 * Registers two Flutter routes with TheRouter: "flutter/container" names an Activity class and
 * "flutter/fragment" names a Fragment class, and both have the description "flutter". ROUTERMAP
 * holds the pair as JSON and addRoute adds them as RouteItem objects, so both lists must be
 * changed together.
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

@Keep
public class RouterMap__TheRouter__1723432586 {
    public static final String THEROUTER_APT_VERSION = "1.1.4";
    public static final String TAG = "Created by jsmith, and APT Version is 1.1.4.";
    /**
     * flutter模块
     */
    public static final String ROUTERMAP ="[{\"path\":\"flutter/container\",\"className\":\"com.dz.business.flutter.FlutterContainerActivity\",\"action\":\"\",\"description\":\"flutter\",\"params\":{}},{\"path\":\"flutter/fragment\",\"className\":\"com.dz.business.flutter.FlutterContainFragment\",\"action\":\"\",\"description\":\"flutter\",\"params\":{}}]";
    /**
     * Adds the two items in JSON order, each with an empty action string.
     */
    public static void addRoute(){
        RouteMapKt.addRouteItem(new RouteItem("flutter/container", "com.dz.business.flutter.FlutterContainerActivity", "", "flutter"));
        RouteMapKt.addRouteItem(new RouteItem("flutter/fragment", "com.dz.business.flutter.FlutterContainFragment", "", "flutter"));
    }
}
