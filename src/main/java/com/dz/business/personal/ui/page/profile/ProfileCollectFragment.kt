/*
 * Hosts the follow tabs of a profile: the view model acts as the category presenter, and for each
 * category createCategoryFragment builds the matching list page inside the ViewPager2. initData
 * reads "user_id" from this fragment's arguments before the base setup runs, so every child page
 * created afterwards receives that id in its own arguments.
 */
package com.dz.business.personal.ui.page.profile

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dz.business.base.ui.BaseVisibilityFragment
import com.dz.business.personal.data.Category
import com.dz.business.personal.databinding.PersonalProfileCollectFragmentBinding
import com.dz.business.personal.interfaces.CategoryPresenter
import com.dz.business.personal.ui.page.PersonalCategoryFragment
import com.dz.business.personal.vm.profile.ProfileCollectVM

class ProfileCollectFragment :
    PersonalCategoryFragment<PersonalProfileCollectFragmentBinding, ProfileCollectVM>() {

    /**
     * Id of the profile being shown, or null when there are no arguments or no such key.
     */
    private var userId: String? = null

    override fun getCategoryRecyclerView(): RecyclerView {
        return mViewBinding.rvCategory
    }

    override fun getCategoryPresenter(): CategoryPresenter {
        return getPageViewModel()
    }

    override fun getViewPager(): ViewPager2 {
        return mViewBinding.vp
    }

    override fun createCategoryFragment(category: Category): BaseVisibilityFragment<*, *>? {
        // Category ids select the page type: 21 video, 26 manga, 24 novel, 25 audio; any other id
        // yields null.
        val fragment: ProfileListBaseFragment<*, *>? = when (category.id) {
            21 -> {
                ProfileCollectVideoFragment()
            }

            26 -> {
                ProfileCollectMangaFragment()
            }

            24 -> {
                ProfileCollectNovelFragment()
            }

            25 -> {
                ProfileCollectAudioFragment()
            }

            else -> null

        }

        // An unknown category returns null without building a bundle.
        if (fragment == null) return fragment
        val bundle = Bundle()
        // The child pages get the same key, and a null id is still written.
        bundle.putString("user_id", userId)
        fragment.arguments = bundle
        return fragment
    }

    override fun initData() {
        // Must come before super.initData so the id is set before any child page is created.
        arguments?.let { userId = it.getString("user_id") }
        super.initData()
    }

    override fun getPageId(): String? {
        return "profile_collect"
    }

    override fun getPageName(): String {
        return "在追"
    }

    override fun supportSkinTheme(): Boolean {
        return true
    }

}
