/*
 * Activity form for asking to return goods from an order. It reads the goods JSON and order id
 * from the launching intent and shows the goods in one RecyclerView and the proof photos in
 * another, whose last entry is always an add-photo placeholder. Photos come from the camera or the
 * album after runtime permission checks; onActivityResult resizes and saves a PNG, sends it off on
 * a worker thread and inserts the returned image URLs before the placeholder. The courier list is
 * fetched once and cached in drs and driverMap. Submit checks the reason, description and photos,
 * posts one JSON body and on success opens the after-sales screen, sends two broadcasts and
 * finishes.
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
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.Contants;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.util.BitmapUtil;
import com.lx.iluxday.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

@AtyFragInject(viewId = R.layout.application_goods_back_form_atv, toolbarTitle = (R.string.application_goodsBack_form_atv))
public class ApplicationGoodsBackFormAtv extends BaseAty {


    /**
     * Shows the courier company picked in showDriverSto; at submit this text is the key into
     * driverMap.
     */
    @BindView(R.id.v_driver_name)
    TextView v_driver_name;

    /**
     * Courier tracking number typed by the user, sent as CourierCode.
     */
    @BindView(R.id.v_driver_no)
    EditText v_driver_no;

    /**
     * Sent as Miaoshu; the chosen reason is copied in, except for the last option, where the user
     * types into this box inside v_desc_div.
     */
    @BindView(R.id.v_desc)
    EditText vDesc;
    @BindView(R.id.v_list)
    RecyclerView vList;
    @BindView(R.id.v_phote_list)
    RecyclerView vPhoneList;
    /**
     * Clicked to open the reason picker; submit stops while its text is empty.
     */
    @BindView(R.id.v_reurn_reson)
    TextView v_reurn_reson;
    @BindView(R.id.v_desc_div)
    RelativeLayout v_desc_div;
    @BindView(R.id.v_submit)
    Button v_submit;
    @BindView(R.id.v_return_address)
    TextView v_return_address;

    RecyclerView.Adapter adapter;

    /**
     * Goods being returned, from the goodsList extra; each object gives Num, Picture and
     * OrdersProductID, and the first also gives ProductID.
     */
    JSONArray goodsList;

    /**
     * Mixed list: every entry before the last is a Map with picPath and bigsmailimgUrl for an
     * uploaded photo, and the last is the Integer id of the add-photo icon, so size is the photo
     * count plus one.
     */
    List photoList;
    RecyclerView.Adapter<PhotoViewHolder> photoViewHolderAdapter;
    /**
     * Created with the activity on the main thread, so runnables posted from the upload thread run
     * where views and the adapter may be touched.
     */
    Handler handler = new Handler();

    /**
     * Kept in a field so the hotline dialog's button listeners can dismiss it.
     */
    AlertDialog alertDialog;

    /**
     * Both are filled on the first successful courier fetch: drs holds company names in server
     * order for the picker, and driverMap maps each name to its PostOfficeID; if two companies
     * share a name, the later ID replaces the earlier one in the map.
     */
    Map driverMap;
    String[] drs;

    @Override
    public void operateView() {
        super.operateView();


        // The free-text box stays hidden until the last return reason is picked.
        v_desc_div.setVisibility(View.GONE);


        String goodsListJson = getIntent().getStringExtra("goodsList");
        // Kept for the submit body's OrdersID.
        OrdersID = getIntent().getStringExtra("OrdersID");

        boolean IsCrossBorder = getIntent().getBooleanExtra("IsCrossBorder", false);


        goodsList = JSON.parseArray(goodsListJson);

        // Only the first goods item supplies ProductID, which goes into the upload path; an empty
        // list keeps the default empty string.
        if (goodsList.size() > 0)
            ProductID = goodsList.getJSONObject(0).getString("ProductID");

        photoList = new ArrayList();

        // Seeds the placeholder, which every later insert keeps in the last slot.
        photoList.add(R.mipmap.myorder_icon_addphoto);



        adapter = new RecyclerView.Adapter<MyViewHolder>() {

            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.application_goods_back_form_atv_goods_img_item, null);


                MyViewHolder myVIewHolder = new MyViewHolder(itemView);

                return myVIewHolder;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, int position) {


                // The count label is built around Num, and the Picture value goes with the image
                // view to F.loadImageDefaultLaunchPic.
                JSONObject jo = goodsList.getJSONObject(position);
                String num = jo.getString("Num");
                String imgUrl = jo.getString("Picture");
                holder.vGoodsNum.setText("共" + num + "件");
                F.loadImageDefaultLaunchPic(imgUrl, holder.vGoodsImg);
            }

            @Override
            public int getItemCount() {
                return goodsList.size();
            }
        };
        vList.setAdapter(adapter);

/*       End  End返回貨物列表    结束*/

                 /*    Start   上传货物凭证   开始*/



        photoViewHolderAdapter = new RecyclerView.Adapter<PhotoViewHolder>() {
            @Override
            public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.application_goods_back_form_atv_head_img_item, null);
                PhotoViewHolder photoViewHolder = new PhotoViewHolder(itemView);

                return photoViewHolder;
            }

            @Override
            public void onBindViewHolder(PhotoViewHolder holder, final int position) {

             /*  根据索引不同，分配相应的数据元   */

                if (position == photoList.size() - 1) {
                    holder.vRemove.setVisibility(View.GONE);
                    holder.vPhoto.setImageResource((Integer) photoList.get(position));
                    holder.vPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // The placeholder counts toward size, so a size above 5 means five
                            // photos exist; with four photos size is 5 and a fifth may still be
                            // added.
                            if (photoList.size() > 5) {
                                showToast("最多可上传5张图片");
                                return;
                            }

                            // A bottom-anchored sheet with album, camera and cancel buttons; each
                            // button dismisses it before acting.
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

                                    alertDialog.dismiss();


                                    // isPer turns true once any permission is missing; then only a
                                    // request is made, and the camera opens later from
                                    // onRequestPermissionsResult instead of here.
                                    boolean isPer = false;
                                    final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

                                    // The loop stops at the first missing permission. The inner
                                    // loop checks it and those after it; if
                                    // shouldShowRequestPermissionRationale is false for any, the
                                    // app's own explanation dialog is shown before requesting,
                                    // otherwise the request goes out at once. Both routes ask for
                                    // the whole array with code 0, which
                                    // onRequestPermissionsResult maps back to paizhao.
                                    for (int i = 0; i < permissions.length; i++) {

                                        int hasCameraPermission = ContextCompat.checkSelfPermission(getContext(), permissions[i]);
                                        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                                            isPer = true;
                                            boolean isDialog = false;
                                            for (int j = i; j < permissions.length; j++) {
                                                if (!ActivityCompat.shouldShowRequestPermissionRationale(ApplicationGoodsBackFormAtv.this, permissions[j])) {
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
                                                                ActivityCompat.requestPermissions(ApplicationGoodsBackFormAtv.this, permissions, 0);
                                                            }
                                                        })
                                                        .setNegativeButton("取消", null)
                                                        .create().show();
                                            } else {
                                                ActivityCompat.requestPermissions(ApplicationGoodsBackFormAtv.this, permissions, 0);

                                            }
                                            break;
                                        }
                                    }
                                    if (!isPer) {
                                        paizhao();
                                    }
                                }
                            });


                            btn_xiangce.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();

                                    // Only storage is needed here; the request uses album_upload
                                    // (2), so onRequestPermissionsResult calls xiaoce once it is
                                    // granted.
                                    final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                    int hasPermission = ContextCompat.checkSelfPermission(getContext(), permissions[0]);
                                    if (hasPermission != PackageManager.PERMISSION_GRANTED) {

                                        // Same pattern as the camera button: the explanation
                                        // dialog appears when no rationale is flagged, otherwise
                                        // the request is made directly.
                                        if (!ActivityCompat.shouldShowRequestPermissionRationale(ApplicationGoodsBackFormAtv.this, permissions[0])) {

                                            new AlertDialog.Builder(getContext())
                                                    .setMessage("需要存储卡等权限")
                                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            ActivityCompat.requestPermissions(ApplicationGoodsBackFormAtv.this, permissions, album_upload);
                                                        }
                                                    })
                                                    .setNegativeButton("取消", null)
                                                    .create().show();
                                        } else {
                                            ActivityCompat.requestPermissions(ApplicationGoodsBackFormAtv.this, permissions, album_upload);

                                        }

                                    } else {
                                        xiaoce();
                                    }

                                }
                            });


                            btn_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();

                                }
                            });


                            alertDialog.getWindow().setGravity(Gravity.BOTTOM);
                            alertDialog.show();


                        }
                    });
                } else {
                    // Photo entries show the remove button and decode the saved source file named
                    // by picPath.
                    holder.vRemove.setVisibility(View.VISIBLE);
                    Map map = (Map) photoList.get(position);
                    String imgPath = "" + map.get("picPath");
                    String bigsmailimgUrl = "" + map.get("bigsmailimgUrl");

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPurgeable = true;
                    // A sample size of 2 halves width and height, so a 720x1280 file is drawn at
                    // 360x640, a quarter of the pixels.
                    options.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
                    holder.vPhoto.setImageBitmap(bitmap);
                }
                // Set on every holder, the placeholder included, though its button is hidden
                // there; position is the value captured when this holder was bound.
                holder.vRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Example: removing index 1 from size 4 leaves size 3, and the range from
                        // 1 with count 2 is rebound so the holders after it capture their new
                        // positions for their own remove clicks.
                        photoList.remove(position);
                        int removedPosition = position;
                        notifyItemRemoved(removedPosition);
                        int startPosition = position;
                        int itemCount = photoList.size() - position;
                        notifyItemRangeChanged(startPosition, itemCount);

                    }
                });

            }

            @Override
            public int getItemCount() {
                return photoList.size();
            }
        };

        vPhoneList.setAdapter(photoViewHolderAdapter);

    }

    /**
     * Request codes shared by startActivityForResult and the permission results: 0 for the camera
     * (the camera permission request passes the literal 0), 2 for the album; the call permission
     * uses 1.
     */
    final int photograph_upload = 0;
    final int album_upload = 2;
    final int crop_upload = 3;
    /**
     * photoUri is the MediaStore row the camera writes into, or the picked album item; it is saved
     * with the instance state so a camera result can still find it after the activity is
     * recreated. picPath is the file path read back from that Uri.
     */
    private Uri photoUri;
    private String picPath;

    /**
     * One handler for four views; the shared builder is only used by the reason picker.
     */
    @OnClick({R.id.v_reurn_reson, R.id.v_submit, R.id.v_hot_phone, R.id.v_driver_name})
    public void click(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        switch (v.getId()) {


            case R.id.v_hot_phone:
                // The hotline call runs only with CALL_PHONE granted; otherwise the permission is
                // asked with code 1, and onRequestPermissionsResult places the same call once it
                // is granted.
                AlertDialog.Builder builder2 = new AlertDialog.Builder(getContext(), R.style.dialog_photo_update);
                builder2.setView(R.layout.dialog_call_phone);
                alertDialog = builder2.show();
                alertDialog.getWindow().setGravity(Gravity.BOTTOM);
                alertDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        int hasPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE);
                        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(ApplicationGoodsBackFormAtv.this, Manifest.permission.CALL_PHONE)) {
                                new AlertDialog.Builder(getContext())
                                        .setMessage("需要拨打电话权限")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                ActivityCompat.requestPermissions(ApplicationGoodsBackFormAtv.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                                            }
                                        })
                                        .setNegativeButton("取消", null)
                                        .create().show();
                            } else {
                                ActivityCompat.requestPermissions(ApplicationGoodsBackFormAtv.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                            }
                        } else {
                            //已有权限
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-555-0100"));
                            startActivity(intent);
                        }
                    }
                });
                break;
            case R.id.v_driver_name:

                // The courier list is fetched once and later clicks reuse drs with no network
                // call; a reply with no data array or a non-zero code leaves drs null, so the next
                // click fetches again.
                if (drs != null)
                    showDriverSto(v);
                else
                    HttpClient.post("Customers/GetPostOfficeList", new StringHttpResponseHandler(getContext(), true) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            super.onSuccess(statusCode, headers, responseString);
                            try {
                                if (TextUtils.isEmpty(responseString)) {
                                    showToast("服务器异常");
                                    return;
                                }
                                JSONObject jo = JSON.parseObject(responseString);
                                int code = jo.getIntValue("code");
                                if (code == 0) {
                                    JSONArray dataJo = jo.getJSONArray("data");
                                    if (dataJo != null) {
                                        // Names and ids are filled at the same index i from each
                                        // server object.
                                        drs = new String[dataJo.size()];
                                        driverMap = new HashMap();

                                        for (int i = 0; i < dataJo.size(); i++) {
                                            JSONObject driverobj = dataJo.getJSONObject(i);

                                            String CompanyName = driverobj.getString("CompanyName");
                                            String PostOfficeID = driverobj.getString("PostOfficeID");

                                            driverMap.put(CompanyName, PostOfficeID);

                                            drs[i] = CompanyName;
                                        }

                                        // The picker opens only after both drs and driverMap are
                                        // filled, so the picked name can be looked up at submit.
                                        showDriverSto(v);

                                    } else {
                                        showToast("服务器异常");
                                        return;
                                    }


                                } else {
                                    showToast(jo.getString("desc"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                        }
                    });


                break;

            case R.id.v_reurn_reson:


                // The last entry, meaning other, is the one that opens free-text entry; the
                // listener finds it by comparing text.
                final String[] reson = {"收到商品破损", "商品未发货", "收到商品与描述不符",
                        "商品质量有问题", "我不想买了", "一直未收到商品", "其他"
                };

                builder.setItems(reson, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String resonStr = reson[which];
                        ((TextView) v).setText(resonStr);
                        // Other reasons are copied into vDesc so the submitted description carries
                        // the reason, and the box is hidden again.
                        if ("其他".equals(resonStr)) {
                            vDesc.setText("");
                            v_desc_div.setVisibility(View.VISIBLE);
                        } else {
                            vDesc.setText(resonStr);
                            v_desc_div.setVisibility(View.GONE);
                        }
                    }
                });

                builder.show();
                break;

            case R.id.v_submit:


                // Checks run in order: a reason is chosen, a description exists when the reason is
                // other, and there is at least one photo beyond the placeholder.
                if (TextUtils.isEmpty(v_reurn_reson.getText())) {
                    showToast("请选择退货原因");
                    return;
                }

                if (v_reurn_reson.getText().equals("其他") && TextUtils.isEmpty(vDesc.getText())) {
                    showToast("问题描述不能为空");
                    return;
                }


                if (photoList.size() == 1) {
                    showToast("请上传图片");
                    return;
                }

                JSONObject params = new JSONObject();

                // Ids and quantities go into parallel arrays joined with commas, so item i of
                // OrdersProductID matches item i of ReNum.
                String[] OrdersProductIDs = new String[goodsList.size()];
                String[] ReNum = new String[goodsList.size()];

                for (int i = 0; i < goodsList.size(); i++) {
                    JSONObject jo = goodsList.getJSONObject(i);
                    String OrdersProductID = jo.getString("OrdersProductID");
                    String Num = jo.getString("Num");
                    OrdersProductIDs[i] = OrdersProductID;
                    ReNum[i] = Num;
                }

                StringBuffer sb = new StringBuffer();

                // The bound stops before the placeholder; each photo adds its big,small pair and a
                // semicolon.
                for (int i = 0; i < photoList.size() - 1; i++) {
                    Map map = (Map) photoList.get(i);
                    Object bigsmailimgUrl = map.get("bigsmailimgUrl");
                    sb.append(bigsmailimgUrl + ";");
                }

                // Cuts the trailing semicolon: two photos give b1,s1;b2,s2.
                if (sb.length() != 0)
                    sb.setLength(sb.length() - 1);

                // PostOfficeID stays an empty string when no courier was picked or the list was
                // never fetched; otherwise the shown company name is looked up in driverMap.
                Object postOfficeId = "";
                if (!TextUtils.isEmpty(v_driver_name.getText()) && driverMap != null)
                    postOfficeId = driverMap.get(v_driver_name.getText().toString());

                params.put("OrdersProductID", StringUtils.join(OrdersProductIDs, ","));
                params.put("ReNum", StringUtils.join(ReNum, ","));
                params.put("PicUrl", sb.toString());
                params.put("Miaoshu", vDesc.getText().toString());
                params.put("PostOfficeID", postOfficeId);
                params.put("CourierCode", v_driver_no.getText().toString());
                // The customer id comes from the logged-in user data held by the base activity.
                params.put("CustomerID", getUserData().getCustomerID());
                params.put("OrdersID", OrdersID);
                try {
                    String userData = params.toJSONString();
                    HttpClient.post("Customers/ReSheetSave", userData, new StringHttpResponseHandler(getContext(), true) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            super.onSuccess(statusCode, headers, responseString);

                            if (TextUtils.isEmpty(responseString)) {
                                showToast("服务器异常");
                                return;
                            }

                            try {
                                JSONObject jo = JSON.parseObject(responseString);
                                int code = jo.getIntValue("code");
                                // Code 0 opens the after-sales screen, sends broadcasts with two
                                // action names and finishes this form; any other code shows the
                                // server's desc.
                                if (code == 0) {

                                    showToast("提交申请成功");

                                    Intent intent = new Intent(getContext(), AfterSalesAtv.class);
                                    startActivity(intent);

                                    Intent aplication = new Intent("com.lx.iluxday:ApplicationGoodsBackFge");
                                    sendBroadcast(aplication);

                                    Intent record = new Intent("com.lx.iluxday:ReturnRecordFge");
                                    sendBroadcast(record);

                                    finish();

                                } else {
                                    String desc = jo.getString("desc");
                                    showToast(desc);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                        }
                    });
                } catch (Exception e) {
                    showToast("数据异常");
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Codes match the requests: 0 for camera plus storage, 1 for the call, 2 for album
        // storage.
        switch (requestCode) {
            case 0:
                boolean isOk = true;
                // For code 0 every result must be granted; an empty result array, as when the
                // request is interrupted, finds no denial and leaves isOk true, so paizhao is
                // tried and a SecurityException is caught below.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isOk = false;
                        break;
                    }
                }
                if (isOk) {
                    try {
                        paizhao();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        showToast("权限申请失败");
                    }
                } else {
                    Toast.makeText(getContext(), "权限拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        //已授权
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-555-0100"));
                        startActivity(intent);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        showToast("权限申请失败");
                    }
                } else {
                    //未授权
                    Toast.makeText(getContext(), "权限拒绝", Toast.LENGTH_SHORT).show();
                }
                break;


            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        //已授权
                        xiaoce();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        showToast("权限申请失败");
                    }
                } else {
                    //未授权
                    Toast.makeText(getContext(), "权限拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Needs mounted external storage. An empty MediaStore image row supplies the Uri the camera
     * app writes its photo to; the result returns to onActivityResult under photograph_upload,
     * which reads the file path from this same photoUri.
     */
    void paizhao() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 获取场景uri
            ContentValues values = new ContentValues();
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // 设置uri到拍照应用参数
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // 打开拍照程序
            startActivityForResult(openCameraIntent, photograph_upload);
        } else {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens a picker over external MediaStore images; the chosen item's Uri comes back in data
     * under album_upload.
     */
    public void xiaoce() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, album_upload);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target Uri across recreation; onRestoreInstanceState reads it back
        // under the same key.
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoUri = savedInstanceState.getParcelable("photoUri");
    }


    /**
     * ButterKnife fills vRemove and vPhoto through the PhotoViewHolder_ViewBinding class.
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.v_remove)
        ImageButton vRemove;
        @BindView(R.id.v_photo)
        ImageView vPhoto;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * ButterKnife fills vGoodsNum and vGoodsImg through the MyViewHolder_ViewBinding class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.v_goods_num)
        TextView vGoodsNum;
        @BindView(R.id.v_goods_img)
        ImageView vGoodsImg;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Lists drs and writes the picked name into the clicked view, which is v_driver_name; submit
     * maps that text back to a PostOfficeID.
     */
    void showDriverSto(final View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());


        builder.setItems(drs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String resonStr = drs[which];
                ((TextView) v).setText(resonStr);
            }
        });

        builder.show();
    }

    /**
     * OrdersID comes from the intent; ProductID is set from the first goods item in operateView.
     */
    String OrdersID;
    String ProductID = "";

    public String filePath = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera and album share one path: the album takes its Uri from data, while the camera
        // reuses photoUri from paizhao.
        switch (requestCode) {
            case photograph_upload:
            case album_upload:
                if (resultCode == RESULT_OK) {
                    if (requestCode == album_upload) {
                        if (data == null) {
                            Toast.makeText(this, "图片获取失败", Toast.LENGTH_LONG).show();
                            return;
                        }

                        photoUri = data.getData();
                        if (photoUri == null) {
                            Toast.makeText(this, "图片获取失败", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    // The path is read from the DATA column of the Uri's first row; picPath stays
                    // null when there is no cursor, no such column or no row.
                    String[] pojo = {MediaStore.Images.Media.DATA};
                    picPath = null;
                    Cursor cursor = photoUri == null ? null : getContentResolver().query(photoUri, pojo, null, null, null);
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndex(pojo[0]);
                        if (columnIndex >= 0 && cursor.moveToFirst())
                            picPath = cursor.getString(columnIndex);
                        cursor.close();
                    }
                    // Only paths ending in .png, .PNG, .jpg or .JPG pass; a .jpeg or .webp file
                    // gets the failure toast.
                    if (picPath == null || !(picPath.endsWith(".png") || picPath.endsWith(".PNG") || picPath.endsWith(".jpg") || picPath.endsWith(".JPG"))) {
                        Toast.makeText(this, "图片获取失败", Toast.LENGTH_LONG).show();
                        return;
                    }

                    try {


                        // The copy is saved in the folder named by Contants.saveImagePath under
                        // external storage, created if missing.
                        String path = Environment.getExternalStorageDirectory().getPath().toString() + Contants.saveImagePath;

                        File folder = new File(path);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        // Bounds 720 and 1280 go to BitmapUtil.scaleBitmap, and the degree read
                        // from the source file is then passed to BitmapUtil.rotate.
                        Bitmap bitmap = BitmapUtil.scaleBitmap(picPath, 720, 1280);
                        int degree = BitmapUtil.getBitmapDegree(picPath);
                        bitmap = BitmapUtil.rotate(bitmap, degree);
                        // The name comes from the current time to the second plus .png; an
                        // existing file with that name is deleted first so the new bitmap takes
                        // its place.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyMMHHmmss");
                        String name = sdf.format(new Date()) + ".png";
                        File imageFile = new File(path, name);
                        if (imageFile.exists()) {
                            imageFile.delete();
                        }
                        FileOutputStream outputstream = new FileOutputStream(imageFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputstream);
                        outputstream.flush();
                        outputstream.close();
                        // The bitmap is recycled once written, since only the saved file is used
                        // from here on.
                        bitmap.recycle();

                        // picPath is copied to a final local because the next pick can overwrite
                        // the field before this upload returns; the map keeps this source path for
                        // display.
                        final String uploadPicPath = picPath;
                        final ProgressDialog proDialog = new ProgressDialog(getContext());
                        proDialog.setMessage("正在上传...");
                        proDialog.setCanceledOnTouchOutside(true);
                        proDialog.show();


                        // The call runs on a new thread and its result string is posted back
                        // through handler, so the dialog, list and adapter are touched on the UI
                        // thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                // The request path carries the customer id and ProductID, and path
                                // + name is the saved PNG.
                                final String rs = S.uploadFile("https://app.shop.example/" + String.format("Customers/%s/UploadReSheetImg/%s", getUserData().getCustomerID(), ProductID),
                                        path + name
                                );
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        proDialog.dismiss();
                                        if (TextUtils.isEmpty(rs)) {
                                            showToast("服务器异常");
                                            return;
                                        }

                                        try {
                                            JSONObject jo = JSON.parseObject(rs);
                                            int code = jo.getIntValue("code");
                                            if (code == 0) {
                                                JSONObject dataJo = jo.getJSONObject("data");
                                                if (dataJo != null) {
                                                    String BigImageURL = dataJo.getString("BigImageURL");
                                                    String SmaillImageURL = dataJo.getString("SmaillImageURL");
                                                    // Each URL keeps only its text from DetailImage
                                                    // onward with a leading slash: text ending in
                                                    // DetailImage/a.png becomes /DetailImage/a.png.
                                                    BigImageURL = "/" + BigImageURL.substring(BigImageURL.indexOf("DetailImage"));
                                                    SmaillImageURL = "/" + SmaillImageURL.substring(SmaillImageURL.indexOf("DetailImage"));
                                                    Map map = new HashMap();
                                                    map.put("picPath", uploadPicPath);
                                                    map.put("bigsmailimgUrl", BigImageURL + "," + SmaillImageURL);

                                                    // With one photo (size 2) the map goes in at index 1
                                                    // and size becomes 3; insertion is reported at 2 and
                                                    // positions 1 and 2 are rebound, so the photo and
                                                    // the placeholder redraw.
                                                    photoList.add(photoList.size() - 1, map);
                                                    photoViewHolderAdapter.notifyItemInserted(photoList.size() - 1);
                                                    photoViewHolderAdapter.notifyItemRangeChanged(photoList.size() - 2, 2);
                                                } else {
                                                    showToast("上传失败 ");
                                                    return;
                                                }
                                            } else {
                                                String desc = jo.getString("desc");
                                                showToast(desc);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            }
                        }).start();


                    } catch (Exception e) {
                        // A failure while resizing or saving shows the compression toast, and no
                        // upload is started.
                        e.printStackTrace();
                        showToast("图片压缩失败");
                    }

                }
                break;
        }
    }
}
