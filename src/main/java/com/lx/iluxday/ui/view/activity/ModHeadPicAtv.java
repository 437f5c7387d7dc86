/*
 * Lets the user replace their avatar. It shows the current picture passed in the "headpic" extra.
 * The toolbar's more button opens a bottom dialog that offers the camera or the album, and it
 * checks or requests runtime permissions first. Once permissions are in place, the camera or
 * gallery starts for a result. onActivityResult turns the image into a file path through
 * MediaStore, scales and rotates it, writes it as a PNG under the folder named by
 * Contants.saveImagePath, and uploads it on a worker thread. The photoUri field carries the camera
 * target from paizhao to onActivityResult, and the saved-state methods keep it across recreation.
 * A successful upload shows the new picture and returns its URL to the caller through setResult.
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.Contants;
import com.lx.iluxday.necessary.Toast;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.util.BitmapUtil;
import com.lx.iluxday.util.SelectPicPopupWindow;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 修改头像
 */
@AtyFragInject(title = "修改头像", viewId = R.layout.mod_head_pic_atv)
public class ModHeadPicAtv extends BaseAty {

    /**
     * Created while the activity is constructed on the main thread, so runnables posted from the
     * upload thread run on the UI thread, where the dialog and views may be touched.
     */
    Handler handler = new Handler();

    @BindView(R.id.v_toolbar_img_btn_del_right)
    ImageView vToolbarImgBtnDelRight;//更多按钮

    @BindView(R.id.iv_head)
    ImageView ivHead;//头像

    @BindView(R.id.v_edit)
    TextView vEdit; //编辑

    SelectPicPopupWindow pop_photo;
    /**
     * Content URI of the image being handled. paizhao sets it before launching the camera, an
     * album result replaces it with the picked URI, and onActivityResult then queries it for a
     * file path.
     */
    private Uri photoUri; //图片路径
    /**
     * File path read from the MediaStore DATA column of photoUri. It is reset to null before each
     * query so a failed lookup is not mistaken for the previous one.
     */
    private String picPath;
    AlertDialog alertDialog;
    /**
     * Request codes shared by permission requests and activity results: 0 for camera, 2 for album.
     * onRequestPermissionsResult and onActivityResult switch on these values, and paizhao passes
     * the literal 0, which must stay equal to photograph_upload.
     */
    final int photograph_upload = 0;//权限判断 拍照
    final int album_upload = 2; //权限判断 相册
    String headPic;

    @Override
    public void operateView() {
        super.operateView();
        vToolbarImgBtnDelRight.setVisibility(View.VISIBLE);
        vToolbarImgBtnDelRight.setImageResource(R.drawable.ic_more);
        String headpic = getIntent().getStringExtra("headpic");

        // A non-empty path is passed because Picasso rejects an empty string; the load of "null"
        // then fails and the pc_portrait error drawable is shown instead.
        Picasso.with(getContext())
                .load(TextUtils.isEmpty(headpic) ? "null" : headpic)
                .error(R.drawable.pc_portrait)
                .into(ivHead);

        vToolbarImgBtnDelRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is rebuilt on each tap, so its button listeners refer to the
                // alertDialog just created; each choice dismisses it first.
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.dialog_photo_update);
                View dialog = LayoutInflater.from(getContext()).inflate(R.layout.dialog_photo_upload, null);
                builder.setView(dialog);
                Button btn_xiangce = (Button) dialog.findViewById(R.id.btn_xiangce);// 相册
                Button btn_paizhao = (Button) dialog.findViewById(R.id.btn_paizhao);// 拍照
                Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);// 取消
                alertDialog = builder.create();

                btn_paizhao.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        // isPer becomes true once any permission is missing. In that case the
                        // camera is not opened here, and onRequestPermissionsResult opens it after
                        // the grant.
                        boolean isPer = false;
                        final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        for (int i = 0; i < permissions.length; i++) {
                            int hasPermission = ContextCompat.checkSelfPermission(getContext(), permissions[i]);
                            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                                isPer = true;
                                boolean isDialog = false;
                                // From the first missing permission onward, any permission for
                                // which the system would not show a rationale triggers the
                                // explanatory dialog before the request; otherwise the request is
                                // made directly. For example, with CAMERA granted and storage
                                // missing, only the storage entry is checked.
                                for (int j = i; j < permissions.length; j++) {
                                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[j])) {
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
                                                    ActivityCompat.requestPermissions(getActivity(), permissions, photograph_upload);//申请相机的权限
                                                }
                                            }).setNegativeButton("取消", null)
                                            .create().show();
                                } else
                                    ActivityCompat.requestPermissions(getActivity(), permissions, photograph_upload);//申请相机的权限

                                // Only the first missing permission triggers a request, but the
                                // request lists both permissions, so one prompt covers the rest.
                                break;
                            }
                        }
                        if (!isPer)
                            paizhao();
                    }
                });


                btn_xiangce.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        // The album needs only the storage permission. It uses the same rationale
                        // logic as the camera branch for that single permission, and the album
                        // opens at once when it is already granted.
                        final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        int hasPermission = ContextCompat.checkSelfPermission(getContext(), permissions[0]);
                        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                            boolean isDialog = false;
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0])) {
                                isDialog = true;
                            }
                            if (isDialog) {
                                new AlertDialog.Builder(getContext())
                                        .setMessage("需要存储卡等权限")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                ActivityCompat.requestPermissions(getActivity(), permissions, album_upload);//存储卡的权限
                                            }
                                        }).setNegativeButton("取消", null)
                                        .create().show();
                            } else
                                ActivityCompat.requestPermissions(getActivity(), permissions, album_upload);//存储卡的权限
                        } else
                            xiaoce();
                    }
                });

                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // Gravity is set before show so the dialog appears anchored at the bottom of the
                // screen.
                alertDialog.getWindow().setGravity(Gravity.BOTTOM);
                alertDialog.show();
            }
        });
    }


    /**
     * 拍照
     */
    void paizhao() {
        // Camera output needs mounted external storage; otherwise only a toast is shown and
        // photoUri is left unchanged.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            ContentValues values = new ContentValues();
            // Inserting empty values creates a new MediaStore image entry. Its URI goes to the
            // camera as EXTRA_OUTPUT, so the photo is written there and the result intent's data
            // is not read for this request code.
            photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 0);//采用ForResult打开
        } else {
            Toast.makeText(this, "内存卡不存在", android.widget.Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 相册
     */
    public void xiaoce() {
        // Picks from the external images collection; the chosen item's URI comes back in the
        // result data under request code album_upload.
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(openAlbumIntent, album_upload);
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and album share the processing below. Only the album result reads photoUri from
        // the returned intent; the camera relies on the URI stored by paizhao, or restored after
        // recreation. Non-OK results and other request codes do nothing.
        switch (requestCode) {
            case 0: //拍照
            case 2: //相册
                if (resultCode == RESULT_OK) {
                    if (requestCode == album_upload) {
                        if (data == null) {
                            Toast.makeText(this, "图片获取失败", android.widget.Toast.LENGTH_LONG).show();
                            return;
                        }
                        photoUri = data.getData();
                        if (photoUri == null) {
                            Toast.makeText(this, "图片获取失败", android.widget.Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    String[] pojo = {MediaStore.Images.Media.DATA};
                    picPath = null;
                    // Resolves the content URI to a file path through the DATA column. A null
                    // cursor leaves picPath null, which the extension check then rejects.
                    Cursor cursor = getContentResolver().query(photoUri, pojo, null, null, null);
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndexOrThrow(pojo[0]);
                        cursor.moveToFirst();
                        picPath = cursor.getString(columnIndex);
                        cursor.close();
                    }
                    // Only paths ending in .png, .PNG, .jpg or .JPG pass; for example photo.jpeg
                    // or image.Jpg fall through to the failure toast below.
                    if (picPath != null && (picPath.endsWith(".png") || picPath.endsWith(".PNG") || picPath.endsWith(".jpg") || picPath.endsWith(".JPG"))) {
                        try {
                            String path = Environment.getExternalStorageDirectory().getPath() + Contants.saveImagePath;
                            File folder = new File(path);
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }
                            // The bitmap is scaled with the 720 and 1280 bounds, then rotated by
                            // the degree BitmapUtil reports for the source file before it is
                            // written.
                            Bitmap bitmap = BitmapUtil.scaleBitmap(picPath, 720, 1280);
                            int degree = BitmapUtil.getBitmapDegree(picPath);
                            bitmap = BitmapUtil.rotate(bitmap, degree);
                            // The file name is the two-digit year, month, hour, minute and second
                            // plus .png. A file already saved under the same name is deleted and
                            // replaced.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyMMHHmmss");
                            final String name = sdf.format(new Date()) + ".png";
                            File f = new File(path, name);
                            if (f.exists()) {
                                f.delete();
                            }
                            // Quality 100 has no effect for PNG, which is lossless. The stream is
                            // flushed and closed before the upload reads the file, and the bitmap
                            // is recycled once written.
                            FileOutputStream stream = new FileOutputStream(f);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            stream.flush();
                            stream.close();
                            bitmap.recycle();

                            // The progress dialog stays up until the posted result runnable
                            // dismisses it; touching outside can also close it, but that does not
                            // stop the upload.
                            final ProgressDialog proDialog = new ProgressDialog(getContext());
                            proDialog.setMessage("正在上传...");
                            proDialog.setCanceledOnTouchOutside(true);
                            proDialog.show();
                            // The network upload runs off the main thread; path and name are
                            // captured so the worker uploads exactly the file just written.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The customer ID from getUserData fills the
                                    // Customers/{id}/Upload segment of the endpoint.
                                    String url = "https://api.example/" + String.format("Customers/%s/Upload", getUserData().getCustomerID());

                                    final String rs = S.uploadFile(url, path + name);

                                    // Result handling is posted back through handler so the dialog
                                    // and view updates happen on the UI thread.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            proDialog.dismiss();
                                            // An empty response is treated as a server error.
                                            // Otherwise, code 0 with a data object counts as
                                            // success, code 0 without data as failure, and any
                                            // other code shows the server's desc text.
                                            if (TextUtils.isEmpty(rs)) {
                                                showToast("服务器异常");
                                            } else {
                                                try {
                                                    JSONObject jo = JSON.parseObject(rs);
                                                    int code = jo.getIntValue("code");
                                                    if (code == 0) {
                                                        JSONObject dataJo = jo.getJSONObject("data");
                                                        if (dataJo != null) {
                                                            String HeadPic = dataJo.getString("HeadPic");
                                                            // The new picture is shown, and its URL is returned
                                                            // with RESULT_OK under the same "headpic" key that
                                                            // operateView reads from its starting intent.
                                                            F.loadImgGoodsDefault(HeadPic, ivHead);//修改头像
                                                            //设置返回结果
                                                            Intent intent = new Intent();
                                                            intent.putExtra("headpic", HeadPic);
                                                            setResult(RESULT_OK, intent);
                                                        } else showToast("上传失败 ");
                                                    } else {
                                                        String desc = jo.getString("desc");
                                                        showToast(desc);
                                                    }
                                                } catch (Exception e) {
                                                    // Parse errors are logged and reported as an upload
                                                    // failure.
                                                    e.printStackTrace();
                                                    showToast("上传失败");
                                                }
                                            }
                                        }
                                    });
                                }
                            }).start();

                        } catch (Exception e) {
                            // Any exception while creating the folder, decoding, rotating or
                            // writing the file stops here, before the upload thread starts.
                            e.printStackTrace();
                            showToast("图片压缩失败");
                            return;
                        }
                    } else {
                        android.widget.Toast.makeText(this, "图片获取失败", android.widget.Toast.LENGTH_LONG).show();
                        return;
                    }
                    break;
                }
        }
    }


    /**
     * Continues after the system prompt. The camera case requires every returned result to be
     * granted, while the album case checks only the first entry. Each then opens the matching
     * picker, turning a SecurityException into a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case photograph_upload://拍照
                boolean isOk = true;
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
                } else android.widget.Toast.makeText(getContext(), "权限拒绝", android.widget.Toast.LENGTH_SHORT).show();
                break;
            // Request code 1 places a call to the fixed service number when the first permission
            // result is granted.
            case 1://打电话
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-555-0100"));
                        startActivity(intent);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        showToast("权限申请失败");
                    }
                } else android.widget.Toast.makeText(getContext(), "权限拒绝", android.widget.Toast.LENGTH_SHORT).show();
                break;
            case album_upload://相册
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        xiaoce();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        showToast("权限申请失败");
                    }
                } else android.widget.Toast.makeText(getContext(), "权限拒绝", android.widget.Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // photoUri is saved because this activity may be recreated while the camera app runs;
        // without it the camera result would have no URI to query.
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the URI saved above, so onActivityResult delivered after recreation can still
        // query the photo the camera wrote.
        photoUri = savedInstanceState.getParcelable("photoUri");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
