/*
 * Shows a list of strings through BaseRecyclerAdapter and keeps one highlighted row, whose index
 * is the public selectedPosition field. Tapping a row moves the highlight, tells the
 * NewsItemListener and redraws every row so the old highlight clears. updateData replaces the list
 * and the selection together.
 */
package com.cynemex.aimusic403.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hongcaob.yinyue.R;

import java.util.List;

public class NewsAdapter extends BaseRecyclerAdapter<String>{

    public int selectedPosition;

    private NewsItemListener listener;
    public NewsAdapter(Context context, List<String> items, int selectedPosition) {
        super(context, items);
        this.selectedPosition = selectedPosition;
    }

    public interface NewsItemListener {

        void onItemSelected(int position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        TextView tvName = holder.getView().findViewById(R.id.tvName);

        RelativeLayout llRootLayout = holder.getView().findViewById(R.id.llRootLayout);
        tvName.setText(getItems().get(position));

        // The highlighted row uses the view's selected state with black text, and every other row
        // is unselected with white text. Each bind sets both values, so a reused view never keeps
        // a stale highlight.
        if (selectedPosition == position) {
            llRootLayout.setSelected(true);
            tvName.setTextColor(Color.parseColor("#000000"));
        } else {
            llRootLayout.setSelected(false);
            tvName.setTextColor(Color.parseColor("#ffffff"));
        }
        holder.getView().findViewById(R.id.llRootLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // The listener is called without a null check, so setOnItemClickListener must run
                // before any row can be tapped.
                listener.onItemSelected(position);
                notifyDataSetChanged();
            }
        });
    }

    public void updateData(List<String> newData, int pos) {
        // The selection is set before the list is handed over, so any rebind that setItems
        // triggers already sees the new position.
        selectedPosition = pos;
        setItems(newData);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_news, parent, false);

        return new ViewHolder(view);
    }

    public void setOnItemClickListener(NewsItemListener listener) {
        this.listener = listener;
    }
}
