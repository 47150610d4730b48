/*
 * Builds a centred, single-message dialog whose texts are chosen by a static type code. A factory
 * (ofType or ofText) writes that code and sets width, corner radius and cancelability. createView
 * later inflates the layout and fills it from whatever code is current at that moment. Button taps
 * report "1" or "2" through the optional IDialogCallBack and then dismiss, and for types 4 and 20
 * a cancellation also reports "2".
 */
package com.cynemex.aimusic403.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hongcaob.yinyue.R;
import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.cynemex.aimusic403.bean.IDialogCallBack;

/**
 * describe：单按钮
 */
public class PublicDialogSingle extends AbsBaseCircleDialog {
    /**
     * Selects which texts createView() fills in. It is read when the view is built, not when the factory
     * runs, and it is static, so every instance shares it.
     */
    public static int type;

    /**
     * Optional listener. When it is null, taps only dismiss and cancellation reports nothing.
     */
    public IDialogCallBack callback;

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Text that only type 8 inserts into its message. It must be set before the view is built.
     */
    public String content;

    /**
     * Cancelable dialog for a preset type. A type with no matching branch in createView() keeps the
     * layout's own texts, with the No button hidden.
     */
    public static PublicDialogSingle ofType(int dialogType) {
        // This is written before the instance exists, so a later factory call made before this
        // dialog builds its view changes what it shows.
        type = dialogType;
        PublicDialogSingle dialog = new PublicDialogSingle();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setWidth(0.80f);//对话框在宽的基础上，进行宽度缩小
        dialog.setRadius(14);//设置默认圆角value
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    public static PublicDialogSingle ofText(String text){
        // Type 8 is the only branch that reads content, so ofText pairs it with the given text.
        type = 8;
        PublicDialogSingle dialog = new PublicDialogSingle();
        dialog.setContent(text);
        // Unlike ofType, this makes back press unable to close the dialog, so the user has to tap
        // a button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setWidth(0.80f);//对话框在宽的基础上，进行宽度缩小
        dialog.setRadius(14);//设置默认圆角value
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.dialog_single, parent, false);

        TextView tvContext = view.findViewById(R.id.tvContext);
        TextView tvClickYes = view.findViewById(R.id.tvClickYes);
        TextView tvClickNo = view.findViewById(R.id.tvClickNo);
        // The No button starts hidden and only type 9 shows it, so every other type offers just
        // the yes button.
        tvClickNo.setVisibility(View.GONE);
        TextView tvTitle = view.findViewById(R.id.tvTitles);
        if (type == 4) {
            tvContext.setText("关闭页面后，您可在“我的作品”中\n查看生成记录");
            tvClickYes.setText("知道了");
        } else if (type == 5) {
            tvContext.setText("本APP内容由AI生成，禁止利用功能\n从事违法活动！");
            tvClickYes.setText("知道了");
        } else if (type == 6) {
            tvTitle.setText("AI生成中，请耐心等待…");
            tvContext.setText("生成结果，需要花几分钟的时间，你可以关闭页面不影响继续生成，稍后在作品页面中查看");
            tvClickYes.setText("知道了");
        } else if (type == 7) {
            // This turns off, at view-build time, the cancelable flag that ofType had turned on.
            setCancelable(false);
            tvContext.setText("输入内容检测存在敏感词，\n请修改后重试");
            tvClickYes.setText("知道了");
        }  else if (type == 8) {
            // The content string appears twice. For example, content "X" gives
            // "输入X检测存在敏感词，请修改X后重试", and a null content is printed as "null".
            tvContext.setText("输入"+content+"检测存在敏感词，\n请修改"+content+"后重试");
            tvClickYes.setText("知道了");
        } else if (type == 9) {
            tvClickNo.setVisibility(View.VISIBLE);
            tvClickNo.setText("返回首页");
            tvTitle.setText("音乐生成中...");
            tvContext.setText("关闭页面后，您可在“我的作品”中查看生成记录");
            tvClickYes.setText("查看作品");
        } else if (type == 10) {
            tvTitle.setText("音乐生成中...");
            tvContext.setText("关闭页面后，您可在“我的作品”中查看生成记录");
            tvClickYes.setText("知道了");
        }else if(type==20){
            // Types 20 and 21 also recolour the message with a fixed ARGB colour.
            tvContext.setTextColor(Color.parseColor("#66031F2D"));
            tvContext.setText("支付成功");
            tvClickYes.setText("知道了");
        }else if(type==21){
            tvContext.setTextColor(Color.parseColor("#66031F2D"));
            tvContext.setText("初始化数据失败，请重试！");
            tvClickYes.setText("点击重试");
        }

        // Both buttons report through the callback, when one is set, and then dismiss: "1" for
        // yes, "2" for no.
        tvClickNo.setOnClickListener(this::onClickNo);
        tvClickYes.setOnClickListener(this::onClickYes);
        return view;
    }

    private void onClickYes(View view) {
        if (callback != null) {
            callback.ok("1");
        }
        dismiss();
    }

    private void onClickNo(View view) {
        if (callback != null) {
            callback.ok("2");
        }
        dismiss();
    }
    /**
     * Returns this so it can be chained after a factory, for example
     * PublicDialogSingle.ofType(4).setCallback(cb).
     */
    public PublicDialogSingle setCallback(IDialogCallBack callback) {
        this.callback = callback;
        return this;
    }


    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) {
            // Only types 4 and 20 report cancellation, and they send "2", the same value as the No
            // button. Other types cancel without notifying the callback.
            if (type == 4 || type == 20) {
                callback.ok("2");
            }
        }
    }
}
