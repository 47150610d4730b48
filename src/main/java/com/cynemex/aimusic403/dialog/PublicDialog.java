/*
 * Shows one shared yes/no dialog whose message and button texts are chosen by the static
 * dialogType, which newInstance stores before creating the instance. createView fills in the texts
 * for that type and then wires the buttons. Types 2, 24, 29 and 30 install their own listeners and
 * return early, so their decline button reports "2". All other types get the default pair: the
 * confirm text reports "1" and the other text only closes. onCancel also reports "2" for types 2,
 * 29 and 30, and the X icon only closes.
 */
package com.cynemex.aimusic403.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hongcaob.yinyue.R;
import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.cynemex.aimusic403.bean.IDialogCallBack;

//共用对话框
public class PublicDialog extends AbsBaseCircleDialog {

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.dialog_public, parent, false);
        // Every branch reuses these three views; any text a type does not overwrite stays as the
        // layout sets it.
        TextView tvnoclick = root.findViewById(R.id.tvnoclicks);
        TextView tvcontext = root.findViewById(R.id.tvContext);
        TextView tvclickyes = root.findViewById(R.id.tvClickYes);
        // The close icon is wired before the type branches, so it acts the same for every type and
        // never reports.
        root.findViewById(R.id.imgClose).setOnClickListener(this::onCloseClicked);
        // A type with no branch here, such as 0 or 3, shows the layout's default texts and still
        // gets the default listeners at the end.
        if (dialogType==1){
            tvcontext.setText("是否删除收藏记录？");
            tvclickyes.setText("是");
            tvnoclick.setText("否 ");
        }else if (dialogType==2){
            tvcontext.setText("是否确认退出应用？");
            // Type 2 keeps the layout's button texts and sets its own listeners. The early return
            // skips the default wiring below, which would replace these, since a view holds one
            // click listener at a time.
            tvnoclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.ok("2");
                    }
                    dismiss();
                }
            });
            tvclickyes.setOnClickListener(this::onConfirmClicked);
            return root;
        }else if (dialogType==4){
            // Types 4, 17 and 18 set only the message and keep the layout's button texts.
            tvcontext.setText("是否确定注销该账号？注销后将\n会清除该账号所有数据！");
        } else if (dialogType == 5) {
            tvcontext.setText("是否清空所有记录？");
            tvclickyes.setText("是");
            tvnoclick.setText("否");
        }else if (dialogType == 6) {
            tvcontext.setText("退出页面，即放弃本次操作");
            tvclickyes.setText("退出");
            tvnoclick.setText("继续操作 ");
        }else if (dialogType == 7) {
            tvcontext.setText("你还未登录，是否立即登录？");
            tvclickyes.setText("去登录");
            tvnoclick.setText("返回");
        }else if (dialogType == 8) {
            tvcontext.setText("是否清空所有记录？");
            tvclickyes.setText("是");
            tvnoclick.setText("否");
        }else if (dialogType == 9) {
            tvcontext.setText("是否确认删除记录？");
            tvclickyes.setText("是");
            tvnoclick.setText("否");
        }else if (dialogType == 10) {
            tvcontext.setText("是否清空所有记录？");
            tvclickyes.setText("删除");
            tvnoclick.setText("暂不");
        }else if (dialogType == 11) {
            tvcontext.setText("是否清空所有记录");
            tvclickyes.setText("清空");
            tvnoclick.setText("取消");
        }else if (dialogType == 12) {
            tvcontext.setText("是否确定退出登录?");
            tvclickyes.setText("是");
            tvnoclick.setText("否");
        }else if (dialogType == 14) {
            tvcontext.setText("是否删除上下文关联？");
            tvclickyes.setText("是");
            tvnoclick.setText("否");
        }else if (dialogType == 13) {
            tvcontext.setText("保存和导出文件需要文件存储权限，\n是否现在去获取？");
            tvclickyes.setText("是");
            tvnoclick.setText("否 ");
        }else if (dialogType == 15) {
            tvcontext.setText("获得文件存储权限才可以正常访问相册图片，\n请授予存储权限~");
            tvclickyes.setText("获取权限");
            tvnoclick.setText("取消");
        }else if (dialogType == 16) {
            tvcontext.setText("正在为您转换格式，是否确认退出\n本次操作？");
            tvclickyes.setText("放弃退出");
            tvnoclick.setText("继续生成");
        }else if (dialogType == 17) {
            tvcontext.setText("未创建完成，是否放弃创建？");
        }else if (dialogType == 18) {
            tvcontext.setText("是否放弃本次操作？");
        }else if (dialogType == 19) {
            tvcontext.setText("此操作为VIP会员专享，请\n先解锁VIP会员！");
            tvclickyes.setText("解锁VIP");
            tvnoclick.setText("取消");
        }else if (dialogType == 20) {
            tvcontext.setText("确认删除该作品吗？");
            tvclickyes.setText("是");
            tvnoclick.setText("否");
        }else if (dialogType == 21) {
            tvcontext.setText("确定下载此图片吗？");
            tvclickyes.setText("是");
            tvnoclick.setText("否");
        }else if (dialogType == 22) {
            tvcontext.setText("是否确认删除记录？");
            tvclickyes.setText("是");
            tvnoclick.setText("否");
        }else if (dialogType == 23) {
            tvcontext.setText("是否要删除此记录？");
            tvclickyes.setText("是");
            tvnoclick.setText("否");
        }else if (dialogType == 24) {
            tvcontext.setText("退出后是否继续播放？");
            tvclickyes.setText("是");
            tvnoclick.setText("否");
            // As with type 2, the decline button reports "2" and the method returns early.
            // onCancel does not list 24, though, so a back press reports nothing for this type.
            tvnoclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.ok("2");
                    }
                    dismiss();
                }
            });
            tvclickyes.setOnClickListener(this::onPlayConfirmClicked);
            return root;
        }else if (dialogType == 25) {
            tvcontext.setText("退出后将无法查看歌词结果");
            tvclickyes.setText("退出");
            tvnoclick.setText("取消 ");
        }else if (dialogType == 26) {
            tvcontext.setText("保存或分享文件需要文件访问权限，是否现在去获取？");
            tvclickyes.setText("是");
            tvnoclick.setText("否 ");
        }else if (dialogType == 27) {
            tvcontext.setText("导出文件需要文件存储权限，\n是否现在去获取？");
            tvclickyes.setText("是");
            tvnoclick.setText("否 ");
        }else if (dialogType == 28) {
            tvcontext.setText("保存文件需要文件存储权限，\n是否现在去获取？");
            tvclickyes.setText("是");
            tvnoclick.setText("否 ");
        } else if (dialogType == 29) {
            tvcontext.setText("初始化数据失败，请重试！");
            tvclickyes.setText("重试");
            tvnoclick.setText("取消 ");
            // Types 29 and 30 follow the same pattern, with the retry text reporting "1" and the
            // other text reporting "2".
            tvnoclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.ok("2");
                    }
                    dismiss();
                }
            });
            tvclickyes.setOnClickListener(this::onRetryClicked);
            return root;
        }else if (dialogType == 30) {
            tvcontext.setText("网络异常，数据同步失败");
            tvclickyes.setText("重试");
            tvnoclick.setText("返回 ");
            tvnoclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.ok("2");
                    }
                    dismiss();
                }
            });
            tvclickyes.setOnClickListener(this::onRetryNetworkClicked);
            return root;
        }else if (dialogType == 31) {
            tvcontext.setText("确定删除该作品吗？");
            tvclickyes.setText("删除");
            tvnoclick.setText("取消");
        }else if (dialogType == 32) {
            tvcontext.setText("是否保存当前音乐？");
            tvclickyes.setText("保存");
            tvnoclick.setText("取消");
        }else if (dialogType == 91) {
            tvcontext.setText("是否删除该内容？");
            tvclickyes.setText("是");
            tvnoclick.setText("否");
        }else if (dialogType == 92) {
            tvcontext.setText("是否删除此章节？");
            tvclickyes.setText("删除");
            tvnoclick.setText("取消");
        }else if (dialogType == 102) {
            tvcontext.setText("是否删除该记录？");
            tvclickyes.setText("是");
            tvnoclick.setText("否");
        }else if (dialogType == 156) {
            tvcontext.setText("是否清除此应用历史记录？");
            tvclickyes.setText("删除");
            tvnoclick.setText("暂不");
        }else if (dialogType == 157) {
            tvcontext.setText("是否删除该文档？");
            tvclickyes.setText("是");
            tvnoclick.setText("否");
        }
        // This runs for every type that did not return early: confirm reports "1" and decline only
        // dismisses.
        tvclickyes.setOnClickListener(this::onPrimaryClicked);
        tvnoclick.setOnClickListener(this::onCancelClicked);
        return root;
    }

    //点击 X 号
    private void onCloseClicked(View v) {
        // dismiss() does not run onCancel, so even types 2, 29 and 30 report no "2" when closed by
        // the X.
        dismiss();
    }

    // 退出应用（确认）
    private void onConfirmClicked(View v) {
        // Types 2, 24, 29 and 30 each have their own confirm handler, but all four report "1" and
        // then dismiss, exactly like onPrimaryClicked.
        if (callback != null) {
            callback.ok("1");
        }
        dismiss();
    }

    // 退出播放（是继续播放）
    private void onPlayConfirmClicked(View v) {
        if (callback != null) {
            callback.ok("1");
        }
        dismiss();
    }

    //初始化重试
    private void onRetryClicked(View v) {
        if (callback != null) {
            callback.ok("1");
        }
        dismiss();
    }

    // 网络异常重试
    private void onRetryNetworkClicked(View v) {
        if (callback != null) {
            callback.ok("1");
        }
        dismiss();
    }

    //主确定按钮（默认回调"1"）
    private void onPrimaryClicked(View v) {
        if (callback != null) {
            callback.ok("1");
        }
        dismiss();
    }

    // 取消（默认 dismiss）
    private void onCancelClicked(View v) {
        // Only the default wiring uses this, so for those types declining gives the receiver no
        // call.
        dismiss();
    }

    // 需要回调 "2" 的类型（初始化重试、网络重试、退出应用）
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // dialogType is read at cancel time, so this uses the value stored by the latest
        // newInstance call.
        super.onCancel(dialog);
        // Only types 2, 29 and 30 report "2" on a back-press cancel, matching their decline
        // buttons; every other type reports nothing here.
        if (dialogType == 29 ||
                dialogType == 30 ||
                dialogType == 2) {
            if (callback != null) {
                callback.ok("2");
            }
        }
    }

    /**
     * Static and shared by all instances; createView and onCancel both read whatever the most
     * recent newInstance stored.
     */
    public static int dialogType;
    public static PublicDialog newInstance(int type) {
        dialogType = type;
        PublicDialog dialog = new PublicDialog();
        dialog.setCancelable(true);
        // A back press can cancel the dialog, which runs onCancel, but touching outside does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setWidth(0.8f);//设置宽度比例
        dialog.setGravity(Gravity.CENTER);//设置居中
        return dialog;
    }

    public IDialogCallBack callback;
    /**
     * Returns this so the call can be chained onto newInstance; with no callback set, every button
     * only closes.
     */
    public PublicDialog setCallback(IDialogCallBack callback) {
        this.callback = callback;
        return this;
    }
}
