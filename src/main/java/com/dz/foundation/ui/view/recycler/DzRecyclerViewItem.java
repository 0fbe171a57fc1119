package com.dz.foundation.ui.view.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A view shown by a DzRecyclerView cell: told once when it is made and on each bind. (Java, so
 * that the cells may take the arguments as nullable or not.)
 */
public interface DzRecyclerViewItem<T> {
    default RecyclerView.LayoutParams onCreateRecyclerViewItem(DzRecyclerView parent, View itemView) {
        return null;
    }

    void onBindRecyclerViewItem(T model, int position);
}
