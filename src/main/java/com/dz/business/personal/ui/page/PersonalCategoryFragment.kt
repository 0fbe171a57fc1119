package com.dz.business.personal.ui.page

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dz.business.base.ui.BaseVisibilityFragment
import com.dz.business.base.vm.PageVM
import com.dz.business.personal.data.Category
import com.dz.business.personal.databinding.PersonalCategoryItemBinding
import com.dz.business.personal.interfaces.CategoryPresenter
import com.dz.foundation.router.RouteIntent

/**
 * A page of categories: a row of category names over one page per category. The categories come
 * from [getCategoryPresenter]; a category for which [createCategoryFragment] gives no page is left
 * out. A tap on a name shows its page; swiping the pages moves the selection.
 */
abstract class PersonalCategoryFragment<VB : ViewDataBinding, VM : PageVM<out RouteIntent>> :
    BaseVisibilityFragment<VB, VM>() {

    private val pages = mutableListOf<Pair<Category, Fragment>>()
    private var selected = 0

    abstract fun getCategoryRecyclerView(): RecyclerView

    abstract fun getCategoryPresenter(): CategoryPresenter

    abstract fun getViewPager(): ViewPager2

    /** The page of a category; null: the category is not shown. */
    abstract fun createCategoryFragment(category: Category): BaseVisibilityFragment<*, *>?

    private class CategoryHolder(val binding: PersonalCategoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    private val categoryAdapter = object : RecyclerView.Adapter<CategoryHolder>() {
        override fun getItemCount(): Int = pages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder =
            CategoryHolder(PersonalCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
            val binding = holder.binding
            binding.tvName.text = pages[position].first.name
            binding.tvName.setTextColor(if (position == selected) Color.parseColor("#FF222222") else Color.parseColor("#FF999999"))
            holder.itemView.setOnClickListener { getViewPager().currentItem = holder.bindingAdapterPosition }
        }
    }

    override fun initView() {
        getCategoryRecyclerView().layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        getCategoryRecyclerView().adapter = categoryAdapter
        getViewPager().adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages.size
            override fun createFragment(position: Int): Fragment = pages[position].second
        }
    }

    override fun initListener() {
        getViewPager().registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selected = position
                categoryAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun initData() {
        getCategoryPresenter().categories.observe(this) { list ->
            pages.clear()
            list.forEach { category -> createCategoryFragment(category)?.let { pages.add(category to it) } }
            selected = 0
            categoryAdapter.notifyDataSetChanged()
            getViewPager().adapter?.notifyDataSetChanged()
        }
        getCategoryPresenter().loadCategories()
    }
}
