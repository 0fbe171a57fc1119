package com.dz.foundation.router;

/**
 * A request to open a registered page: its action (the route key), an optional request code and
 * transition animations. start() hands it to the Router.
 */
public class RouteIntent {
    private String action;
    private Integer requestCode;
    private Integer enterAnim;
    private Integer exitAnim;
    private String jsonParams;
    private int routerType = -1;
    private int forceLogin;
    private String pageName = "";
    private String routeSource;
    private transient android.os.Bundle params;

    /** An intent of the class registered for the action (a link's page reads its own fields), else a plain one. */
    public static RouteIntent newIntent(String action) {
        RouteEntry entry = Router.getInstance().findRoute(action);
        RouteIntent intent = null;
        if (entry != null && entry.intentClass != null) {
            try {
                intent = entry.intentClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (intent == null) intent = new RouteIntent();
        intent.setAction(action);
        return intent;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Integer getRequestCode() {
        return requestCode;
    }

    public RouteIntent setRequestCode(Integer requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Integer getEnterAnim() {
        return enterAnim;
    }

    public Integer getExitAnim() {
        return exitAnim;
    }

    public RouteIntent overridePendingTransition(Integer enterAnim, Integer exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    /** Page parameters as JSON, as a deep link carries them. */
    public String getJsonParams() {
        return jsonParams;
    }

    public void setJsonParams(String jsonParams) {
        this.jsonParams = jsonParams;
    }

    /** This intent's fields as JSON (Gson), e.g. to hand the page's parameters on. */
    public String toJson() {
        return new com.google.gson.Gson().toJson(this);
    }

    /** Also fills a typed intent's fields of the same names from the JSON (a link's param). */
    public RouteIntent withJsonParams(String jsonParams) {
        if (getClass() != RouteIntent.class && jsonParams != null && !jsonParams.isEmpty()) {
            String action = this.action;
            try {
                new com.google.gson.GsonBuilder()
                        .registerTypeAdapter(getClass(), (com.google.gson.InstanceCreator<RouteIntent>) type -> this)
                        .create().fromJson(jsonParams, getClass());
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.action = action;
        }
        this.jsonParams = jsonParams;
        return this;
    }

    public int getRouterType() {
        return routerType;
    }

    public RouteIntent setRouterType(int routerType) {
        this.routerType = routerType;
        return this;
    }

    /** 1 when the page needs a signed-in user. */
    public int getForceLogin() {
        return forceLogin;
    }

    public RouteIntent setForceLogin(int forceLogin) {
        this.forceLogin = forceLogin;
        return this;
    }

    public String getPageName() {
        return pageName;
    }

    public RouteIntent setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    /** Where the page was opened from (a JSON node), carried to the page with the intent. */
    public String getRouteSource() {
        return routeSource;
    }

    public void setRouteSource(String routeSource) {
        this.routeSource = routeSource;
    }

    public android.os.Bundle getParams() {
        return params;
    }

    public RouteIntent setParams(android.os.Bundle params) {
        this.params = params;
        return this;
    }

    public void start() {
        Router.getInstance().route(this);
    }
}
