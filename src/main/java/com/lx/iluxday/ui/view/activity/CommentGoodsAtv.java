/*
 * Lets a customer review every product of one order and sends all the reviews in one request. It
 * loads the order's products and shows each as a row with a rating, text, label tags and photos.
 * The rows write user input straight back into the GetreviewBean.Data objects in list, which the
 * submit handler then reads. Adding a photo goes through a chooser dialog, an optional runtime
 * permission request and an external camera or gallery activity. onActivityResult cannot tell
 * which row started it, so that row's product id, photo list and adapter are parked in fields
 * first. The picked image is scaled, rotated, saved as a PNG and uploaded on a worker thread, and
 * the returned URLs are stored in the row's photo list for submission.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.lx.iluxday.ui.model.bean.b.BaseBean;
import com.lx.iluxday.ui.model.bean.b.GetreviewBean;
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
 * Supplies the content layout and the screen title through AtyFragInject; the layout must contain
 * the rcy and v_edit views bound below.
 */
@AtyFragInject(viewId = R.layout.comment_goods_atv,
        title = "商品评价")
public class CommentGoodsAtv extends BaseAty {

    @BindView(R.id.rcy)
    RecyclerView rcy;
    /**
     * Created along with the activity on the main thread, so runnables posted to it from the
     * upload thread run on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Holds one entry per product of the order; rows store the rating, text, checked labels and
     * photos into these objects, and submission reads them back.
     */
    List<GetreviewBean.Data> list;
    RecyclerView.Adapter adapter;
    /**
     * The order under review, taken from the launching intent; it is 0 when the extra is absent.
     */
    int OrdersID;
    @BindView(R.id.v_edit)
    TextView vEdit;

    /**
     * Wires the submit button, builds the row adapter and starts loading the order's products;
     * rows appear only once the load callback fills list.
     */
    @Override
    public void operateView() {
        super.operateView();
        vEdit.setVisibility(View.VISIBLE);
        vEdit.setText("提交");
        // Submitting walks the rows in order and returns at the first one with empty text, so
        // nothing is sent until every row has content.
        vEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request body has the shape {CustomerID, query: [one map per product]}; most
                // item values are turned into strings by appending "".
                Map params = new HashMap();
                params.put("CustomerID", getUserData().getCustomerID());
                List li = new ArrayList();
                for (int i = 0; i < list.size(); i++) {
                    final GetreviewBean.Data data = list.get(i);

                    if (TextUtils.isEmpty(data.getContent())) {
                        showToast("请为每一款商品填写评价内容");
                        return;
                    }
                    Map item = new HashMap();
                    item.put("OrdersID", data.getOrdersID());
                    item.put("ProductID", data.getProductID() + "");
                    item.put("SKU", data.getSKU() + "");
                    item.put("ReviewContent", data.getContent() + "");
                    item.put("Score", data.getRating() + "");

                    // Joins the ids of the checked tags with commas and cuts the trailing comma.
                    // For example, checked ids 3 and 7 build "3,7," and then "3,7".
                    StringBuffer sb = new StringBuffer();
                    if (data.getLabelList() != null && data.getLabelList().size() > 0) {
                        for (GetreviewBean.Data.LabelList labelList : data.getLabelList()) {
                            if (labelList.isChecked()) {
                                sb.append(labelList.getReviewLabelID() + ",");
                            }
                        }
                        if (sb.length() > 0) {
                            sb.setLength(sb.length() - 1);
                        }
                    }
                    // Only Map entries are uploaded photos, so the Integer add-button entry is
                    // skipped. Each photo adds its "big,small" URL pair plus ";", so two photos
                    // give "b1,s1;b2,s2;" with the last separator kept.
                    StringBuffer sbPic = new StringBuffer();
                    if (data.getPhotoList() != null && data.getPhotoList().size() > 0) {
                        for (Object photo : data.getPhotoList()) {
                            if (photo instanceof Map) {
                                String BigImageURL = (((Map) photo).get("bigsmailimgUrl")) + "";
                                sbPic.append(BigImageURL + ";");
                            }
                        }
                    }
                    item.put("LabelID", sb.toString());
                    item.put("PicURLs", sbPic.toString());
                    // isNm is one activity-wide flag, so every item goes out with the same
                    // anonymity value. It is true unless the checkbox on the last row was cleared.
                    item.put("IsAnonymous", isNm + "");
                    li.add(item);
                }

                params.put("query", li);
                String pStr = JSON.toJSONString(params);
                // Posts the JSON text and toasts the reply's desc. A reply with code 0 also
                // returns RESULT_OK to the caller and closes the screen.
                HttpClient.post(String.format("Customers/SavereviewV2", getUserData().getCustomerID()), pStr, new StringHttpResponseHandler(getContext(), true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        try {
                            // Parse errors are caught and printed, and the screen stays open.
                            BaseBean bean = S.gson().fromJson(responseString, BaseBean.class);
                            if (bean != null) {
                                showToast(bean.getDesc());
                                if (bean.getCode() == 0) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        OrdersID = getIntent().getIntExtra("OrdersID", 0);
        list = new ArrayList<>();
        // Row adapter over list. Each bind builds a new label adapter and a new photo adapter for
        // the row, each closing over that row's data object.
        adapter = new RecyclerView.Adapter<MyViewHolder>() {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The row is inflated without a parent, so its layout params are set explicitly to
                // fill the list width and wrap its height.
                View imageView = LayoutInflater.from(getContext()).inflate(R.layout.comment_goods_atv_item, null);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                MyViewHolder myViewHolder = new MyViewHolder(imageView);
                return myViewHolder;
            }

            @Override
            public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {
                final GetreviewBean.Data data = list.get(position);
                F.loadImage(data.getProductPic(), myViewHolder.vGoodsImg);
                // The listener is replaced before setRating below. Applying the stored rating then
                // writes it back to the same item, not to the item this recycled holder showed
                // before.
                myViewHolder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        data.setRating(rating);
                    }
                });
                // The tag holds the watcher from the previous bind, which must be removed before
                // setText. Otherwise that watcher would copy this item's text into the earlier
                // item.
                if (myViewHolder.edContent.getTag() instanceof TextWatcher) {
                    myViewHolder.edContent.removeTextChangedListener(((TextWatcher) myViewHolder.edContent.getTag()));
                }
                myViewHolder.edContent.setText(data.getContent());

                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Shows the typed length against 500, so 12 characters display "12/500";
                        // the counter changes only on edits made after binding.
                        myViewHolder.t_have_num.setText(s.length() + "/500");
                        data.setContent(s.toString());
                    }
                };
                // Only the last row shows the anonymity checkbox, and its click sets the shared
                // isNm flag used for all items.
                if (position == list.size() - 1) {
                    myViewHolder.cb_no_nick.setVisibility(View.VISIBLE);
                    myViewHolder.cb_no_nick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isNm = myViewHolder.cb_no_nick.isChecked();
                        }
                    });
                } else
                    myViewHolder.cb_no_nick.setVisibility(View.GONE);

                // Added after setText, so loading the stored text does not fire it; it is kept in
                // the tag so the next bind can detach it.
                myViewHolder.edContent.addTextChangedListener(textWatcher);
                myViewHolder.edContent.setTag(textWatcher);

                myViewHolder.ratingBar.setRating(data.getRating());

                // Shows four tags per line. Tapping a tag flips its checked flag and recolours it
                // in place without notifying the adapter.
                myViewHolder.rcyTag.setLayoutManager(new GridLayoutManager(getContext(), 4));
                myViewHolder.adapterTag = new RecyclerView.Adapter() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.comment_goods_label_item, null);
                        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(itemView) {
                        };
                        return viewHolder;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

                        // Checked tags are filled grey with white text, and unchecked ones get the
                        // outlined background with grey text; the click handler below applies the
                        // same two styles.
                        final GetreviewBean.Data.LabelList item = data.getLabelList().get(position);
                        final TextView textView = (TextView) holder.itemView.findViewById(R.id.tag);
                        textView.setText(item.getLabelName());
                        if (!item.isChecked()) {
                            textView.setBackgroundResource(R.drawable.shape_stroke_1px_c646464_solid_white);
                            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.c646464));
                        } else {
                            textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c646464));
                            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        }

                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.isChecked()) {
                                    item.setChecked(false);
                                    v.setBackgroundResource(R.drawable.shape_stroke_1px_c646464_solid_white);
                                    ((TextView) v).setTextColor(ContextCompat.getColor(getContext(), R.color.c646464));
                                } else {
                                    item.setChecked(true);
                                    v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c646464));
                                    ((TextView) v).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                                }
                            }
                        });
                    }

                    @Override
                    public int getItemCount() {
                        // A row whose label list is null shows no tags.
                        return data.getLabelList() == null ? 0 : data.getLabelList().size();
                    }
                };
                myViewHolder.rcyTag.setAdapter(myViewHolder.adapterTag);

                // The photo list must be non-null here. When it is empty, an Integer drawable id
                // is appended to serve as the add button. Uploads are inserted just before it, so
                // it stays last.
                final List photoList = data.getPhotoList();

                if (photoList.size() == 0)
                    photoList.add(R.mipmap.img_photo);

                // Photo strip adapter for this row. Entries are either the Integer add-button
                // image or a Map holding the local picPath and the uploaded URL pair.
                myViewHolder.photoViewHolderAdapter = new RecyclerView.Adapter<PhotoViewHolder>() {

                    @Override
                    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int i) {
                        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.application_goods_back_form_atv_head_img_item, null);
                        PhotoViewHolder photoViewHolder = new PhotoViewHolder(itemView);
                        return photoViewHolder;
                    }

                    @Override
                    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
                        // The Integer entry is the add button: its remove icon is hidden, and
                        // tapping it opens the camera or album chooser.
                        if (photoList.get(position) instanceof Integer) {
                            holder.vRemove.setVisibility(View.GONE);
                            holder.vPhoto.setImageResource((Integer) photoList.get(position));
                            holder.vPhoto.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The list counts the add button too, so a size above 5 means
                                    // five photos are already present. For example, 5 photos plus
                                    // the button is size 6 and is refused.
                                    if (photoList.size() > 5)
                                        showToast("最多可上传5张图片");
                                    else {
                                        // Builds a chooser dialog with album, camera and cancel
                                        // buttons.
                                        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.dialog_photo_update);
                                        View dialog = LayoutInflater.from(getContext()).inflate(R.layout.dialog_photo_upload, null);
                                        builder.setView(dialog);
                                        Button btn_xiangce = (Button) dialog.findViewById(R.id.btn_xiangce);
                                        Button btn_paizhao = (Button) dialog.findViewById(R.id.btn_paizhao);
                                        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);

                                        final AlertDialog alertDialog = builder.create();

                                        btn_paizhao.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // onActivityResult has no link back to this row, so
                                                // the product id, photo list and adapter are parked
                                                // in fields before the external activity starts. A
                                                // later pick from another row overwrites them.
                                                ProductID = data.getProductID() + "";
                                                photoAdapterTmp = myViewHolder.photoViewHolderAdapter;
                                                photoLsitTmp = photoList;
                                                alertDialog.dismiss();
                                                boolean isPer = false;
                                                String cameraPermission = Manifest.permission.CAMERA;
                                                final String[] permissions = new String[]{cameraPermission, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                                // Finds the first missing permission. If any
                                                // permission from that one onward has no rationale
                                                // to show, an explaining dialog asks first and then
                                                // requests; otherwise the system prompt appears
                                                // directly. Either way the loop ends, and the camera
                                                // opens only from onRequestPermissionsResult with
                                                // code 0.
                                                look:
                                                for (int i = 0; i < permissions.length; i++) {
                                                    int hasPermission = ContextCompat.checkSelfPermission(getContext(), permissions[i]);
                                                    if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                                                        isPer = true;
                                                        boolean isDialog = false;
                                                        for (int j = i; j < permissions.length; j++) {
                                                            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[j])) {
                                                                isDialog = true;
                                                                break;
                                                            }
                                                        }
                                                        if (isDialog) {
                                                            new AlertDialog.Builder(getContext()).setMessage("需要打开摄像头等权限").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    ActivityCompat.requestPermissions(getActivity(), permissions, 0);
                                                                }
                                                            }).setNegativeButton("取消", null).create().show();
                                                            break look;
                                                        } else {
                                                            ActivityCompat.requestPermissions(getActivity(), permissions, 0);
                                                            break look;
                                                        }

                                                    }
                                                }
                                                // The camera opens at once only when camera and
                                                // storage permissions were both already granted.
                                                if (!isPer)
                                                    paizhao();
                                            }
                                        });

                                        btn_xiangce.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Parks the row state as the camera button does,
                                                // because the album result also arrives in
                                                // onActivityResult.
                                                ProductID = data.getProductID() + "";
                                                photoAdapterTmp = myViewHolder.photoViewHolderAdapter;
                                                photoLsitTmp = photoList;
                                                alertDialog.dismiss();
                                                String perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                                                final String[] permissions = new String[]{perm};
                                                int hasPermission = ContextCompat.checkSelfPermission(getContext(), perm);
                                                // The album needs only the storage permission.
                                                // Without it, a grant later arriving with code 2
                                                // opens the album from onRequestPermissionsResult.
                                                if (hasPermission != PackageManager.PERMISSION_GRANTED)
                                                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), perm)) {
                                                        new AlertDialog.Builder(getContext()).setMessage("需要存储卡等权限").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                ActivityCompat.requestPermissions(getActivity(), permissions, 2);
                                                            }
                                                        }).setNegativeButton("取消", null).create().show();
                                                    } else
                                                        ActivityCompat.requestPermissions(getActivity(), permissions, 2);
                                                else
                                                    xiaoce();
                                            }
                                        });

                                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                alertDialog.dismiss();
                                            }
                                        });

                                        // Sets the window gravity before show, so the chooser
                                        // appears at the bottom of the screen.
                                        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
                                        alertDialog.show();
                                    }
                                }
                            });
                        } else if (photoList.get(position) instanceof Map) {

                            // A Map entry is an uploaded photo. The remove icon is shown and the
                            // tap listener is cleared, so a holder recycled from the add button
                            // stops opening the chooser.
                            holder.vRemove.setVisibility(View.VISIBLE);
                            holder.vPhoto.setOnClickListener(null);

                            Map map = (Map) photoList.get(position);
                            String imgPath = map.get("picPath") + "";

                            // inSampleSize 2 decodes at half the width and height, a quarter of
                            // the pixels, which is enough for a thumbnail.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPurgeable = true;
                            options.inSampleSize = 2;
                            Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
                            holder.vPhoto.setImageBitmap(bitmap);

                        }
                        // Deletes the entry at the bound position and rebinds every later cell, so
                        // their captured positions match the shorter list. For example, removing
                        // index 1 of [A,B,C,add] leaves size 3 and refreshes the 2 cells from
                        // index 1.
                        holder.vRemove.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoList.remove(position);
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(position, photoList.size() - position);
                            }
                        });
                    }

                    @Override
                    public int getItemCount() {
                        return photoList.size();
                    }
                };
                myViewHolder.vPhoteList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                myViewHolder.vPhoteList.setAdapter(myViewHolder.photoViewHolderAdapter);

            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        };
        // The list adapter is attached while empty; it fills when the GetreviewV2 reply arrives.
        rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy.setAdapter(adapter);
        RequestParams params = new RequestParams();
        params.put("CustomerID", getUserData().getCustomerID());
        params.put("OrdersID", OrdersID);
        // Loads the review items for this customer and order. Only a reply with code 0 and a
        // non-empty data array changes the list, and appending to the existing list keeps the
        // adapter's reference valid.
        HttpClient.get("Customers/GetreviewV2", params, new StringHttpResponseHandler(getContext(), true, "", StringHttpResponseHandler.DialogLoadingType.HTTP2) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    GetreviewBean bean = S.gson().fromJson(responseString, GetreviewBean.class);
                    if (bean != null)
                        if (bean.getCode() == 0) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                list.addAll(bean.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * ViewHolder for one photo cell, with its views bound by ButterKnife from the item layout.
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
     * ViewHolder for one product row. The two adapter fields hold the nested adapters built for
     * the item most recently bound to it.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.t_have_num)
        TextView t_have_num;
        @BindView(R.id.v_goods_img)
        ImageView vGoodsImg;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.rcy_tag)
        RecyclerView rcyTag;
        @BindView(R.id.ed_content)
        EditText edContent;
        @BindView(R.id.cb_no_nick)
        CheckBox cb_no_nick;
        @BindView(R.id.v_phote_list)
        RecyclerView vPhoteList;
        RecyclerView.Adapter photoViewHolderAdapter;
        RecyclerView.Adapter adapterTag;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Photo adapter of the row that launched the last camera or album request; onActivityResult
     * reads it.
     */
    RecyclerView.Adapter photoAdapterTmp;

    /**
     * Image URI of the pending result: paizhao sets it before the camera starts, and for the album
     * it comes from the returned intent.
     */
    private Uri
            photoUri;
    /**
     * Filesystem path read from the media store for the latest result.
     */
    private String picPath;

    /**
     * Photo list of the row that launched the last request; the uploaded photo is inserted here.
     */
    List photoLsitTmp;
    /**
     * Request codes for startActivityForResult; the same numbers 0 and 2 also serve as the
     * permission request codes.
     */
    final int photograph_upload = 0;
    final int album_upload = 2;
    String ProductID;
    /**
     * Anonymity flag sent as IsAnonymous for every item; it starts true and follows the last row's
     * checkbox.
     */
    boolean isNm = true;

    /**
     * Camera and album results share one path: the camera's photoUri was set in paizhao, while the
     * album's comes from data.getData(). The URI's DATA column gives a file path, which must end
     * in .png or .jpg in either case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case photograph_upload:
            case album_upload:
                // A cancelled or failed result does nothing.
                if (resultCode == RESULT_OK) {
                    if (requestCode == album_upload) {
                        if (data == null) {
                            Toast.makeText(this, "图片获取失败", Toast.LENGTH_LONG).show();
                            break;
                        }
                        photoUri = data.getData();
                        if (photoUri == null) {
                            Toast.makeText(this, "图片获取失败", Toast.LENGTH_LONG).show();
                            break;
                        }
                    }

                    // 查询选择图片
                    String[] projection = {MediaStore.Images.Media.DATA};
                    // A null cursor, a missing column or an empty result leaves picPath null,
                    // which ends in the failure toast.
                    Cursor cursor = getContentResolver().query(photoUri, projection, null,
                            null, null);
                    picPath = null;
                    if (cursor != null) {
                        int column_index = cursor
                                .getColumnIndex(projection[0]);
                        if (column_index >= 0 && cursor.moveToFirst())
                            picPath = cursor.getString(column_index);
                        cursor.close();
                    }
                    if (null != picPath
                            && (picPath.endsWith(".png")
                            || picPath.endsWith(".PNG")
                            || picPath.endsWith(".jpg")
                            || picPath.endsWith(".JPG"))) {
                        try {
                            // The copy goes to a folder under external storage named by
                            // Contants.saveImagePath, created if it does not exist.
                            final String path = Environment.getExternalStorageDirectory()
                                    .getPath() + Contants.saveImagePath;
                            File folder = new File(path);
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }
                            // Scales the image with bounds 720 and 1280, then turns it by the
                            // angle BitmapUtil reports for the file, so the upload is upright.
                            Bitmap bitmap = BitmapUtil.scaleBitmap(picPath, 720,
                                    1280);
                            int degree = BitmapUtil.getBitmapDegree(picPath);
                            bitmap = BitmapUtil.rotate(bitmap, degree);
                            final SimpleDateFormat sdf = new SimpleDateFormat(
                                    "yyMMHHmmss");
                            // The file name is the current time as yyMMHHmmss plus .png; any
                            // existing file of that name is deleted and replaced.
                            String key = sdf.format(new Date());
                            final String name = key + ".png";
                            File f = new File(path, name);
                            if (f.exists()) {
                                f.delete();
                            }
                            FileOutputStream out = new FileOutputStream(f);
                            // PNG is lossless, so the quality argument 100 has no effect; the
                            // bitmap is recycled once it is written.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.flush();
                            out.close();
                            bitmap.recycle();
                            final ProgressDialog proDialog = new ProgressDialog(getContext());
                            proDialog.setMessage("正在上传...");
                            proDialog.setCanceledOnTouchOutside(true);
                            proDialog.show();
                            // Copies picPath and the parked list and adapter into finals, so the
                            // callback below uses this pick's values. ProductID is still read from
                            // the field when the thread runs.
                            final String picPathUp = picPath;
                            final List photoListUp = photoLsitTmp;
                            final RecyclerView.Adapter photoAdapterUp = photoAdapterTmp;
                            // The upload call runs on a new thread, and its result is handled on
                            // the UI thread through handler.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    final String rs = S.uploadFile("https://app.shop.example/" + String.format("Customers/%s/UploadReviewImg/%s", getUserData().getCustomerID(), ProductID), path + name);
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            proDialog.dismiss();
                                            // An empty result shows a server-error toast.
                                            // Otherwise a reply with code 0 and a data object
                                            // supplies the big and small image URLs, and any other
                                            // code toasts desc.
                                            if (TextUtils.isEmpty(rs))
                                                showToast("服务器异常");
                                            else
                                                try {
                                                    JSONObject jo = JSON.parseObject(rs);
                                                    int code = jo.getIntValue("code");
                                                    if (code == 0) {
                                                        JSONObject dataJo = jo.getJSONObject("data");
                                                        if (dataJo != null) {
                                                            String BigImageURL = dataJo.getString("BigImageURL");
                                                            String SmaillImageURL = dataJo.getString("SmaillImageURL");

                                                            // picPath is kept to draw the thumbnail, and the
                                                            // comma-joined URL pair is kept for submission.
                                                            Map map = new HashMap();
                                                            map.put("picPath", picPathUp);
                                                            map.put("bigsmailimgUrl", BigImageURL + "," + SmaillImageURL);

                                                            // Inserts the photo just before the add button. For
                                                            // example, [A, add] becomes [A, B, add], with an
                                                            // insert notified at 2 and cells 1 and 2 rebound.
                                                            photoListUp.add(photoListUp.size() - 1, map);
                                                            photoAdapterUp.notifyItemInserted(photoListUp.size() - 1);
                                                            photoAdapterUp.notifyItemRangeChanged(photoListUp.size() - 2, 2);
                                                        } else
                                                            showToast("上传失败 ");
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
                            // Failures in scaling, rotating or writing the file end with the
                            // compression-failure toast.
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

    /**
     * Code 0 (camera) opens the camera unless some result is a denial, and code 2 (album) checks
     * only the first result. Code 1 starts a phone call, and refusals end in a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 0:
                boolean isOk = true;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isOk = false;
                        break;
                    }
                }

                if (isOk) {
                    try {
                        // The call is wrapped so that a SecurityException ends in a toast instead
                        // of a crash.
                        paizhao();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        showToast("权限申请失败");
                    }
                } else
                    Toast.makeText(getContext(), "权限拒绝", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // On grant, starts an ACTION_CALL intent to a fixed number.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        Intent intent = new Intent(
                                Intent.ACTION_CALL,
                                Uri.parse("tel:400-000-0000"));
                        startActivity(intent);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        showToast("权限申请失败");
                    }
                } else
                    Toast.makeText(getContext(), "权限拒绝", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        xiaoce();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        showToast("权限申请失败");
                    }
                } else
                    Toast.makeText(getContext(), "权限拒绝", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Opens the camera only when external storage is mounted. An empty media-store row is inserted
     * first so the camera writes its picture there. photoUri keeps that URI, because the camera
     * branch of onActivityResult reads photoUri rather than the returned intent.
     */
    void paizhao() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            photoUri = this.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, photograph_upload);
        } else {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Launches the gallery picker for any image type; the chosen URI comes back in
     * onActivityResult under album_upload.
     */
    public void xiaoce() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, album_upload);
    }
}
