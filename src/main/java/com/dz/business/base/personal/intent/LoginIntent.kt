package com.dz.business.base.personal.intent

import com.dz.platform.common.router.RouteCallbackOwner

/** The login page; the page that started it hears the result through its LoginCallback. */
class LoginIntent : LoginBaseIntent(), RouteCallbackOwner<LoginCallback>
