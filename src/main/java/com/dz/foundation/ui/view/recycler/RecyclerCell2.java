package com.dz.foundation.ui.view.recycler;

/** The cell type the components use (see RecyclerCell). */
public class RecyclerCell2<T> extends RecyclerCell<T> {
}
