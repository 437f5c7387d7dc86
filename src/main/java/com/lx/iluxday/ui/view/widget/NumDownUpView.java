/*
 * A quantity stepper with minus and plus images around an EditText. The text is the value: each
 * click parses it, steps it by one while staying within 1 and max, and updates each button's icon
 * and enabled state to match the bound reached. The registered DownUpClickListener is then told
 * the resulting count. setMax resets the count to 1, and getNum reads it back.
 */
package com.lx.iluxday.ui.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lx.iluxday.R;

public class NumDownUpView extends LinearLayout {
    ImageView down, up;
    EditText edt;
    /**
     * Integer.MAX_VALUE until setMax is called, so plus never greys out before then.
     */
    int max = Integer.MAX_VALUE;
    /**
     * Kept so the anonymous click listeners can hand the outer view to the callback.
     */
    NumDownUpView numDownUpView = this;

    public NumDownUpView(Context context) {
        this(context, null);
    }

    public NumDownUpView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NumDownUpView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with this view as the root, so the layout's views become children here and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.num_down_up_view, this);

        down = (ImageView) findViewById(R.id.down);
        up = (ImageView) findViewById(R.id.up);
        edt = (EditText) findViewById(R.id.edt);

        down.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Example: text "2" becomes 1, enables plus if 1 < max, then greys minus
                    // because 1 <= 1. Text "1" skips the branch. Non-numeric text throws, and the
                    // catch skips the callback.
                    int num = Integer.parseInt(edt.getText().toString());
                    if (num > 1) {
                        edt.setText(--num + "");
                        down.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shoppingcar_icon_minus));
                        down.setEnabled(true);
                        if (num < max) {
                            up.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shoppingcar_icon_plus));
                            up.setEnabled(true);
                        }
                        if (num <= 1) {
                            down.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shoppingcar_icon_minus_dis));
                            down.setEnabled(false);
                        }
                    }
                    // Called after every parsed click, even when the count did not change. The
                    // listener must be set first, or the failure is caught and printed.
                    downUpClickListener.down(numDownUpView, num);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        up.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int num = Integer.parseInt(edt.getText().toString());
                    // Example with max 5: text "4" becomes 5 and minus is enabled, then 5 >= 5
                    // greys plus and shows the stock-shortage toast. At 5 or more, the callback
                    // gets the count unchanged.
                    if (num < max) {
                        edt.setText(++num + "");
                        up.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shoppingcar_icon_plus));
                        up.setEnabled(true);
                        if (num > 1) {
                            down.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shoppingcar_icon_minus));
                            down.setEnabled(true);
                        }
                        if (num >= max) {
                            up.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shoppingcar_icon_plus_dis));
                            up.setEnabled(false);
                            Toast.makeText(getContext(), "库存不足", Toast.LENGTH_SHORT).show();
                        }
                    }
                    downUpClickListener.up(numDownUpView,num);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Changing the limit always resets the count to 1.
     */
    public void setMax(int max) {
        this.max = max;
        revert();
    }

    /**
     * Sets the text to 1 and marks both buttons enabled with their active icons, without comparing
     * against max.
     */
    public void revert() {
        edt.setText("1");
        down.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shoppingcar_icon_minus));
        down.setEnabled(true);
        up.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.shoppingcar_icon_plus));
        up.setEnabled(true);
    }

    /**
     * Returns 1 when the text is empty or not an integer.
     */
    public int getNum() {
        int num = 1;
        try {
            num = Integer.parseInt(edt.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * The text is written as given, with no bounds check and no change to the button states; the
     * next click parses whatever is there.
     */
    public void setNum(String selectCount) {
        edt.setText(selectCount);
    }

    DownUpClickListener downUpClickListener;

    public void setDownUpListtener(DownUpClickListener downUpClickListener) {
        this.downUpClickListener = downUpClickListener;
    }

    /**
     * Both methods receive the stepper itself and the count after the click.
     */
    public interface DownUpClickListener {
        void down(NumDownUpView downUpView, int num);

        void up(NumDownUpView downUpView, int num);
    }
}
