/*
 * Adds column details to the ReadingTE properties for a column show event. Each setter writes one
 * nullable string and returns the event for chaining.
 */
package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class ColumnShowTE : ReadingTE() {
    /**
     * Keys mix snake_case (column_id, column_pos, column_name) with PascalCase (ColumnStyle,
     * ColumnType, ContentDetails), so keep each one as written.
     */
    fun setColumnId(value: String?): ColumnShowTE {
        return put("column_id", value)
    }

    fun setColumnPos(value: String?): ColumnShowTE {
        return put("column_pos", value)
    }

    fun setColumnStyle(value: String?): ColumnShowTE {
        return put("ColumnStyle", value)
    }

    fun setColumnType(value: String?): ColumnShowTE {
        return put("ColumnType", value)
    }

    fun setContentDetails(value: String?): ColumnShowTE {
        return put("ContentDetails", value)
    }

    fun setColumnName(value: String?): ColumnShowTE {
        return put("column_name", value)
    }

}
