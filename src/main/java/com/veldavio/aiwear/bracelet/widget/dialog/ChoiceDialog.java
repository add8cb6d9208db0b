/*
 * Builds a two-button confirmation dialog. Builder collects the title, content, button labels,
 * title-bar visibility and a listener. build() then creates the dialog through its private
 * constructor and pushes each value in through private setters. The constructor inflates the
 * layout and wires both buttons. Each click first notifies the listener, if one is set, and then
 * dismisses the dialog. The click handlers read the listener field only when clicked, so it can be
 * assigned after the constructor has run.
 */
package com.veldavio.aiwear.bracelet.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldavio.aiwear.bracelet.R;

/**
 * 选择确认框...
 */
public class ChoiceDialog extends Dialog {

    private TextView tvTitle;
    private RelativeLayout rlTitle;
    private TextView tvContent;

    private TextView tvCancel;
    private TextView tvDefine;

    private OnChoiceListener mListener;
    /**
     * Callback for the two buttons; onCancelClick has an empty default, so an implementation or
     * lambda only has to supply onDefineClick.
     */
    public interface OnChoiceListener{
        default void onCancelClick(){}
        void onDefineClick();
    }


    /**
     * Private, so instances come only from Builder.build().
     */
    private ChoiceDialog(Context context) {
        super(context,R.style.my_dialog);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialog_view=inflater.inflate(R.layout.dialog_choice_layout,null);
        tvTitle = dialog_view.findViewById(R.id.tv_title);
        tvContent = dialog_view.findViewById(R.id.tv_content);
        tvCancel = dialog_view.findViewById(R.id.tv_cancel);
        tvDefine = dialog_view.findViewById(R.id.tv_define);
        rlTitle = dialog_view.findViewById(R.id.layout_title);
        setContentView(dialog_view);
        tvCancel.setOnClickListener(v->{
            if(mListener != null){
                mListener.onCancelClick();
            }
            // The isShowing guard means a listener that has already dismissed the dialog does not
            // trigger a second dismiss.
            if(isShowing()){
                dismiss();
            }
        });
        tvDefine.setOnClickListener(v->{
            if(mListener != null){
                mListener.onDefineClick();
            }
            if(isShowing()){
                dismiss();
            }
        });
    }

    private void setVisibilityTitle(boolean isVisibility){
        if(isVisibility){
            rlTitle.setVisibility(View.VISIBLE);
        }
        else {
            rlTitle.setVisibility(View.GONE);
        }
    }


    /**
     * An empty or null title hides only the title text view, while the content text is set as
     * given, even when null or empty.
     */
    private void setTitleContent(String title,String desc){
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }else {
            tvTitle.setVisibility(View.GONE);
        }
        tvContent.setText(desc);
    }

    /**
     * An empty or null label leaves the layout's own button text in place; setDefineText follows
     * the same rule.
     */
    private void setCancelText(String txt){
        if(!TextUtils.isEmpty(txt)){
            tvCancel.setText(txt);
        }
    }
    private void setDefineText(String txt){
        if(!TextUtils.isEmpty(txt)){
            tvDefine.setText(txt);
        }
    }

    private void setOnChoiceListener(OnChoiceListener listener){
        mListener = listener;
    }

    public static class Builder{

        private Context mContext;
        private String mTitle,mContent,mCancel,mDefine;
        /**
         * Defaults to false, so the title bar stays hidden unless setVisibilityTitle(true) is
         * called, even when a title is set.
         */
        private boolean mIsVisibility;
        private OnChoiceListener mListener;
        public Builder(Context context){
            mContext = context;
        }
        public Builder setTitle(String title){
            mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }
        public Builder setCancel(String cancel){
            mCancel = cancel;
            return this;
        }
        public Builder setDefine(String define){
            mDefine = define;
            return this;
        }
        public Builder setVisibilityTitle(boolean isVisibility){
            mIsVisibility = isVisibility;
            return this;
        }
        public Builder setListener(OnChoiceListener listener){
            mListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the current field values, so one Builder can produce
         * several dialogs.
         */
        public ChoiceDialog build(){
            ChoiceDialog dialog = new ChoiceDialog(mContext);
            dialog.setTitleContent(mTitle,mContent);
            dialog.setCancelText(mCancel);
            dialog.setDefineText(mDefine);
            dialog.setVisibilityTitle(mIsVisibility);
            dialog.setOnChoiceListener(mListener);
            return dialog;
        }
    }
}
