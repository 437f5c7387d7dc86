/*
 * Hosts the cart fragment inside a CustomDrawerLayout whose left drawer lists three entries
 * (iluxday, abroad, dm), each with a count, a name and a description. operateView must run first:
 * it finds the fragment, widens the drawer's drag edge by reflection, installs a toggle that
 * switches the layout's slider off while the drawer is open, and shows a one-time help dialog.
 * Afterwards the fragment drives the drawer through the SliderInterface methods (counts, opening,
 * highlighting). Taps on drawer entries close the drawer and switch the fragment's tab.
 */
package com.lx.iluxday.ui.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.ui.view.comm.SliderInterface;
import com.lx.iluxday.ui.view.fragment.main.BuyCarFge;
import com.lx.iluxday.ui.view.widget.CustomDrawerLayout;
import com.lx.iluxday.util.DensityUtil;

import java.lang.reflect.Field;

/**
 * The layout named here must contain every id bound by BuyCarAtv_ViewBinding, plus drawerlayout
 * and fge, which operateView looks up.
 */
@AtyFragInject(viewId = R.layout.buycar_atv)
public class BuyCarAtv extends BaseAty implements SliderInterface {
    /**
     * Nine text views, three per drawer entry (count, name, description), are assigned by
     * BuyCarAtv_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.t_iluxday_num)
    TextView t_iluxday_num;
    @BindView(R.id.t_abroad_num)
    TextView t_abroad_num;
    @BindView(R.id.t_dm_num)
    TextView t_dm_num;
    @BindView(R.id.t_iluxday_name)
    TextView t_iluxday_name;
    @BindView(R.id.t_abroad_name)
    TextView t_abroad_name;
    @BindView(R.id.t_dm_name)
    TextView t_dm_name;
    @BindView(R.id.t_iluxday_desc)
    TextView t_iluxday_desc;
    @BindView(R.id.t_abroad_desc)
    TextView t_abroad_desc;
    @BindView(R.id.t_dm_desc)
    TextView t_dm_desc;

    /**
     * Assigned only in operateView; openSlider and click use it without a null check, so they must
     * not run before that.
     */
    CustomDrawerLayout mdrawerLayout;

    /**
     * Stays null if the layout has no fragment with id fge; click checks for null and isAdded
     * before calling it.
     */
    BuyCarFge buyCarFge;

    ActionBarDrawerToggle mDrawerToggle;

    @Override
    public void operateView() {
        super.operateView();
        // The fragment is declared in the layout, so it is fetched by id rather than added here.
        buyCarFge = (BuyCarFge) getSupportFragmentManager().findFragmentById(R.id.fge);

        mdrawerLayout = (CustomDrawerLayout) findViewById(R.id.drawerlayout);
        // Widen the edge area from which the left drawer can be dragged open
        try {
            // mLeftDragger is declared on a superclass, which is why the helper walks up the class
            // chain. If it returns null, setAccessible throws, the catch swallows it, and the
            // drawer keeps its default edge size.
            Field fieldL = getDeclaredField(mdrawerLayout, "mLeftDragger");
            fieldL.setAccessible(true);
            ViewDragHelper helperL = (ViewDragHelper) fieldL.get(mdrawerLayout);
            Field fieldEdgeL = helperL.getClass().getDeclaredField("mEdgeSize");
            fieldEdgeL.setAccessible(true);
            // The new edge width is 284 dp, converted to pixels for the current screen by
            // DensityUtil.dip2px.
            fieldEdgeL.setInt(helperL, DensityUtil.dip2px(getContext(), 284));
        } catch (Exception e) {
        }

        // No toolbar is passed. app_name serves as both the open and the close description.
        mDrawerToggle = new ActionBarDrawerToggle(this, mdrawerLayout, null, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // The slider is turned off in onDrawerOpened and back on here, so it is only
                // active while the drawer is shut.
                mdrawerLayout.setEnableSlider(true);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mdrawerLayout.setEnableSlider(false);
            }
        };
        mdrawerLayout.setDrawerListener(mDrawerToggle);

        // "show" defaults to true, so on the first visit, with nothing stored yet, the help dialog
        // appears.
        SharedPreferences isFirstSdf = getSharedPreferences("isShowBuyCarNews", Context.MODE_PRIVATE);
        if (isFirstSdf.getBoolean("show", true)) {
            View shareView = LayoutInflater.from(getContext()).inflate(R.layout.yd_help1, null);
            final Dialog ydDialog = new Dialog(getContext(), R.style.MyDialogBottom);
            ydDialog.setContentView(shareView);
            // Width and height are set to MATCH_PARENT after show() so the dialog covers the whole
            // screen, with a transparent background behind the help art.
            ydDialog.show();
            Window window = ydDialog.getWindow();
            WindowManager.LayoutParams params;
            params = ydDialog.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.color.transparent);
            final View yd1 = shareView.findViewById(R.id.yd1);
            final View i_help1_2 = shareView.findViewById(R.id.i_help1_2);
            final View i_slider = shareView.findViewById(R.id.i_slider);
            // Two-step guide: the first tap hides yd1 and i_help1_2 and reveals i_slider. The next
            // tap, with yd1 now GONE, dismisses the dialog.
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (yd1.getVisibility() == View.VISIBLE) {
                        yd1.setVisibility(View.GONE);
                        i_help1_2.setVisibility(View.GONE);
                        i_slider.setVisibility(View.VISIBLE);
                    } else {
                        ydDialog.dismiss();
                    }
                }
            });
            // The flag is cleared as soon as the dialog is shown, not when it is dismissed, so
            // leaving halfway still stops it from appearing again.
            isFirstSdf.edit().putBoolean("show", false).commit();
        }

    }

    /**
     * Each count is formatted the same way: above 99 it shows "x99+", from 1 to 99 it shows "x"
     * plus the number, and 0 or a negative number blanks the text. For example, 5 gives "x5", 150
     * gives "x99+", and 0 gives "".
     */
    @Override
    public void setBuyCarNum(int iluxdayNum, int abroadNum, int dmNum) {
        if (iluxdayNum > 99) {
            t_iluxday_num.setText("x99+");
        } else if (iluxdayNum > 0) {
            t_iluxday_num.setText("x" + iluxdayNum);
        } else {
            t_iluxday_num.setText("");
        }

        if (abroadNum > 99) {
            t_abroad_num.setText("x99+");
        } else if (abroadNum > 0) {
            t_abroad_num.setText("x" + abroadNum);
        } else {
            t_abroad_num.setText("");
        }

        if (dmNum > 99) {
            t_dm_num.setText("x99+");
        } else if (dmNum > 0) {
            t_dm_num.setText("x" + dmNum);
        } else {
            t_dm_num.setText("");
        }
    }

    @Override
    public void openSlider() {
        mdrawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * Highlights the iluxday entry: its name, description and count get c957A42 and the other two
     * entries get c4A4A4A. changeAbroad and changeDm follow the same pattern for their own entry.
     */
    @Override
    public void changeIluxday() {
        t_iluxday_name.setTextColor(ContextCompat.getColor(getContext(), R.color.c957A42));
        t_abroad_name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_dm_name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));

        t_iluxday_desc.setTextColor(ContextCompat.getColor(getContext(), R.color.c957A42));
        t_abroad_desc.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_dm_desc.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));

        t_iluxday_num.setTextColor(ContextCompat.getColor(getContext(), R.color.c957A42));
        t_abroad_num.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_dm_num.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
    }

    @Override
    public void changeAbroad() {
        t_iluxday_name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_abroad_name.setTextColor(ContextCompat.getColor(getContext(), R.color.c957A42));
        t_dm_name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));

        t_iluxday_desc.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_abroad_desc.setTextColor(ContextCompat.getColor(getContext(), R.color.c957A42));
        t_dm_desc.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));

        t_iluxday_num.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_abroad_num.setTextColor(ContextCompat.getColor(getContext(), R.color.c957A42));
        t_dm_num.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
    }

    @Override
    public void changeDm() {
        t_iluxday_name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_abroad_name.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_dm_name.setTextColor(ContextCompat.getColor(getContext(), R.color.c957A42));

        t_iluxday_desc.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_abroad_desc.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_dm_desc.setTextColor(ContextCompat.getColor(getContext(), R.color.c957A42));

        t_iluxday_num.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_abroad_num.setTextColor(ContextCompat.getColor(getContext(), R.color.c4A4A4A));
        t_dm_num.setTextColor(ContextCompat.getColor(getContext(), R.color.c957A42));
    }

    /**
     * left_drawer is bound here but has no case, so a tap on the drawer's background closes
     * nothing and runs no action.
     */
    @OnClick({R.id.b_iluxday,
            R.id.b_abroad,
            R.id.b_dm,
            R.id.left_drawer})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.b_iluxday:
                // The drawer closes before the tab switch. The guard skips the switch when the
                // fragment is missing or detached.
                mdrawerLayout.closeDrawers();
                if (buyCarFge != null && buyCarFge.isAdded())
                    buyCarFge.tabIluxday();
                break;
            case R.id.b_abroad:
                mdrawerLayout.closeDrawers();
                if (buyCarFge != null && buyCarFge.isAdded())
                    buyCarFge.tabAbroad();
                break;
            case R.id.b_dm:
                mdrawerLayout.closeDrawers();
                if (buyCarFge != null && buyCarFge.isAdded())
                    buyCarFge.tabDm();
                break;

        }
    }

    // Looks up a declared field on the object's class or any of its superclasses
    public Field getDeclaredField(Object object, String fieldName) {
        // Returns the first match found walking upward, so a field redeclared in a subclass wins.
        // Returns null if no class below Object declares the name.
        Field field = null;
        Class<?> clazz = object.getClass();
        for (; clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                // getDeclaredField throws when the name is absent on this class. The exception is
                // swallowed so the loop moves to the superclass.
                field = clazz.getDeclaredField(fieldName);
                return field;
            } catch (Exception e) {
            }
        }
        return null;
    }
}
