// Stand-in for com.mylhyl:circleDialog's CircleDialog.Builder (no registry serves the library), with the
// builder calls the app makes; show adds the built BaseCircleDialog to the given FragmentManager.
package com.mylhyl.circledialog;

import androidx.fragment.app.FragmentManager;

import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

public class CircleDialog {

    public static class Builder {

        private final BaseCircleDialog dialog = new BaseCircleDialog();

        public Builder setDimAmount(float dimAmount) {
            dialog.setDimAmount(dimAmount);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return this;
        }

        public Builder setBodyView(int layoutId, OnCreateBodyViewListener listener) {
            dialog.bodyViewId = layoutId;
            dialog.bodyViewListener = listener;
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.setGravity(gravity);
            return this;
        }

        /** The system's dialog animation is used whatever the value. */
        public Builder setShowAnimation(int animation) {
            return this;
        }

        public Builder setWidth(float width) {
            dialog.setWidth(width);
            return this;
        }

        public Builder setProgressText(String text) {
            dialog.progressText = text;
            return this;
        }

        public Builder setProgressStyle(int style) {
            dialog.progressStyle = style;
            return this;
        }

        public BaseCircleDialog show(FragmentManager manager) {
            dialog.show(manager, "circleDialog");
            return dialog;
        }
    }
}
