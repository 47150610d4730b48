// Stand-in for com.mylhyl:circleDialog's CircleViewHolder (no registry serves the library): gives a body
// view's listener access to the views of the inflated body layout.
package com.mylhyl.circledialog;

import android.view.View;
import android.widget.TextView;

public class CircleViewHolder {

    private final View itemView;

    public CircleViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }
}
