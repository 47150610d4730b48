// Stand-in for com.mylhyl:circleDialog's BaseCircleDialog (no registry serves the library): the dialog that
// CircleDialog.Builder shows, holding either a body layout filled by a listener or a spinner with a text.
package com.mylhyl.circledialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

public class BaseCircleDialog extends AbsBaseCircleDialog {

    int bodyViewId;
    OnCreateBodyViewListener bodyViewListener;
    String progressText;
    /** 1 is a spinner; any other value a horizontal bar. */
    int progressStyle;

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        if (bodyViewId != 0) {
            View view = inflater.inflate(bodyViewId, container, false);
            if (bodyViewListener != null) {
                bodyViewListener.onCreateBodyView(new CircleViewHolder(view));
            }
            return view;
        }
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(progressStyle == 1 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = progressStyle == 1 ? new ProgressBar(context)
                : new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(true);
        layout.addView(progressBar);
        TextView textView = new TextView(context);
        textView.setText(progressText);
        textView.setTextColor(Color.DKGRAY);
        textView.setPadding(padding, 0, padding, 0);
        layout.addView(textView);
        return layout;
    }
}
