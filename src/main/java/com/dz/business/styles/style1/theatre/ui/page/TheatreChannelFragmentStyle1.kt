/*
 * Runs the inherited theatre channel setup and then makes its root background transparent.
 */
package com.dz.business.styles.style1.theatre.ui.page

import android.graphics.Color
import com.dz.business.theatre.ui.page.TheatreChannelFragment

class TheatreChannelFragmentStyle1 : TheatreChannelFragment() {
    override fun initView() {
        super.initView()
        mViewBinding.root.setBackgroundColor(Color.TRANSPARENT)
    }
}
