/*
 * Supplies the style1 personal-center configuration through PersonalStyleProvider: two drawable
 * resource ids, four flags that all return true, and the fragments used for the main page and the
 * history page.
 */
package com.dz.business.styles.style1.personal

import androidx.fragment.app.Fragment
import com.dz.business.base.personal.PersonalStyleProvider
import com.dz.business.base.ui.BaseFragment
import com.dz.business.styles.style1.R
import com.dz.business.styles.style1.personal.ui.page.PersonalFragment2Style1
import com.dz.business.styles.style1.personal.ui.page.PersonalHistoryFragmentStyle1

class PersonalStyle1Provider : PersonalStyleProvider {

    override fun getValueH1(): Int = R.drawable.bbase_ic_no_follow_drama_style1

    override fun getValueT1(): Int = R.drawable.bbase_ic_no_like_drama_style1

    override fun isFlagV1(): Boolean = true

    override fun isFlagF3(): Boolean = true

    override fun isFlagU4(): Boolean = true

    override fun isFlagF5(): Boolean = true

    /**
     * Each call constructs a new fragment, so callers get a fresh instance rather than a shared
     * one.
     */
    override fun getFragment(): Fragment {
        return PersonalFragment2Style1()
    }

    override fun getBaseFragment(): BaseFragment<*,*> {
        return PersonalHistoryFragmentStyle1()
    }
}
