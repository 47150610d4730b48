/*
 * A generic base for RecyclerView adapters. It holds a context and a list of items and reports the
 * list size as the item count, which is zero while the list is null. Subclasses supply row
 * creation and binding, and read rows through getItems. The shared ViewHolder only keeps the
 * inflated row view, so subclasses look up child views from it.
 */
package com.cynemex.aimusic403.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.aimusic403.util.pickvideo.callback.OnSelectStateListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {

    public List<T> items;
    public Context context;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Unlike the constructor, this stores a copy of the given list, so later changes to the
     * caller's list do not reach the adapter. It then redraws every row, because no finer change
     * is known here.
     */
    public void setItems(List<T> items){
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public OnSelectStateListener<T> onSelectStateListener;

    public void setOnSelectStateListener(OnSelectStateListener<T> onSelectStateListener) {
        this.onSelectStateListener = onSelectStateListener;
    }

    @Override
    public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(ViewHolder holder, int position);

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        public View getView() {
            return view;
        }
    }
}
