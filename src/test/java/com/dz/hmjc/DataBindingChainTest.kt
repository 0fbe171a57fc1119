package com.dz.hmjc

import android.view.LayoutInflater
import com.dz.business.base.databinding.BbaseFragmentBaseBinding
import com.dz.business.main.databinding.MainActivityBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Binding layouts of two modules inflate through DataBindingUtil's mapper chain into their bindings. */
@RunWith(RobolectricTestRunner::class)
class DataBindingChainTest {
    @Test
    fun bindingLayoutsInflateThroughTheAppMapper() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

        val page = BbaseFragmentBaseBinding.inflate(inflater)
        assertEquals(page.root, page.contentRoot)

        val main = MainActivityBinding.inflate(inflater)
        assertTrue(main.bottomBar.parent === main.root && main.viewPager.parent === main.root)
    }
}
