package com.dz.foundation.ui.view.recycler;

/**
 * One item of a DzRecyclerView: the view class that shows it (made with its (Context)
 * constructor), the data it shows, the listener handed to the view and its span in a grid.
 */
public class RecyclerCell<T> {
    private Class<?> viewClass;
    private T data;
    private Object actionListener;
    private int spanSize = 1;
    private int layoutId;

    public Class<?> getViewClass() {
        return viewClass;
    }

    public RecyclerCell<T> setViewClass(Class<?> viewClass) {
        this.viewClass = viewClass;
        return this;
    }

    public RecyclerCell<T> setCellClass(Class<?> viewClass) {
        return setViewClass(viewClass);
    }

    public RecyclerCell<T> setComponent(Class<?> viewClass) {
        return setViewClass(viewClass);
    }

    public RecyclerCell<T> setCompClass(Class<?> viewClass) {
        return setViewClass(viewClass);
    }

    public Class<?> getItemClass() {
        return viewClass;
    }

    public void setItemClass(Class<?> viewClass) {
        this.viewClass = viewClass;
    }

    public T getData() {
        return data;
    }

    public RecyclerCell<T> setData(T data) {
        this.data = data;
        return this;
    }

    public RecyclerCell<T> setViewData(T data) {
        return setData(data);
    }

    public T getViewData() {
        return data;
    }

    public T getItemData() {
        return data;
    }

    public void setItemData(T data) {
        this.data = data;
    }

    public Object getActionListener() {
        return actionListener;
    }

    public RecyclerCell<T> setActionListener(Object actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    public RecyclerCell<T> setListener(Object actionListener) {
        return setActionListener(actionListener);
    }

    public int getSpanSize() {
        return spanSize;
    }

    public RecyclerCell<T> setSpanSize(int spanSize) {
        this.spanSize = spanSize;
        return this;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }
}
