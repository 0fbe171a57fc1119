package com.norvabex.sspsdk.internal;

/**
 * The type Item dispatch runnable.
 */
public final class ItemDispatchTask implements Runnable {
    public final ItemAdapter adapter;
    public final int position;

    /**
     * Instantiates a new Item dispatch runnable.
     *
     * @param adapter  the adapter that contains info about the item
     * @param position the position of the item
     */
    public ItemDispatchTask(ItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        // The item is looked up when the task runs, so position must still be within adapter.items
        // at that time.
        ItemAdapter.dispatch(adapter, adapter.items[position]);
    }
}
