// Stand-in for com.mylhyl:circleDialog's OnCreateBodyViewListener (no registry serves the library): called
// once the body layout given to CircleDialog.Builder.setBodyView is inflated.
package com.mylhyl.circledialog.view.listener;

import com.mylhyl.circledialog.CircleViewHolder;

public interface OnCreateBodyViewListener {
    void onCreateBodyView(CircleViewHolder viewHolder);
}
