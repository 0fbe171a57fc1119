package com.dz.business.theatre.ui.component

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.theatre.data.TheaterDetailRecommendItemVo
import com.dz.business.theatre.data.TheaterDetailVo
import com.dz.business.theatre.databinding.TheatreCompTheaterDetailRecommendSectionBinding
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * The drama page's recommend section: its title over a row of the recommended dramas
 * (TheaterDetailRecommendItemComp); a tap tells the page the drama and its position in the row.
 */
class TheaterDetailRecommendSectionComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIConstraintComponent<TheatreCompTheaterDetailRecommendSectionBinding, TheaterDetailVo>(context, attrs, defStyleAttr),
    ActionListenerOwner<TheaterDetailRecommendSectionComp.RecommendActionListener> {

    interface RecommendActionListener : ActionListener {
        fun onRecommendItemClick(targetBookId: String?, targetBookName: String?, item: TheaterDetailRecommendItemVo, position: Int)

        fun onRecommendEmpty()
    }

    override var mActionListener: RecommendActionListener? = null

    override fun initView() {
        mViewBinding.rv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun bindData(data: TheaterDetailVo?) {
        super.bindData(data)
        val recommend = data?.recommendVideo
        val list = recommend?.recommendVideoList
        if (list.isNullOrEmpty()) {
            mActionListener?.onRecommendEmpty()
            return
        }
        mViewBinding.tvTitle.text = recommend.title.orEmpty()
        mViewBinding.rv.removeAllCells()
        mViewBinding.rv.addCells(list.mapIndexed { position, item ->
            RecyclerCell2<TheaterDetailRecommendItemVo>().apply {
                setViewClass(TheaterDetailRecommendItemComp::class.java)
                setViewData(item)
                setActionListener(object : TheaterDetailRecommendItemComp.ItemClickListener {
                    override fun onItemClick(bookId: String?, bookName: String?) {
                        mActionListener?.onRecommendItemClick(bookId, bookName, item, position)
                    }
                })
            }
        })
    }
}
