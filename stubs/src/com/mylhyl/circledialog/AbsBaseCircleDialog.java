// Stand-in for com.mylhyl:circleDialog's AbsBaseCircleDialog (no registry serves the library): a
// DialogFragment whose content comes from createView, placed and sized on the screen by the setters below.
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class AbsBaseCircleDialog extends DialogFragment {

    private boolean canceledOnTouchOutside = true;
    /** Share of the screen width. */
    private float width = 0.9f;
    /** Share of the screen height; 0 means no limit. */
    private float maxHeight;
    private int gravity = Gravity.CENTER;
    /** Corner radius in dp. */
    private int radius;
    private int backgroundColor = Color.WHITE;
    private float dimAmount = 0.5f;

    public abstract View createView(Context context, LayoutInflater inflater, ViewGroup container);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(requireContext(), inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Window window = dialog.getWindow();
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(radius * dm.density);
        window.setBackgroundDrawable(background);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        lp.width = (int) (dm.widthPixels * width);
        lp.dimAmount = dimAmount;
        if (maxHeight > 0) {
            View content = getView();
            content.measure(View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (content.getMeasuredHeight() > dm.heightPixels * maxHeight) {
                lp.height = (int) (dm.heightPixels * maxHeight);
            }
        }
        window.setAttributes(lp);
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }
}
