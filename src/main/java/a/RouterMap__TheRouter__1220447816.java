package a;

import androidx.annotation.Keep;

/**
 * The route map of a module that declares no TheRouter route.
 */
@Keep
public class RouterMap__TheRouter__1220447816 {
    public static final String THEROUTER_APT_VERSION = "1.1.4";
    public static final String TAG = "Created by jsmith, and APT Version is 1.1.4.";
    public static final String ROUTERMAP ="[]";
    public static void addRoute(){
    }
}
