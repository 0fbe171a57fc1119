package com.dz.business.database

import com.dz.business.LaunchCounterStore
import com.dz.business.base.load.DBHelper
import com.dz.business.flutter.InBookShelfTask
import com.dz.foundation.base.module.AppModule
import com.dz.testutil.clearHistory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app database's jobs: watch history written and read back, the bookshelf flag from a Flutter page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // com.dz.hmjc.App enters the build with the start
class AppDatabaseJobTest {
    @Test
    fun historyIsInsertedUpdatedAndPutOnTheShelf() = runBlocking {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        clearHistory()
        assertNull(DBHelper.queryHistory("b1"))
        record("b1", "c3", 3)
        record("b2", "c1", 1)
        DBHelper.updateHistory("b1", null, "home", "推荐", "{}", "Drama one", 2, "v9", 4, null)

        val b1 = DBHelper.queryHistory("b1")!!
        assertEquals("c3", b1.cur_cid)
        assertEquals(3, b1.cur_index)
        assertEquals("Drama one", b1.book_name)
        assertEquals(1, b1.focusVideoPlay)
        assertEquals(listOf("b1", "b2"), DBHelper.getRecentHistory(5)!!.map { it!!.bid })
        assertEquals(1, DBHelper.countBooks("b1"))
        assertEquals("sc", LaunchCounterStore.getBookDaoWrapper().queryBook("b1")!!.scene)

        InBookShelfTask("b2", true).run()
        assertEquals(true, DBHelper.queryHistory("b2")!!.add_to_shelf)
        InBookShelfTask("b2", null).run()
        assertEquals(true, DBHelper.queryHistory("b2")!!.add_to_shelf)
        assertEquals(1, LaunchCounterStore.instance.historyDao().countEntries(listOf("b2", "b9")))
    }

    private suspend fun record(bookId: String, chapterId: String, index: Int) = DBHelper.insertOrUpdateHistory(
        bookId, "Drama $bookId", "cover", "author", null, chapterId, index, false, 0, "sc", "home", "推荐",
        null, 10, null, false, 1, "", -1, null, null
    ).also { Thread.sleep(2) }
}
