package com.dz.business.flutter

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Route "flutter/container": a full-screen Flutter page. The route's parameters (e.g. "url", the
 * page's name) are handed to the page as its arguments.
 */
class FlutterContainerActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val page = FlutterContainFragment()
            page.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commit()
        }
    }
}
