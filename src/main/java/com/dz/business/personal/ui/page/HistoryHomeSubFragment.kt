/*
 * Shows one tab of the history screen, either theatre or book entries, as a list with an edit bar.
 * The fragment has no data of its own: it observes LiveData on the host HistoryHomeActivity's view
 * model, picked by the content type stored in its arguments. Each emitted state goes first through
 * updateLoadState, which sets the status overlay, visibility and edit bar, and then, only for
 * CONTENT, builds cells and row keys for updateRows. The fields loadState, bids and rowKeys
 * remember what was last applied, so repeated emissions change only what differs. Taps go back to
 * the activity or to the shared view model, keyed by content type and bid.
 */
package com.dz.business.personal.ui.page

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.personal.R
import com.dz.business.personal.data.HistoryBookItem
import com.dz.business.personal.data.HistoryContentType
import com.dz.business.personal.data.HistoryLoadState
import com.dz.business.personal.data.HistoryTabUiState
import com.dz.business.personal.data.HistoryTheatreItem
import com.dz.business.personal.databinding.PersonalHistoryHomeSubFragmentBinding
import com.dz.business.personal.ui.component.HistoryHomeBookItemComp
import com.dz.business.personal.ui.component.HistoryHomeEmptyComp
import com.dz.business.personal.ui.component.HistoryHomeTheatreItemComp
import com.dz.business.personal.vm.HistoryHomeSubVM
import com.dz.business.personal.vm.HistoryHomeVM
import com.dz.foundation.ui.view.recycler.RecyclerCell

class HistoryHomeSubFragment :
    BaseLazyFragment<PersonalHistoryHomeSubFragmentBinding, HistoryHomeSubVM>() {

    /**
     * Last load state applied to the views; it starts null so the first emission always runs the
     * visibility branch.
     */
    private var loadState: HistoryLoadState? = null
    /**
     * Bids in the order of the last full rebuild; rowKeys holds one fingerprint per row in that
     * same order.
     */
    private var bids: List<String> = emptyList()
    private var rowKeys: List<String> = emptyList()

    companion object FragmentFactory {
        // The route value is stored under "history_content_type", the same key contentType() reads
        // back.
        fun create(type: HistoryContentType): HistoryHomeSubFragment {
            return HistoryHomeSubFragment().apply {
                arguments = Bundle().apply {
                    putString("history_content_type", type.routeValue)
                }
            }
        }
    }

    override fun getPageLazyTag(): PageLazyTag {
        return PageLazyTag.FRAGMENT_HISTORY
    }

    /**
     * Null when the fragment is not hosted by HistoryHomeActivity, and every call made through it
     * is then skipped.
     */
    private val historyVm: HistoryHomeVM?
        get() = (activity as? HistoryHomeActivity)?.vm

    /**
     * Falls back to THEATRE when the arguments or the stored value are missing or not recognised.
     */
    private fun contentType(): HistoryContentType {
        return HistoryContentType.findByRouteValue(
            arguments?.getString("history_content_type"),
        ) ?: HistoryContentType.THEATRE
    }

    private fun bindBooks(state: HistoryTabUiState<HistoryBookItem>) {
        updateLoadState(
            loadState = state.loadState,
            editing = state.isEditing(),
            hasSelection = state.hasSelection(),
            allSelected = state.isAllSelected(),
        )
        // Non-content states stop here and leave the list and its cached bids and keys as they
        // were.
        if (state.loadState != HistoryLoadState.CONTENT) {
            return
        }
        val cells = ArrayList<RecyclerCell<*>>()
        for (item in state.items) {
            val cell = RecyclerCell<HistoryBookItem>()
            cell.setViewClass(HistoryHomeBookItemComp::class.java)
            cell.setViewData(item)
            cell.setActionListener(object : HistoryHomeBookItemComp.ActionListener {
                override fun onBookClick(data: HistoryBookItem) {
                    // In edit mode a tap toggles that bid's selection instead of opening the
                    // reader.
                    if (data.isEditing()) {
                        historyVm?.toggleSelection(contentType(), data.entity.bid)
                    } else {
                        (activity as? HistoryHomeActivity)?.openBookReader(data)
                    }
                }
            })
            cells.add(cell)
        }
        val newBids = state.items.map { it.entity.bid }
        // The NUL separator keeps neighbouring fields apart, so ("a","bc") and ("ab","c") give
        // different keys. Only the listed fields, including the editing and selected flags, can
        // cause a row refresh.
        val newRowKeys = state.items.map { item ->
            listOf(
                item.entity.bid,
                item.entity.coverurl,
                item.entity.book_name,
                item.entity.cur_index,
                item.entity.author,
                item.isEditing(),
                item.isSelected(),
            ).joinToString(separator = "\u0000")
        }
        updateRows(newBids = newBids, newRowKeys = newRowKeys, cells = cells, items = state.items)
    }

    private fun bindTheatres(state: HistoryTabUiState<HistoryTheatreItem>) {
        updateLoadState(
            loadState = state.loadState,
            editing = state.isEditing(),
            hasSelection = state.hasSelection(),
            allSelected = state.isAllSelected(),
        )
        if (state.loadState != HistoryLoadState.CONTENT) {
            return
        }
        val cells = ArrayList<RecyclerCell<*>>()
        for (item in state.items) {
            val cell = RecyclerCell<HistoryTheatreItem>()
            cell.setViewClass(HistoryHomeTheatreItemComp::class.java)
            cell.setViewData(item)
            cell.setActionListener(object : HistoryHomeTheatreItemComp.HomeTheatreActionListener {
                override fun onItemClick(data: HistoryTheatreItem) {
                    if (data.isEditing()) {
                        historyVm?.toggleSelection(contentType(), data.entity.bid)
                    } else {
                        (activity as? HistoryHomeActivity)?.openTheatreDetail(data)
                    }
                }

                override fun onFavoriteClick(data: HistoryTheatreItem) {
                    // A null add_to_shelf counts as not on the shelf, so it goes to addFavorite.
                    if (data.entity.add_to_shelf == true) {
                        (activity as? HistoryHomeActivity)?.showDeleteFavoriteDialog(data)
                        return
                    }
                    historyVm?.addFavorite(data)
                }
            })
            cells.add(cell)
        }
        val newBids = state.items.map { it.entity.bid }
        // Theatre keys include add_to_shelf so a favourite change refreshes the row, but they
        // leave out author.
        val newRowKeys = state.items.map { item ->
            listOf(
                item.entity.bid,
                item.entity.coverurl,
                item.entity.book_name,
                item.entity.cur_index,
                item.entity.add_to_shelf,
                item.isEditing(),
                item.isSelected(),
            ).joinToString(separator = "\u0000")
        }
        updateRows(newBids = newBids, newRowKeys = newRowKeys, cells = cells, items = state.items)
    }

    // Same ids in the same order: refresh only the rows whose key changed; otherwise rebuild the list.
    private fun updateRows(
        newBids: List<String>,
        newRowKeys: List<String>,
        cells: List<RecyclerCell<*>>,
        items: List<Any>,
    ) {
        // Lists are compared element by element and in order. With bids [a,b,c] both times and
        // only row 1's key changed, only cell 1 is updated and the newly built cells are
        // discarded. Going from [a,b,c] to [b,c] rebuilds the whole list.
        if (bids == newBids) {
            items.forEachIndexed { index, item ->
                if (rowKeys.getOrNull(index) != newRowKeys[index]) {
                    // The existing cell is kept and gets the new item, so the listener it was
                    // created with stays attached.
                    mViewBinding.rvHistory.updateCell(mViewBinding.rvHistory.getCell(index), item)
                }
            }
            // Keys must be stored on this path as well, or the next emission would compare against
            // old keys.
            rowKeys = newRowKeys
            return
        }
        bids = newBids
        rowKeys = newRowKeys
        // Clearing before adding leaves exactly the new cells in the list.
        mViewBinding.rvHistory.removeAllCells()
        mViewBinding.rvHistory.addCells(cells)
    }

    private fun updateLoadState(
        loadState: HistoryLoadState,
        editing: Boolean,
        hasSelection: Boolean,
        allSelected: Boolean,
    ) {
        // The overlay and visibility change only on a transition, so repeated states do not post
        // loading or dismiss again. The edit bar, label and delete colour below are updated on
        // every call.
        if (this.loadState != loadState) {
            this.loadState = loadState
            when (loadState) {
                HistoryLoadState.CONTENT -> {
                    mViewModel.getStatusPoster().statusDismiss().post()
                    mViewBinding.rvHistory.setVisibility(View.VISIBLE)
                    mViewBinding.emptyComp.setVisibility(View.GONE)
                }

                HistoryLoadState.EMPTY -> {
                    mViewModel.getStatusPoster().statusDismiss().post()
                    mViewBinding.rvHistory.setVisibility(View.GONE)
                    mViewBinding.emptyComp.setVisibility(View.VISIBLE)
                }

                HistoryLoadState.LOADING -> {
                    mViewBinding.rvHistory.setVisibility(View.GONE)
                    mViewBinding.emptyComp.setVisibility(View.GONE)
                    mViewModel.getStatusPoster().statusLoading().post()
                }

                HistoryLoadState.IDLE -> {
                    mViewBinding.rvHistory.setVisibility(View.GONE)
                    mViewBinding.emptyComp.setVisibility(View.GONE)
                    mViewModel.getStatusPoster().statusDismiss().post()
                }

                else -> Unit
            }
        }
        // The edit bar shows only while content is displayed and editing is on.
        mViewBinding.layoutEdit.setVisibility(
            if (loadState != HistoryLoadState.CONTENT || !editing) View.GONE else View.VISIBLE,
        )
        // When every item is selected, the label offers unselect-all.
        mViewBinding.tvSelectAll.text = getString(
            if (allSelected) {
                R.string.personal_history_home_unselect_all
            } else {
                R.string.personal_history_home_select_all
            },
        )
        updateDeleteColor(hasSelection)
    }

    /**
     * The delete text is dark when anything is selected and grey when nothing is.
     */
    private fun updateDeleteColor(enabled: Boolean) {
        val color = if (enabled) {
            R.color.common_FF161718_single
        } else {
            R.color.common_FFB1B8C8
        }
        mViewBinding.tvDelete.setTextColor(ContextCompat.getColor(requireContext(), color))
    }

    override fun supportSkinTheme(): Boolean {
        return false
    }

    override fun initView() {
        mViewBinding.emptyComp.mActionListener = (object : HistoryHomeEmptyComp.ActionListener {
            override fun onGoTheatreClick() {
                (activity as? HistoryHomeActivity)?.goTheatre()
            }
        })
        mViewBinding.emptyComp.bindData(contentType())
        // With no item animator, cell updates and rebuilds are applied without change animations.
        mViewBinding.rvHistory.setItemAnimator(null)
        // Pads the edit bar's bottom by the navigation bar inset; returning insets unchanged
        // passes them on to other views.
        ViewCompat.setOnApplyWindowInsetsListener(mViewBinding.layoutEdit) { view, insets ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomInset)
            insets
        }
    }

    override fun initListener() {
        // Select-all goes through the shared view model, and delete opens the activity's dialog
        // for this content type.
        registerClickAction(mViewBinding.tvSelectAll) {
            historyVm?.toggleAllSelection(contentType())
        }
        registerClickAction(mViewBinding.tvDelete) {
            (activity as? HistoryHomeActivity)?.showDeleteHistoryDialog(contentType())
        }
    }

    /**
     * Nothing is loaded here; data arrives through the LiveData observed in subscribeObserver.
     */
    override fun initData() {
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        super.subscribeObserver(lifecycleOwner)
        // Each tab observes only its own type's LiveData; when historyVm is null nothing is
        // observed.
        when (contentType()) {
            HistoryContentType.THEATRE -> {
                historyVm?.theatreLive?.observe(lifecycleOwner) { state -> bindTheatres(state) }
            }

            HistoryContentType.BOOK -> {
                historyVm?.bookLive?.observe(lifecycleOwner) { state -> bindBooks(state) }
            }

            else -> Unit
        }
    }
}
