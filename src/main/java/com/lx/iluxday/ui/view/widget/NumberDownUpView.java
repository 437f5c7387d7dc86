/*
 * The EditText's text watcher is the one place that accepts an amount. The minus and plus buttons,
 * setGoods_storage and outside callers all go through setText. The watcher parses the text and
 * clamps it by rewriting the text, which runs the watcher again. Only then does it store amount,
 * refresh the button icons and notify the listener, so a clamped entry gives one notification, for
 * the corrected value.
 */
package com.lx.iluxday.ui.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lx.iluxday.R;

/**
 * A quantity control: minus, the amount, plus. The amount stays between 1 and the goods storage
 * while validation is on; every accepted amount is reported to the listener.
 */
public class NumberDownUpView extends LinearLayout {
    ImageView down, up;
    EditText etAmount;
    /**
     * No upper limit until setGoods_storage is called.
     */
    int goods_storage = Integer.MAX_VALUE;
    /**
     * This is the last accepted value. Empty or unparsable text leaves it unchanged, so it can
     * differ from what the field shows.
     */
    int amount = 1;
    /**
     * While false, typed or set text is taken as it is, without the storage check.
     */
    boolean isValidate = true;
    OnAmountChangeListener onAmountChangeListener;

    public NumberDownUpView(Context context) {
        this(context, null);
    }

    public NumberDownUpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberDownUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.num_down_up_view, this);
        down = (ImageView) findViewById(R.id.down);
        up = (ImageView) findViewById(R.id.up);
        etAmount = (EditText) findViewById(R.id.edt);
        // This runs before the watcher is attached, so the initial 1 sends no notification.
        etAmount.setText(amount + "");

        down.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons check only the stored amount; the watcher still validates the new
                // text.
                if (amount > 1) {
                    setText((amount - 1) + "");
                }
            }
        });
        up.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (amount < goods_storage) {
                    setText((amount + 1) + "");
                } else {
                    Toast.makeText(getContext(), "库存不足", Toast.LENGTH_SHORT).show();
                }
            }
        });
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is left for the callers, who read it as 1.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                int n;
                try {
                    // Text too large for an int, such as ten nines, throws here and is ignored
                    // like any other unparsable input.
                    n = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                if (isValidate && n < 1) {
                    setText("1");
                    return;
                }
                // The goods_storage >= 1 test skips the cap for zero or negative stock, so the
                // amount is never forced below 1. For example, storage 5 and a typed 9 become 5,
                // with a toast.
                if (isValidate && n > goods_storage && goods_storage >= 1) {
                    Toast.makeText(getContext(), "库存不足", Toast.LENGTH_SHORT).show();
                    setText(goods_storage + "");
                    return;
                }
                // This is reached with a value that passed both checks, or skipped them because
                // isValidate is false.
                amount = n;
                refreshButtons();
                if (onAmountChangeListener != null) {
                    onAmountChangeListener.onAmountChange(NumberDownUpView.this, amount);
                }
            }
        });
        refreshButtons();
    }

    void refreshButtons() {
        // Only down is disabled at the floor. up stays clickable at the cap so a press can show
        // the toast, and only its icon changes.
        down.setEnabled(amount > 1);
        down.setImageResource(amount > 1 ? R.mipmap.shoppingcar_icon_minus : R.mipmap.shoppingcar_icon_minus_dis);
        up.setImageResource(amount < goods_storage ? R.mipmap.shoppingcar_icon_plus : R.mipmap.shoppingcar_icon_plus_dis);
    }

    public TextView getEtAmount() {
        return etAmount;
    }

    public int getGoods_storage() {
        return goods_storage;
    }

    /**
     * Sets the stock cap; an amount above it is lowered to it (not below 1).
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
        // For example, with amount 8 and a new storage of 3, the text becomes 3 and the watcher
        // stores and reports it. In other cases only the plus icon may need refreshing.
        if (isValidate && amount > goods_storage && goods_storage >= 1) {
            setText(goods_storage + "");
        } else {
            refreshButtons();
        }
    }

    public void setIsValidate(boolean isValidate) {
        this.isValidate = isValidate;
    }

    public void setText(String text) {
        etAmount.setText(text);
        // The cursor moves to the end, so further typing appends.
        etAmount.setSelection(etAmount.getText().length());
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.onAmountChangeListener = onAmountChangeListener;
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
