package com.dz.business.watching.ui.page.tabs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dz.business.DBHelper
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.home.HomeEvents
import com.dz.business.base.track.PageNameProvider
import com.dz.business.base.watching.WatchingEvents
import com.dz.business.repository.entity.HistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A tab of the watching page: the dramas of the local watch history that the tab takes, newest
 * first; a tap opens the drama's player at the episode last watched. The tab's state (empty,
 * loading, editing) is kept in [state] for the watching page, which reads it through the
 * subclass's companion.
 */
abstract class WatchingListTabFragment : Fragment(), PageNameProvider {

    class TabState {
        var empty = true
        var loading = false
        var editing = false
    }

    protected abstract val state: TabState

    protected abstract val emptyText: String

    /** Whether a history entry belongs to this tab. */
    protected abstract fun accept(entity: HistoryEntity): Boolean

    private lateinit var listView: LinearLayout
    private lateinit var emptyView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        listView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        emptyView = TextView(context).apply {
            text = emptyText
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        return FrameLayout(context).apply {
            addView(ScrollView(context).apply { addView(listView) })
            addView(emptyView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HomeEvents.get().selectedEvent.observe(viewLifecycleOwner, javaClass.name) { state.editing = it == true }
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load() {
        state.loading = true
        viewLifecycleOwner.lifecycleScope.launch {
            val rows = withContext(Dispatchers.IO) { DBHelper.getHistoryDao().queryAll() }
                .filterNotNull().filter { accept(it) }
            state.loading = false
            show(rows)
        }
    }

    private fun show(rows: List<HistoryEntity>) {
        state.empty = rows.isEmpty()
        emptyView.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        listView.removeAllViews()
        rows.forEach { row ->
            listView.addView(TextView(requireContext()).apply {
                text = "${row.book_name ?: ""}  第${row.cur_index}集"
                setPadding(48, 32, 48, 32)
                setOnClickListener { if (!state.editing) play(row) }
            })
        }
        // The watching page shows its edit button only while the current tab has entries.
        WatchingEvents.watchingEvents.watchingStateEvent.post(!state.empty)
    }

    private fun play(row: HistoryEntity) {
        val intent = DetailMR.get().videoList() ?: return
        intent.type = 0
        intent.bookId = row.bid
        intent.chapterId = row.cur_cid
        intent.chapterIndex = row.cur_index
        intent.updateNum = row.update_num
        intent.firstTierPlaySource = "追剧"
        intent.secondTierPlaySource = "追剧-${getPageName()}"
        intent.start()
    }
}
