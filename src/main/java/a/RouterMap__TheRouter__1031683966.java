/*
 * Registers the personal-centre pages with TheRouter. Each entry ties a path such as
 * "personal/setting" to the full class name of the Activity it opens. The same nine routes appear
 * twice: once as the JSON array in ROUTERMAP and once as RouteItem calls in addRoute. Both lists
 * carry the same path, class name, empty action and description, so an edit to one has to be
 * repeated in the other for them to stay in step. Every JSON entry has an empty params object.
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

@Keep
public class RouterMap__TheRouter__1031683966 {
    /**
     * Version of TheRouter's annotation processor that this table goes with; TAG repeats the same
     * 1.1.4 number.
     */
    public static final String THEROUTER_APT_VERSION = "1.1.4";
    public static final String TAG = "Created by jsmith, and APT Version is 1.1.4.";

    /**
     * 个人中心
     */
    public static final String ROUTERMAP = "[" +
            "{\"path\":\"personal/user_systemMessage\",\"className\":\"com.dz.business.personal.ui.page.message.MyNoticeActivity\",\"action\":\"\",\"description\":\"系统通知\",\"params\":{}}," +
            "{\"path\":\"personal/user_message\",\"className\":\"com.dz.business.personal.ui.page.message.MyMessageActivity\",\"action\":\"\",\"description\":\"我的消息\",\"params\":{}}," +
            "{\"path\":\"personal/setting\",\"className\":\"com.dz.business.personal.ui.page.SettingActivity\",\"action\":\"\",\"description\":\"系统设置\",\"params\":{}}," +
            "{\"path\":\"personal/messageSetting\",\"className\":\"com.dz.business.personal.ui.page.MessageSettingActivity\",\"action\":\"\",\"description\":\"消息设置\",\"params\":{}}," +
            "{\"path\":\"personal/history\",\"className\":\"com.dz.business.personal.ui.page.HistoryHomeActivity\",\"action\":\"\",\"description\":\"观看历史\",\"params\":{}}," +
            "{\"path\":\"personal/filings\",\"className\":\"com.dz.business.personal.ui.page.FilingsActivity\",\"action\":\"\",\"description\":\"APP备案信息\",\"params\":{}}," +
            "{\"path\":\"personal/favourite\",\"className\":\"com.dz.business.personal.ui.page.FavouriteActivity\",\"action\":\"\",\"description\":\"我的在追\",\"params\":{}}," +
            "{\"path\":\"personal/autoRenew\",\"className\":\"com.dz.business.personal.ui.page.AutoRenewActivity\",\"action\":\"\",\"description\":\"自动续费管理\",\"params\":{}}," +
            "{\"path\":\"personal/aboutUs\",\"className\":\"com.dz.business.personal.ui.page.AboutUsActivity\",\"action\":\"\",\"description\":\"关于我们\",\"params\":{}}" +
            "]";

    /**
     * Adds one RouteItem per page to TheRouter's route table through RouteMapKt.addRouteItem. The
     * arguments are path, class name, action and description, in that order, and the calls follow
     * the order of the JSON in ROUTERMAP.
     */
    public static void addRoute(){
        // The two message pages sit in the ui.page.message subpackage, while the other seven sit
        // directly in ui.page. So "personal/user_message" resolves to message.MyMessageActivity,
        // not ui.page.MyMessageActivity.
        RouteMapKt.addRouteItem(new RouteItem("personal/user_systemMessage", "com.dz.business.personal.ui.page.message.MyNoticeActivity", "", "系统通知"));
        RouteMapKt.addRouteItem(new RouteItem("personal/user_message", "com.dz.business.personal.ui.page.message.MyMessageActivity", "", "我的消息"));
        RouteMapKt.addRouteItem(new RouteItem("personal/setting", "com.dz.business.personal.ui.page.SettingActivity", "", "系统设置"));
        RouteMapKt.addRouteItem(new RouteItem("personal/messageSetting", "com.dz.business.personal.ui.page.MessageSettingActivity", "", "消息设置"));
        RouteMapKt.addRouteItem(new RouteItem("personal/history", "com.dz.business.personal.ui.page.HistoryHomeActivity", "", "观看历史"));
        RouteMapKt.addRouteItem(new RouteItem("personal/filings", "com.dz.business.personal.ui.page.FilingsActivity", "", "APP备案信息"));
        RouteMapKt.addRouteItem(new RouteItem("personal/favourite", "com.dz.business.personal.ui.page.FavouriteActivity", "", "我的在追"));
        RouteMapKt.addRouteItem(new RouteItem("personal/autoRenew", "com.dz.business.personal.ui.page.AutoRenewActivity", "", "自动续费管理"));
        // Last entry, matching the final object in ROUTERMAP, which is the only one without a
        // trailing comma in the JSON.
        RouteMapKt.addRouteItem(new RouteItem("personal/aboutUs", "com.dz.business.personal.ui.page.AboutUsActivity", "", "关于我们"));
    }
}
