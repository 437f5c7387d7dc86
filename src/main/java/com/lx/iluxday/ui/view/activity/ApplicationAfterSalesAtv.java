/*
 * Lets a customer file an after-sales request for one order: load its returnable products, choose
 * products and return counts, attach up to five uploaded photos, pick a reason, write a
 * description, then post the request. Camera or gallery images pass runtime permission checks, are
 * scaled, rotated, saved as PNG and uploaded on a worker thread. photoList keeps an add-photo
 * placeholder last, with one map per uploaded photo before it; the photo adapter and submit both
 * rely on that layout. The order bean, ProductID and photoUri are fields shared by the network
 * callbacks, click handlers and onActivityResult, so the order load must succeed before photos or
 * submit work.
 */
package com.lx.iluxday.ui.view.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.Contants;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.GetReSheetOrdersBean;
import com.lx.iluxday.util.BitmapUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * The screen's title and layout are supplied to BaseAty through this annotation rather than set in
 * this class.
 */
@AtyFragInject(title = "售后申请", viewId = R.layout.application_after_sales_atv)
public class ApplicationAfterSalesAtv extends BaseAty {
    /**
     * The views below are filled by ButterKnife and must be bound before operateView sets adapters
     * on the two lists.
     */
    @BindView(R.id.v_phote_list)
    RecyclerView vPhoteList;
    @BindView(R.id.rcy_goods)
    RecyclerView rcyGoods;
    /**
     * Only read in this class: submit refuses to continue while its text is empty.
     */
    @BindView(R.id.v_reurn_type)
    TextView vReurnType;
    /**
     * Also a click target of click(), which writes the chosen reason into it.
     */
    @BindView(R.id.v_reurn_reson)
    TextView vReurnReson;
    @BindView(R.id.v_reurn_desc)
    EditText vReurnDesc;
    /**
     * Parsed response of Customers/GetReSheetOrders; null until that request succeeds, and submit
     * treats null as having no returnable products. Only entry 0 of its ReSheetList is ever used.
     */
    GetReSheetOrdersBean bean;
    /**
     * Created with the activity on the main thread, so posted runnables run there; the upload
     * thread uses it to get back to the UI.
     */
    Handler handler = new Handler();
    /**
     * Quantity-entry dialog, kept as a field so its positive button listener can close it and
     * onDestroy can dismiss one still showing.
     */
    AlertDialog alertDialog;

    @Override
    public void operateView() {
        super.operateView();
        // Order code given by the caller; it is sent to the server as the query "parameter".
        String ordersCode = getIntent().getStringExtra("ordersCode");
        // photoList starts with only the add-photo placeholder, stored as a drawable id; uploaded
        // photos are inserted before it so it stays the last entry.
        photoList = new ArrayList();
        photoList.add(R.mipmap.img_photo);
        {

            // Asks for page 1 with page size 1; the handlers below read only entry 0 of
            // ReSheetList.
            RequestParams params = new RequestParams();
            params.put("CustomerID", getUserData().getCustomerID());
            params.put("parameter", ordersCode);
            params.put("pageNumber", 1);
            params.put("pagesize", 1);

            HttpClient.get("Customers/GetReSheetOrders", params, new StringHttpResponseHandler(getContext(), false) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    try {
                        // Any exception while parsing or building the goods list is caught at the
                        // end of this method and only printed, so the list is left without an
                        // adapter.
                        bean = S.gson().fromJson(responseString, GetReSheetOrdersBean.class);
                        // Goods are shown only for code 0 with a non-empty ReSheetList; otherwise
                        // no adapter is set and submit later reports no returnable products.
                        if (bean != null && bean.getCode() == 0 &&
                                bean.getData() != null && bean.getData().getReSheetList() != null && bean.getData().getReSheetList().size() > 0) {
                            if (bean.getData().getReSheetList().get(0).getProductList() != null && bean.getData().getReSheetList().get(0).getProductList().size() > 0) {
                                // ProductID, the first product's ID, goes into the photo upload
                                // path; while it is empty the add-photo button refuses with a
                                // toast.
                                ProductID = bean.getData().getReSheetList().get(0).getProductList().get(0).getProductID() + "";
                            }
                            // The adapter reads the product list from bean on every call instead
                            // of copying it, so the checked flags and return counts set on the
                            // items survive rebinds and are exactly what submit reads.
                            rcyGoods.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                                @Override
                                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                    // A bare anonymous ViewHolder; the row's child views are
                                    // looked up by id again on every bind.
                                    RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.application_after_sales_goods_item, null)) {
                                    };
                                    return viewHolder;
                                }

                                @Override
                                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                                    GetReSheetOrdersBean.Data.ReSheetList.ProductList item = bean.getData().getReSheetList().get(0).getProductList().get(position);

                                    ImageView v_goods_img = (ImageView) holder.itemView.findViewById(R.id.v_goods_img);
                                    ImageView b_down = (ImageView) holder.itemView.findViewById(R.id.b_down);
                                    ImageView b_up = (ImageView) holder.itemView.findViewById(R.id.b_up);
                                    TextView t_num = (TextView) holder.itemView.findViewById(R.id.t_num);
                                    ImageView f_goods_img = (ImageView) holder.itemView.findViewById(R.id.f_goods_img);


                                    F.loadImgGoodsDefault(item.getPicture(), v_goods_img);
                                    // A return count of 0 means not yet set, so it defaults to the
                                    // full purchased count: with num 3 the row shows 3, reNum
                                    // becomes 3, minus stays active and plus is greyed.
                                    if (item.getReNum() == 0) {
                                        t_num.setText(item.getNum() + "");
                                        item.setReNum(item.getNum());
                                    } else {
                                        t_num.setText(item.getReNum() + "");
                                    }
                                    // Minus is greyed at 1 and plus at num; these icons only show
                                    // the limits, the click handlers below enforce them.
                                    if (item.getReNum() == 1) {
                                        b_down.setImageResource(R.mipmap.icon_minus2_dis);
                                    } else {
                                        b_down.setImageResource(R.mipmap.icon_minus2_nor);
                                    }
                                    if (item.getReNum() == item.getNum()) {
                                        b_up.setImageResource(R.mipmap.icon_plus2_dis);
                                    } else {
                                        b_up.setImageResource(R.mipmap.icon_plus2_nor);
                                    }
                                    // The checked state is mirrored in f_goods_img's tag so the
                                    // click listener can toggle from the view's own state.
                                    if (item.isChecked()) {
                                        f_goods_img.setImageResource(R.mipmap.img_product_selected);
                                        f_goods_img.setTag(true);
                                    } else {
                                        f_goods_img.setImageResource(R.drawable.border_grey_shape);
                                        f_goods_img.setTag(false);
                                    }
                                    v_goods_img.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The tag is read back as text; a view with no tag
                                            // gives "null", which parses to false, so the first
                                            // tap selects the product.
                                            if (TextUtils.isEmpty(f_goods_img.getTag() + "") || !Boolean.parseBoolean(f_goods_img.getTag() + "")) {
                                                f_goods_img.setImageResource(R.mipmap.img_product_selected);
                                                item.setChecked(true);
                                                f_goods_img.setTag(true);
                                            } else {
                                                f_goods_img.setImageResource(R.drawable.border_grey_shape);
                                                item.setChecked(false);
                                                f_goods_img.setTag(false);
                                            }
                                        }
                                    });


                                    b_down.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // The current count comes from t_num's text, not from
                                            // the item, so the text and reNum must stay in step.
                                            // E.g. 2 becomes 1, minus turns grey, and plus returns
                                            // to normal because 1 is below num.
                                            if (Integer.parseInt(t_num.getText().toString()) > 1) {
                                                int num=Integer.parseInt(t_num.getText().toString()) - 1;
                                                 t_num.setText(num  + "");
                                                item.setReNum(num);
                                                if(num<2) {
                                                    b_down.setImageResource(R.mipmap.icon_minus2_dis);
                                                }
                                                if(num<item.getNum()) {
                                                    b_up.setImageResource(R.mipmap.icon_plus2_nor);
                                                }
                                            } else {
                                                // Already at 1: the count is not lowered, only the
                                                // minus icon is greyed.
                                                b_down.setImageResource(R.mipmap.icon_minus2_dis);
                                            }




                                        }
                                    });
                                    b_up.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Increments only while below num: with num 3 and
                                            // count 2, the count becomes 3, plus turns grey and
                                            // minus is shown as active.
                                            if (Integer.parseInt(t_num.getText().toString()) < item.getNum()) {
                                                int num=Integer.parseInt(t_num.getText().toString()) + 1;
                                                t_num.setText(num + "");
                                                item.setReNum(num);
                                                if(num>=item.getNum()) {
                                                    b_up.setImageResource(R.mipmap.icon_plus2_dis);
                                                }
                                                if(num>1) {
                                                    b_down.setImageResource(R.mipmap.icon_minus2_nor);
                                                }
                                            } else {
                                                b_up.setImageResource(R.mipmap.icon_plus2_dis);
                                            }

                                        }
                                    });
                                    t_num.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Reuses a shared input layout, hiding edt and showing
                                            // edt3 for the number.
                                            View inputView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_input, null);
                                            EditText edt = (EditText) inputView.findViewById(R.id.edt);
                                            final EditText edt3 = (EditText) inputView.findViewById(R.id.edt3);
                                            edt.setVisibility(View.GONE);
                                            edt3.setVisibility(View.VISIBLE);

                                            // Both buttons get null listeners here; the positive
                                            // button's handling is replaced once the dialog is
                                            // shown.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                                                    .setMessage("请输入数量")
                                                    .setView(inputView)
                                                    .setPositiveButton("确定", null)
                                                    .setNegativeButton("取消", null);
                                            alertDialog = builder.create();
                                            alertDialog.show();
                                            // getButton returns the button only after show(), so
                                            // the listener is attached afterwards; a listener set
                                            // on the button replaces the dialog's own click
                                            // handling, which is why it dismisses the dialog
                                            // itself.
                                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (!TextUtils.isEmpty(edt3.getText().toString())) {
                                                        int n;
                                                        try {
                                                            // Text that is not an int, including a number too
                                                            // big for int, becomes Integer.MAX_VALUE so it lands
                                                            // in the over-maximum branch.
                                                            n = Integer.parseInt(edt3.getText().toString());
                                                        } catch (NumberFormatException e) {
                                                            n = Integer.MAX_VALUE;
                                                        }
                                                        // Accepts 1..num: with num 3, entering 5 warns about
                                                        // the maximum, 0 asks for a quantity, and 2 sets
                                                        // both t_num and reNum to 2. Empty input skips all
                                                        // checks.
                                                        if (n > item.getNum()) {
                                                            showToast("超过最大数量");
                                                        } else if (n < 1) {
                                                            showToast("请输入数量");
                                                        } else {
                                                            t_num.setText(edt3.getText());
                                                            item.setReNum(Integer.parseInt(edt3.getText().toString()));
                                                        }
                                                    }

                                                    // Runs for every outcome, so the dialog closes even
                                                    // after a warning toast.
                                                    alertDialog.dismiss();
                                                }
                                            });

                                        }
                                    });

                                }

                                @Override
                                public int getItemCount() {

                                    // A missing product list counts as zero rows.
                                    List<GetReSheetOrdersBean.Data.ReSheetList.ProductList> li = bean.getData().getReSheetList().get(0).getProductList();
                                    return li == null ? 0 : li.size();
                                }
                            });
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Failures go only to the base handler; bean stays null and ProductID empty, so
                // submit and photo adding both refuse later.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);

                }
            });
        }

        // Rows follow photoList: every entry but the last is a map for an uploaded photo, and the
        // last is the add-photo placeholder.
        photoViewHolderAdapter = new RecyclerView.Adapter<PhotoViewHolder>() {

            @Override
            public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.application_goods_back_form_atv_head_img_item, null);
                PhotoViewHolder photoViewHolder = new PhotoViewHolder(itemView);
                return photoViewHolder;
            }

            @Override
            public void onBindViewHolder(PhotoViewHolder holder, final int position) {
                // The last row is the placeholder: its entry is the drawable id, its remove button
                // is hidden, and tapping it opens the camera/gallery chooser.
                if (position == photoList.size() - 1) {
                    holder.vRemove.setVisibility(View.GONE);
                    holder.vPhoto.setImageResource((int) photoList.get(position));
                    holder.vPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The placeholder counts toward size, so size above 5 means five
                            // photos are attached; with four photos (size 5) a fifth can still be
                            // added.
                            if (photoList.size() > 5) {
                                showToast("最多可上传5张图片");
                                return;
                            }
                            // ProductID is part of the upload path, so no picture is taken before
                            // the order load has supplied it.
                            if(TextUtils.isEmpty(ProductID)){
                                showToast("无可退商品");
                                return;
                            }

                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.dialog_photo_update);
                            View dialog = LayoutInflater.from(getContext()).inflate(R.layout.dialog_photo_upload, null);
                            builder.setView(dialog);
                            Button btn_xiangce = (Button) dialog.findViewById(R.id.btn_xiangce);
                            Button btn_paizhao = (Button) dialog.findViewById(R.id.btn_paizhao);
                            Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
                            final AlertDialog alertDialog = builder.create();

                            btn_paizhao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                    // The chooser closes before permissions are checked or the
                                    // camera starts.
                                    alertDialog.dismiss();

                                    {
                                        // The camera path needs both CAMERA and
                                        // WRITE_EXTERNAL_STORAGE; request code 0 brings the answer
                                        // to onRequestPermissionsResult, which calls paizhao when
                                        // everything is granted.
                                        String permission = Manifest.permission.CAMERA;
                                        String[] permissions = {permission, Manifest.permission.WRITE_EXTERNAL_STORAGE};

                                        boolean isPer = false;
                                        // Stops at the first missing permission. If any permission
                                        // from that one onward has no rationale suggested, as
                                        // before a first request, the app shows its own
                                        // explanation and requests on confirmation; otherwise it
                                        // requests at once. Either way the whole array is
                                        // requested and the loop ends.
                                        for (int x = 0; x < permissions.length; x++) {
                                            int hasPer = ContextCompat.checkSelfPermission(getContext(), permissions[x]);
                                            if (hasPer != PackageManager.PERMISSION_GRANTED) {
                                                isPer = true;
                                                // 没有权限，检查是否需要给出解释
                                                boolean isDialog = false;
                                                for (int index = x; index < permissions.length; index++) {
                                                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[index])) {
                                                        isDialog = true;
                                                        break;
                                                    }
                                                }
                                                if (isDialog) {
                                                    new AlertDialog.Builder(getContext())
                                                            .setMessage("需要打开摄像头等权限")
                                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    // 没有权限，直接请求权限
                                                                    ActivityCompat.requestPermissions(getActivity(), permissions, 0);
                                                                }
                                                            })
                                                            .setNegativeButton("取消", null).create().show();
                                                    break;
                                                } else {
                                                    // 没有权限，直接请求权限
                                                    ActivityCompat.requestPermissions(getActivity(), permissions, 0);
                                                    break;
                                                }

                                            }
                                        }

                                        // isPer stays false only when both permissions are already
                                        // granted, so the camera starts directly.
                                        if (!isPer) {
                                            paizhao();
                                        }


                                    }

                                }

                            });
                            btn_xiangce.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    {
                                        // The gallery path needs only WRITE_EXTERNAL_STORAGE;
                                        // request code 2 leads to xiaoce once it is granted.
                                        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                                        String[] permissions = {permission};
                                        int hasPer = ContextCompat.checkSelfPermission(getContext(), permission);
                                        if (hasPer != PackageManager.PERMISSION_GRANTED) {
                                            // 没有权限，检查是否需要给出解释
                                            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                                                new AlertDialog.Builder(getContext())
                                                        .setMessage("需要存储卡等权限")
                                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // 没有权限，直接请求权限
                                                                ActivityCompat.requestPermissions(getActivity(), permissions, 2);
                                                            }
                                                        })
                                                        .setNegativeButton("取消", null).create().show();
                                            } else {
                                                // 没有权限，直接请求权限
                                                ActivityCompat.requestPermissions(getActivity(), permissions, 2);
                                            }
                                        } else {
                                            xiaoce();
                                        }


                                    }
                                }
                            });
                            btn_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                            // The chooser, styled by dialog_photo_update, is placed at the bottom
                            // of the screen before it is shown.
                            alertDialog.getWindow().setGravity(Gravity.BOTTOM);
                            alertDialog.show();
                        }
                    });
                } else {
                    holder.vRemove.setVisibility(View.VISIBLE);
                    // Photo entries are maps from the upload step; picPath is the original local
                    // file, which is decoded again on every bind.
                    Map map = (Map) photoList.get(position);
                    String imgPath = map.get("picPath") + "";
                    String bigImgUrl = map.get("bigsmailimgUrl") + "";
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPurgeable = true;
                    // inSampleSize 2 decodes at half width and height, a quarter of the pixels: a
                    // 4000x3000 file is shown from a 2000x1500 bitmap.
                    options.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
                    holder.vPhoto.setImageBitmap(bitmap);
                }
                // Set on every row, but the placeholder's remove button is hidden, so only photo
                // rows can be removed.
                holder.vRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the value captured at bind time; announcing a change for the
                        // range from position onward rebinds the later rows so their listeners
                        // capture their new positions.
                        photoList.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, photoList.size() - position);
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Includes the placeholder, so the strip shows at least one row.
                return photoList.size();
            }
        };

        vPhoteList.setAdapter(photoViewHolderAdapter);
    }

    /**
     * Created in operateView; the upload callback uses it to announce newly inserted photos.
     */
    RecyclerView.Adapter<PhotoViewHolder> photoViewHolderAdapter;
    /**
     * Raw list mixing an Integer placeholder, kept last, with Map entries; code casts entries by
     * position, so the placeholder must stay at the end.
     */
    List photoList;


    /**
     * One row of the photo strip: a photo or placeholder image plus a remove button.
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.v_remove)
        ImageButton vRemove;
        @BindView(R.id.v_photo)
        ImageView vPhoto;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills vRemove and vPhoto through the generated _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Handles both submit and the reason picker; v is the clicked view, which for the picker is
     * vReurnReson itself.
     */
    @OnClick({R.id.b_submit, R.id.v_reurn_reson})
    public void click(final View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        switch (v.getId()) {
            case R.id.b_submit:
                // Submit requires a loaded order with at least one product; both missing cases
                // show the same toast.
                if (bean == null || bean.getData() == null || bean.getData().getReSheetList() == null || bean.getData().getReSheetList().size() < 1) {
                    showToast("无可退商品");
                    return;
                }
                if (bean.getData().getReSheetList().get(0).getProductList() == null || bean.getData().getReSheetList().get(0).getProductList().size() < 1) {
                    showToast("无可退商品");
                    return;
                }
                if (bean.getData().getReSheetList().get(0).getProductList() != null && bean.getData().getReSheetList().get(0).getProductList().size() > 0) {
                    // Refreshes ProductID from the first product, the same value the load step
                    // set.
                    ProductID = bean.getData().getReSheetList().get(0).getProductList().get(0).getProductID() + "";
                }
                if (TextUtils.isEmpty(vReurnType.getText())) {
                    showToast("请选择退货类型");
                    return;
                }
                if (TextUtils.isEmpty(vReurnReson.getText())) {
                    showToast("请选择退货原因");
                    return;
                }
                if (TextUtils.isEmpty(vReurnDesc.getText())) {
                    showToast("请填写退款说明");
                    return;
                }
                // Length counts UTF-16 chars, so five Chinese characters pass just as five letters
                // do.
                if (vReurnDesc.getText().toString().length() < 5) {
                    showToast("退款说明不少于5个字");
                    return;
                }
                List<GetReSheetOrdersBean.Data.ReSheetList.ProductList> productList = bean.getData().getReSheetList().get(0).getProductList();
                StringBuffer pid = new StringBuffer();
                StringBuffer reNum = new StringBuffer();
                // Builds two parallel comma lists from the checked products: checked items with
                // ids 11 and 14 and counts 2 and 1 give "11,14" and "2,1" once the trailing commas
                // are trimmed.
                for (int i = 0; i < productList.size(); i++) {
                    GetReSheetOrdersBean.Data.ReSheetList.ProductList item = productList.get(i);
                    if (item.isChecked()) {
                        pid.append(item.getOrdersProductID() + ",");
                        reNum.append(item.getReNum() + ",");
                    }
                }
                // Removes the trailing comma; an empty buffer means no product is checked and
                // stops the submission.
                if (pid.length() > 0) {
                    pid.setLength(pid.length() - 1);
                } else {
                    showToast("请点击图片选择想要退货的商品");
                    return;
                }
                // Size 1 means only the placeholder remains, so no photo has been uploaded.
                if (photoList.size() == 1) {
                    showToast("请上传图片");
                    return;
                }


                // reNum is appended only together with pid, so it is not empty here.
                if (reNum.length() > 0) {
                    reNum.setLength(reNum.length() - 1);
                }
                StringBuffer sb = new StringBuffer();
                // Stops before the last entry to skip the placeholder; each map adds its
                // "big,small" pair, so two photos give "b1,s1;b2,s2".
                for (int i = 0; i < photoList.size() - 1; i++) {
                    Map map = (Map) photoList.get(i);
                    Object bigsmailimgUrl = map.get("bigsmailimgUrl");
                    sb.append(bigsmailimgUrl + ";");
                }
                if (sb.length() > 0) {
                    sb.setLength(sb.length() - 1);
                }


                // Request body: the chosen reason goes into Miaoshu, the typed text into
                // RefundDescription, and the OrdersID comes from the first order entry.
                JSONObject params = new JSONObject();
                params.put("OrdersProductID", pid.toString());
                params.put("ReNum", reNum.toString());
                params.put("PicUrl", sb.toString());
                params.put("Miaoshu", vReurnReson.getText().toString());
                params.put("RefundDescription", vReurnDesc.getText().toString());
                params.put("PostOfficeID", null);
                params.put("CourierCode", null);
                params.put("CustomerID", getUserData().getCustomerID());
                params.put("OrdersID", bean.getData().getReSheetList().get(0).getOrdersID());


                try {
                    String jsonParam = params.toJSONString();
                    // The body is sent as a JSON string.
                    HttpClient.post("Customers/ReSheetSave", jsonParam, new StringHttpResponseHandler(getContext(), true) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            super.onSuccess(statusCode, headers, responseString);


                            if (TextUtils.isEmpty(responseString)) {
                                showToast("服务器异常");
                            } else {

                                try {
                                    JSONObject jo = JSON.parseObject(responseString);
                                    int code = jo.getIntValue("code");
                                    // Code 0 returns RESULT_OK to the caller and closes the
                                    // screen; any other code shows the server's desc.
                                    if (code == 0) {
                                        showToast("提交申请成功");
                                        setResult(RESULT_OK);
                                        finish();

                                    } else {
                                        String desc = jo.getString("desc");
                                        showToast(desc);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // Errors while parsing the response are caught inside onSuccess, not here;
                    // this catch only covers building and starting the request.
                    showToast("数据异常");
                    e.printStackTrace();
                    return;
                }
                break;
            case R.id.v_reurn_reson:
                // Seven fixed reasons; the chosen text is written into the clicked view and later
                // sent as Miaoshu.
                final String reson[] = new String[]{"收到商品破损", "商品未发货", "收到商品与描述不符", "商品质量有问题", "我不想买了", "一直未收到商品", "其他"};
                builder.setItems(reson, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String resonStr = reson[which];
                        ((TextView) v).setText(resonStr);
                    }
                });
                builder.show();

                break;


        }

    }

    /**
     * Request codes for startActivityForResult; both share one branch in onActivityResult.
     */
    final int photograph_upload = 0;
    final int album_upload = 2;
    /**
     * Set by paizhao to the MediaStore row the camera writes into, or taken from the gallery
     * result; onActivityResult queries it for the file path, so for the camera it must still hold
     * that row when the result arrives.
     */
    private Uri photoUri;
    /**
     * File path resolved from photoUri, reset to null before each lookup.
     */
    private String picPath;
    /**
     * Empty until the order load or submit sets it from the first product.
     */
    String ProductID = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so the
        // quantity dialog is closed here.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /*
 * 拍照生成图片文件
 */
    void paizhao() {

        // Requires mounted external storage, since the picture goes into the external image
        // collection.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            // Inserting an empty MediaStore row yields a content Uri; EXTRA_OUTPUT makes the
            // camera write the full image there, and the result intent is not read for this path.
            photoUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, photograph_upload);
        } else {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    /*
     *相册选择图片
     */
    public void xiaoce() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Adds the image MIME type; the Uri is the same one given to the constructor.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, album_upload);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes share the handling below; only the source of photoUri differs.
        switch (requestCode) {
            case photograph_upload:
            case album_upload:
                if (resultCode != RESULT_OK) {
                    return;
                } else {
                    // Gallery results carry the picked Uri in data; camera results rely on the
                    // photoUri set by paizhao.
                    if (requestCode == album_upload) {
                        if (data == null) {
                            Toast.makeText(this, "图片获取失败", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            photoUri = data.getData();
                            if (photoUri == null) {
                                Toast.makeText(this, "图片获取失败", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }


                    String[] proj = {MediaStore.Images.Media.DATA};
                    // Resolves the Uri to a file path through the DATA column; a null cursor or an
                    // empty result leaves picPath null, which is reported below.
                    Cursor cursor = getContentResolver().query(photoUri, proj, null, null, null);

                    picPath = null;
                    if (cursor != null) {
                        try {
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            //将光标移至开头
                            if (cursor.moveToFirst()) {
                                //最后根据索引值获取图片路径
                                picPath = cursor.getString(column_index);
                            }
                        } finally {
                            cursor.close();
                        }
                    }


                    // Only paths ending in .png, .PNG, .jpg or .JPG are processed; a ".jpeg" file
                    // falls through to the failure toast.
                    if (picPath != null && (picPath.endsWith(".png") || picPath.endsWith(".PNG") || picPath.endsWith(".jpg") || picPath.endsWith(".JPG"))) {
                        try {
                            final String path = Environment.getExternalStorageDirectory().getPath() + Contants.saveImagePath;
                            final String localPicPath = picPath;
                            File folder = new File(path);
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }
                            // Bounds passed to BitmapUtil.scaleBitmap; the result is then rotated
                            // by the degree BitmapUtil reads from the same file.
                            int w = 720;
                            int h = 1280;

                            Bitmap bitmap = BitmapUtil.scaleBitmap(picPath, w, h);
                            int degree = BitmapUtil.getBitmapDegree(picPath);
                            bitmap = BitmapUtil.rotate(bitmap, degree);

                            // The name follows yyMMHHmmss (year, month, hour, minute, second), ten
                            // digits plus ".png"; a file that already has that name is deleted
                            // first.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyMMHHmmss");

                            String name = sdf.format(new Date()) + ".png";
                            File f = new File(path, name);
                            if (f.exists()) {
                                f.delete();
                            }
                            FileOutputStream fos = new FileOutputStream(f);
                            // PNG is lossless and ignores the quality value; the bitmap is
                            // recycled once the file is written.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                            fos.close();
                            bitmap.recycle();
                            // Touching outside closes the progress dialog, but the upload thread
                            // keeps running and its result is still applied.
                            final ProgressDialog proDialog = new ProgressDialog(getContext());
                            proDialog.setMessage("正在上传...");
                            proDialog.setCanceledOnTouchOutside(true);
                            proDialog.show();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs off the main thread; the request path carries the
                                    // customer ID and ProductID, and the uploaded file is the
                                    // compressed copy at path + name, not the original.
                                    final String rs = S.uploadFile("https://api.example/" + String.format("Customers/%s/UploadReSheetImg/%s", getUserData().getCustomerID(), ProductID), path + name);
                                    // UI updates return to the main thread through handler.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            proDialog.dismiss();
                                            if (TextUtils.isEmpty(rs)) {
                                                showToast("服务器异常");
                                            } else {
                                                try {
                                                    JSONObject jo = JSON.parseObject(rs);
                                                    int code = jo.getIntValue("code");
                                                    if (code == 0) {
                                                        JSONObject data = jo.getJSONObject("data");
                                                        if (data != null) {
                                                            String BigImageURL = data.getString("BigImageURL");
                                                            String SmaillImageURL = data.getString("SmaillImageURL");
                                                            // Keeps each URL from "DetailImage" onward with a
                                                            // leading slash: "x/y/DetailImage/a.png" becomes
                                                            // "/DetailImage/a.png".
                                                            BigImageURL = "/" + BigImageURL.substring(BigImageURL.indexOf("DetailImage"));
                                                            SmaillImageURL = "/" + SmaillImageURL.substring(SmaillImageURL.indexOf("DetailImage"));
                                                            // The entry pairs the original local path, used for
                                                            // the thumbnail, with the "big,small" server paths
                                                            // used at submit.
                                                            Map map = new HashMap();
                                                            map.put("picPath", localPicPath);
                                                            map.put("bigsmailimgUrl", BigImageURL + "," + SmaillImageURL);
                                                            // Inserting at size-1 keeps the placeholder last:
                                                            // [P] becomes [m, P], the insert is announced at
                                                            // index 1, and rows 0 and 1 are then rebound, which
                                                            // refreshes both the new photo and the placeholder.
                                                            photoList.add(photoList.size() - 1, map);
                                                            photoViewHolderAdapter.notifyItemInserted(photoList.size() - 1);
                                                            photoViewHolderAdapter.notifyItemRangeChanged(photoList.size() - 2, 2);
                                                        } else {
                                                            showToast("上传失败 ");
                                                        }
                                                    } else {
                                                        String desc = jo.getString("desc");
                                                        showToast(desc);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });


                                }
                            }).start();


                        } catch (Exception e) {
                            // Any failure in scaling, writing the file or starting the upload is
                            // reported as a compression failure.
                            e.printStackTrace();
                            showToast("图片压缩失败");
                        }
                    } else {
                        Toast.makeText(this, "图片获取失败", Toast.LENGTH_LONG).show();
                    }

                }
                break;

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 comes from the camera button and code 2 from the gallery button; code 1 places a
        // phone call.
        switch (requestCode) {
            case 0:
                boolean isOk = true;
                // The camera path needs every requested permission; the first denial sets isOk to
                // false.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isOk = false;
                        break;
                    }
                }
                if (isOk) {
                    try {
                        paizhao();
                    } catch (SecurityException ex) {
                        ex.printStackTrace();
                        showToast("权限申请失败");
                    }
                } else {
                    Toast.makeText(getContext(), "权限拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                // Requires a non-empty result whose first entry is granted before placing the
                // call.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-555-0100"));
                        startActivity(intent);
                    } catch (SecurityException ex) {
                        ex.printStackTrace();
                        showToast("权限申请失败");
                    }
                } else {
                    Toast.makeText(getContext(), "权限拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                // Only storage was requested for the gallery, so only the first result is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        xiaoce();
                    } catch (SecurityException ex) {
                        ex.printStackTrace();
                        showToast("权限申请失败");
                    }
                } else {
                    Toast.makeText(getContext(), "权限拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
