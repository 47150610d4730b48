/*
 * Shows a list of name strings as toggle chips. The selected state lives in the shared
 * MyApplication.primaryNames collection, not in the adapter. Each bind reads that collection to
 * choose the row's selected flag and text colour. Each tap adds or removes the name there and
 * redraws the whole list. So selections survive rebinding and are seen by any other code that
 * reads the same collection.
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
import com.cynemex.aimusic403.MyApplication;

import java.util.List;

public class GenrerOrStyleAdapter extends BaseRecyclerAdapter<String> {

    public OnItemClickListener onItemClickListener;

    /**
     * The type argument is neither stored nor read, so rows look the same whatever value is
     * passed.
     */
    public GenrerOrStyleAdapter(Context context, List<String> items,int type) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TextView tvName = holder.getView().findViewById(R.id.tvName);
        RelativeLayout llRootLayout = holder.getView().findViewById(R.id.llRootLayout);
        String name=getItems().get(position);
        tvName.setText(name);
        if (MyApplication.primaryNames.contains(name)) {//如果包含
            llRootLayout.setSelected(true);
            tvName.setTextColor(Color.parseColor("#05FFCD"));
        }else{
            llRootLayout.setSelected(false);
            tvName.setTextColor(Color.parseColor("#7D7D86"));
        }


        holder.getView().findViewById(R.id.llRootLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.primaryNames.contains(name)){//如果包含
                    MyApplication.primaryNames.remove(name);
                }else{
                    MyApplication.primaryNames.add(name);
                }
                // A full redraw is needed because a row's selected flag and colour are set only in
                // onBindViewHolder; the tapped row would otherwise keep its old look.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_genrer_or_style, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
