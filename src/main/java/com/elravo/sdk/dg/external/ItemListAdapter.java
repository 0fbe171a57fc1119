/*
 * Base list adapter that keeps its rows in a plain list and leaves row appearance to subclasses.
 * getView reuses a recycled row, or builds one from createView and falls back to inflating
 * getItemLayoutId. It then gets a ViewHolder cached in the row's tag through
 * ViewHolder.obtainHolder and hands it to bindHolder.
 */
package com.elravo.sdk.dg.external;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter extends BaseAdapter {


    public List items = new ArrayList();


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Object data = items.get(position);
        if(convertView == null){

            // createView returns null by default, so most subclasses get the inflated layout; a
            // layout id of zero or less leaves the row null and the exception below fires.
            convertView = createView(parent.getContext(),data);

            if(convertView == null){
                int layoutId = getItemLayoutId(parent.getContext(),data);
                if(layoutId > 0)
                    convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId,null);
            }
        }

        if(convertView == null){
            throw new IllegalStateException("convertView can not be null !!!");
        }

        ViewHolder holder = ViewHolder.obtainHolder(this,convertView);
        // The holder's itemView is the view it was created for, so this returns the same row.
        convertView = holder.getItemView();
        bindHolder(position,data,holder);

        return convertView;
    }







    public abstract void bindHolder(int position, Object data, ViewHolder holder);

    public abstract ViewHolder createHolder(View itemView);

    public abstract int getItemLayoutId(Context context,Object data);


    public View createView(Context context,Object data){

        return null;
    }



    public void setAdapterData(List datas){

        // A null or empty list is ignored, so this method cannot empty the adapter; any other list
        // replaces the contents.
        if(datas == null || datas.isEmpty()) return;

        items.clear();

        items.addAll(datas);

    }
}
