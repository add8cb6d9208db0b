package com.veldavio.aiwear.bracelet.widget.code;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.veldavio.aiwear.bracelet.utils.DisplayUtil;

/**
 * A four-digit code field drawn as one box per digit. Every change calls onInput; a full code
 * then calls onComplete with it.
 */
public class VerificationCodeInputView extends EditText {

    public interface OnInputListener {
        void onComplete(String code);

        void onInput();
    }

    private static final int INPUT_NUMBER = 4;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnInputListener listener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(INPUT_NUMBER)});
        setBackground(null);
        setCursorVisible(false);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(DisplayUtil.dp2px(context, 1));
        textPaint.setColor(0xFF333333);
        textPaint.setTextSize(DisplayUtil.dp2px(context, 22));
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onInput();
                    if (s.length() == INPUT_NUMBER) {
                        listener.onComplete(s.toString());
                    }
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    public String getCode() {
        return getText().toString();
    }

    public int getInputNumber() {
        return INPUT_NUMBER;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String code = getCode();
        float gap = DisplayUtil.dp2px(getContext(), 10);
        float box = Math.min((getWidth() - gap * (INPUT_NUMBER - 1)) / INPUT_NUMBER, getHeight() - boxPaint.getStrokeWidth());
        float left = (getWidth() - box * INPUT_NUMBER - gap * (INPUT_NUMBER - 1)) / 2;
        float top = (getHeight() - box) / 2;
        for (int i = 0; i < INPUT_NUMBER; i++) {
            rect.set(left, top, left + box, top + box);
            boxPaint.setColor(i == code.length() ? 0xFF1E88E5 : 0xFFCCCCCC);
            canvas.drawRoundRect(rect, box / 8, box / 8, boxPaint);
            if (i < code.length()) {
                canvas.drawText(code.substring(i, i + 1), rect.centerX(), rect.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            }
            left += box + gap;
        }
    }
}
