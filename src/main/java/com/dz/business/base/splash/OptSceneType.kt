package com.dz.business.base.splash

/** The scene a device-risk query is made for. */
enum class OptSceneType {
    AppLaunch,
    CommentPage,
    WelfarePage,
}
