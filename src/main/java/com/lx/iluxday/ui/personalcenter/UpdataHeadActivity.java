/*
 * Shows the current head picture and offers a pick from the album. The picked image is copied into
 * the cache directory on a background thread and uploaded for the current customer. The reply is
 * then handed back to the UI thread, where uploaded either closes the screen or shows an error.
 */
package com.lx.iluxday.ui.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.necessary.App;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 修改头像: shows the current head picture ("img_url" extra) and uploads one picked from the
 * album. A successful upload returns RESULT_OK.
 */
public class UpdataHeadActivity extends Activity {
    /**
     * Request code that ties the album result in onActivityResult to the pick started here.
     */
    final int album_upload = 2;
    ImageView iv_head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 120 dp in pixels for a square head view; at a density of 3.0 this is 360.
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        iv_head = new ImageView(this);
        root.addView(iv_head, new LinearLayout.LayoutParams(size, size));
        F.loadImage(getIntent().getStringExtra("img_url"), iv_head);
        Button btn_xiangce = new Button(this);
        btn_xiangce.setText("从相册选择");
        btn_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, album_upload);
            }
        });
        root.addView(btn_xiangce);
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick or a result without a Uri end here, and no upload
        // happens.
        if (requestCode != album_upload || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final Uri uri = data.getData();
        // Copying and uploading block, so they run off the UI thread, and anything that touches
        // views goes back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String rs = null;
                try {
                    // The picked picture is copied to a file, which is what the upload sends.
                    File f = new File(getCacheDir(), "head.png");
                    InputStream in = getContentResolver().openInputStream(uri);
                    // Writes to the same head.png in the cache directory each time, so every pick
                    // overwrites the last copy.
                    FileOutputStream out = new FileOutputStream(f);
                    byte[] buf = new byte[8192];
                    int n;
                    // read returns -1 at the end of the stream, which ends the loop; each pass
                    // writes only the n bytes just read.
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                    out.close();
                    // The customer id from the stored user data is placed into the upload path.
                    String url = "https://api.example/" + String.format("Customers/%s/Upload", App.readUserData().getCustomerID());
                    rs = S.uploadFile(url, f.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failure anywhere above leaves rs null, and uploaded reports that as a failed
                // upload.
                final String result = rs;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploaded(result);
                    }
                });
            }
        }).start();
    }

    void uploaded(String rs) {
        if (TextUtils.isEmpty(rs)) {
            Toast.makeText(this, "上传失败 ", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jo = JSON.parseObject(rs);
        // Only code 0 closes the screen with RESULT_OK. Any other code keeps the screen open and
        // shows the server's desc.
        if (jo.getIntValue("code") == 0) {
            setResult(RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, jo.getString("desc"), Toast.LENGTH_SHORT).show();
        }
    }
}
