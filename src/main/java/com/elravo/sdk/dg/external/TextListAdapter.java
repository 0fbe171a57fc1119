/*
 * Adapter base for one-line text rows: every row inflates the platform's simple_list_item_1 layout
 * and its holder wraps that layout's text1 view, so subclasses only write bindHolder.
 */
package com.elravo.sdk.dg.external;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public abstract class TextListAdapter extends ItemListAdapter {

    @Override
    public int getItemLayoutId(Context context, Object data) {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public ViewHolder createHolder(View itemView) {

        TextHolder holder = new TextHolder(itemView);

        TextView textView = itemView.findViewById(android.R.id.text1);
        textView.setSingleLine();
        textView.setMaxLines(1);
        // The size is in scaled pixels, the unit setTextSize uses when none is given.
        textView.setTextSize(14);

        holder.textView = textView;
        return holder;
    }


    public static class TextHolder extends ViewHolder{

        public TextView textView = null;

        public TextHolder(View itemView) {
            super(itemView);
        }

        public TextView getTextView() {
            return textView;
        }
    }








}
