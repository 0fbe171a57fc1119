/*
 * Row holder kept in a list row's tag: obtainHolder builds one the first time it sees an untagged
 * view, asking the adapter and falling back to a plain holder, and later returns the stored one.
 */
package com.elravo.sdk.dg.external;

import android.view.View;

public class ViewHolder {


    public View itemView;


    public ViewHolder(View itemView){

        this.itemView = itemView;

    }

    public View getItemView() {
        return itemView;
    }

    public static ViewHolder obtainHolder(ItemListAdapter adapter,View convertView){

        ViewHolder holder;
        if(convertView.getTag() == null){
            holder = adapter.createHolder(convertView);
            if(holder == null){
                holder = new ViewHolder(convertView);
            }
            convertView.setTag(holder);

        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        return holder;
    }
}
