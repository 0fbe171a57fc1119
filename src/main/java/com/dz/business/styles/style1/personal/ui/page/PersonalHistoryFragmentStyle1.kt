/*
 * Style1 history page whose initView only delegates to PersonalHistoryFragment.
 */
package com.dz.business.styles.style1.personal.ui.page

import com.dz.business.personal.ui.page.PersonalHistoryFragment

class PersonalHistoryFragmentStyle1: PersonalHistoryFragment() {


    override fun initView() {
        super.initView()
    }
}
