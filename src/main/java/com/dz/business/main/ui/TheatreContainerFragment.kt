package com.dz.business.main.ui

import androidx.fragment.app.Fragment
import com.dz.business.base.theatre.TheatreTabService
import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.main.R
import com.dz.business.main.databinding.MainTheatreContainerFragmentBinding
import com.dz.business.main.vm.TheatreContainerVM
import com.dz.foundation.base.utils.LogUtil

class TheatreContainerFragment :
    BaseLazyFragment<MainTheatreContainerFragmentBinding, TheatreContainerVM>() {
    private var mFragment: Fragment? = null
    private var mAdded = false
    override fun getPageLazyTag(): PageLazyTag {
        return PageLazyTag.FRAGMENT_THEATRE_CONTAINER
    }

    override fun getPageId(): String {
        return "theatre"
    }

    override fun initListener() {
    }

    override fun initData() {
    }

    private fun addFragmentIfNeeded() {
        // The fragment manager rejects adding an already added fragment, so this flag must stay
        // set after the first commit.
        if (mAdded) return
        // If mFragment is null, mAdded stays false and each resume retries. Only initView ever
        // sets mFragment.
        if (mFragment != null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(R.id.container, mFragment!!)
            transaction.commit()
            mAdded = true
        }
    }

    override fun initView() {
        LogUtil.logDebug(
            "ColdLaunch",
            javaClass.simpleName + " initView}"
        )
        try {
            // A null result makes !! throw, which lands in the catch with mFragment still null.
            mFragment = TheatreTabService.service.getHomeFragment()!!
            LogUtil.logDebug(
                "ColdLaunch",
                javaClass.simpleName + " mFragment=" + mFragment + "}"
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            super.setLazyLoadEnabled(false)
        }
    }

    override fun onResume() {
        super.onResume()
        addFragmentIfNeeded()
    }
}
