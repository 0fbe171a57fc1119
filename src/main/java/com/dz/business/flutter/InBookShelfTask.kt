/*
 * Saves a book's shelf state to the database, passing the nullable id and flag through unchanged.
 */
package com.dz.business.flutter

import com.dz.business.base.load.DBHelper

class InBookShelfTask(val bookId: String?, val addToShelf: Boolean?) {
  suspend fun run() {
    DBHelper.saveBookShelf(bookId, addToShelf)
  }
}
