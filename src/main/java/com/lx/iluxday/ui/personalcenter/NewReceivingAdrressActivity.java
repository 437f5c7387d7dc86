/*
 * Lets the user create a shipping address or edit an existing one, then save it to the server.
 * getData reads the intent extras, and findView relies on it having run first: an address_id in
 * the extras switches to edit mode, and findView then fetches that address (request 62), which
 * setdate copies into the form. The region is picked level by level. Each location request (41)
 * fills the province, city and town lists, cityPopWindow shows the first non-empty one, and a pick
 * stores its id and requests the next level. Saving validates with checkAll, posts JSON on a
 * background thread and hands the outcome to the main-thread handler, which closes the screen.
 */
package com.lx.iluxday.ui.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.gson.reflect.TypeToken;
import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.adapter.LocationListAdapter;
import com.lx.iluxday.adapter.LocationProvinceAdapter;
import com.lx.iluxday.adapter.LocationTownAdapter;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.CityListObj;
import com.lx.iluxday.obj.LocatiionalObj;
import com.lx.iluxday.obj.PersonalActObj;
import com.lx.iluxday.obj.ProvinceObj;
import com.lx.iluxday.obj.ShipAddressList;
import com.lx.iluxday.obj.TownObj;
import com.lx.iluxday.obj.UpLoadImage;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.util.SpUtils;
import com.lx.iluxday.util.VerifyUtil;
import com.lx.iluxday.util.nettool.NetworkUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class NewReceivingAdrressActivity extends BaseInteractActivity implements View.OnClickListener{
	ImageView mIv_back;
	TextView mTitle;
	private LinearLayout ll_locational;
	private EditText et_shouhuo_name;
	private EditText et_shouhuo_phone;
	private TextView tv_shouhuo_location;
	private EditText et_detail_info;
	private TextView tv_save_address;
	private ToggleButton tb_set_default_addres;
	LinearLayout ll_popup_photo;
	PopupWindow mlocationPopupWindow;
	private ListView lv_pop_city_list;
	private LocationListAdapter cityadapter;
	LinearLayout ll_address;
	private ArrayList<CityListObj> city_list = new ArrayList<CityListObj>();
	private ArrayList<ProvinceObj> province_list = new ArrayList<ProvinceObj>();
	private ArrayList<TownObj> town_list = new ArrayList<TownObj>();
	private String city_name = "";
	private String city_id = "";
	private String province_name = "";
	private String province_id = "";
	private String town_name = "";
	private String town_id = "";
	/**
	 * Sent as the areaType parameter of each location request. A province pick sets it to "1", a
	 * city pick to "2", and a town pick back to "0", so reopening the picker sends the same value
	 * as the first request.
	 */
	private String areaType = "0";
	private LocationProvinceAdapter provinceAdapter;
	private LocationTownAdapter townAdapter;
	/**
	 * Sent as IsDefault, "1" or "0". New addresses start at "1" in findView, and the toggle
	 * listener updates it.
	 */
	private String is_defult ="0";	
	PersonalActObj actObj;
	ArrayList<UpLoadImage> imageList;
	private LocatiionalObj locatiionalObj;
	/**
	 * "1" once the intent data carries an address_id; it picks the title, the initial load and the
	 * save path.
	 */
	private String is_edit ="0";
	private String address_id = "";
	private ShipAddressList addressList;
	private PopupWindow pop_wheel;
	/**
	 * Caller tag read from the intent; the handler compares it with "sshoppingcar" to choose how
	 * to report a successful save.
	 */
	private String type="";
	private boolean is_difault=false;
	public NewReceivingAdrressActivity() {
		super(R.layout.new_reciver_address, false);
	}

	@Override
	public void onSuccess(BaseModel res) {
		// Results are dispatched by request code: 41 carries location lists for the picker, 62
		// carries the stored address being edited.
		switch (res.getInfCode()) {
		case 41:
			if (res.getCode() == 0) {
				locatiionalObj = (LocatiionalObj) res.getData();
				// Each list is replaced by a fresh copy of the latest response, so cityPopWindow
				// and the item click only see the level just returned.
				city_list = new ArrayList<CityListObj>();
				city_list.addAll(locatiionalObj.getCityInfo());
				province_list = new ArrayList<ProvinceObj>();
				province_list.addAll(locatiionalObj.getProvinceInfo());
				town_list = new ArrayList<TownObj>();
				town_list.addAll(locatiionalObj.getTownInfo());
				if(locatiionalObj.getCityInfo().size() > 0 ){
					cityPopWindow(ll_locational);
				}
				if(locatiionalObj.getProvinceInfo().size() > 0 ){
					cityPopWindow(ll_locational);
				}
				if(locatiionalObj.getTownInfo().size() > 0 ){
					cityPopWindow(ll_locational);
				}
				// When the response holds no entries at any level, areaType is reset so the next
				// picker request starts from the initial value.
				if(city_list.size() == 0 && province_list.size() == 0 && town_list.size() == 0 ){
					areaType = "0";
				}
			}
			break;
		case 62 :
			if(res.getCode() == 0){
				addressList=(ShipAddressList) res.getData();
				// Request 62 only fires in edit mode, so this fills the form with the stored
				// address.
				setdate();
			}
			break;
		}
	}



	@Override
	public void onFail(BaseModel res) {
		switch (res.getInfCode()) {
		// Only failures tagged 34 reach the user, as a toast with the server description; other
		// failure codes are dropped here.
		case 34:
			Toast.makeText(NewReceivingAdrressActivity.this, res.getDesc(), Toast.LENGTH_LONG).show();

			break;
		}		
	}

	@Override
	protected void getData() {
		// Both extras are optional. Without "data", or with no address_id in it, the screen stays
		// in create mode with an empty address_id.
		if(getIntent().getSerializableExtra("type")!=null){
			type=(String)getIntent().getSerializableExtra("type");
		}
		 if(getIntent().getSerializableExtra("data")!=null){
			 HashMap<String, String> map = (HashMap<String, String>) getIntent().getSerializableExtra("data");
			 if(map.get("address_id") != null){
				 address_id = map.get("address_id");
				 is_edit = "1";
				 
			 }
		 }
	}

	@Override
	protected void findView() {
		mIv_back =  (ImageView) findViewById(R.id.iv_back);
		mIv_back.setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.title);
		if(is_edit.equals("0")){
			mTitle.setText("新增收货地址");
			is_defult = "1";
		}else{
			mTitle.setText("修改收货地址");
			// Edit mode loads the stored address asynchronously; the form fields found below are
			// filled later by setdate through onSuccess.
			if(NetworkUtils.isNetworkConnected(this)) {
				getMyAddress();
			} else {
				showToast("无网络链接");
			}
		}
		et_shouhuo_name = (EditText) findViewById(R.id.et_shouhuo_name);
		et_shouhuo_phone = (EditText) findViewById(R.id.et_shouhuo_phone);
		et_detail_info = (EditText) findViewById(R.id.et_detail_info);
		ll_address = (LinearLayout) findViewById(R.id.ll_address);
		ll_locational = (LinearLayout) findViewById(R.id.ll_locational);	
		
		ll_locational.setOnClickListener(this);
		tv_shouhuo_location = (TextView) findViewById(R.id.tv_shouhuo_location);
		tb_set_default_addres = (ToggleButton) findViewById(R.id.tb_set_default_addres);
		tv_save_address = (TextView) findViewById(R.id.tv_save_address);
		tv_save_address.setOnClickListener(this);
		// 调用togglebutton的setSelected()
		tb_set_default_addres.setSelected(false);
		// Keeps is_defult in step with the toggle whenever its checked state changes, including
		// the setChecked calls in setdate.
		tb_set_default_addres.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {  
	         @Override  
	         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {  
	            if(isChecked){  
	            	is_defult = "1";
	            }else{  
	            	is_defult = "0";
	            }  
	         }  
	     });  
		if(is_difault){
			tb_set_default_addres.setSelected(true);
		}
	
	}
	
	/**
	 * Copies the stored ids into the selection fields, so saving without reopening the picker
	 * resends the same province, city and zone.
	 */
	private void setdate() {
		address_id=addressList.getContactorID();
		province_id=addressList.getProvinceID();
		city_id=addressList.getCityID();
		town_id=addressList.getCityZoneID();
		if(addressList.getIsDefault().equals("1")){
			is_difault=false;
			is_defult = "1";
		}else{
			is_difault=true;
			is_defult = "0";
		}
		et_shouhuo_name.setText(addressList.getTrueName());
		et_shouhuo_phone.setText(addressList.getMobile());
		et_detail_info.setText(addressList.getAddress());
		// Names are joined with no separator, matching how the picker builds the same label after
		// a town pick.
		tv_shouhuo_location.setText(addressList.getProvinceName()+addressList.getCityName()+addressList.getCityZoneName());
		if(addressList.getIsDefault().equals("1")){
			tb_set_default_addres.setChecked(true);
		}else{
			tb_set_default_addres.setChecked(false);
		}
		
	}
	/**
	 * Request 62 with the customer id and the address id being edited; the TypeToken lets the task
	 * parse the reply as BaseModel<ShipAddressList>.
	 */
	private void getMyAddress() {
		Type t = new TypeToken<BaseModel<ShipAddressList>>() {
		}.getType();
		BaseAsyncTask<ShipAddressList> task = new BaseAsyncTask<ShipAddressList>(
				this, t, 62, false);
		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("CustomerID", getUserData().getCustomerID());
		datas.put("shippingAddressID", address_id);
		task.execute(datas);
		
	}
	/**
	 * 获取地理位置
	 */
	private void LocationAddress(){
		// Request 41 sends the current areaType plus the chosen province and city ids. Page 1 with
		// size 1000 means one response carries up to 1000 entries of a level.
		Type t = new TypeToken<BaseModel<LocatiionalObj>>(){
		}.getType();
		BaseAsyncTask<LocatiionalObj> task = new BaseAsyncTask<LocatiionalObj>(
				this, t, 41, false);
		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("areaType", areaType);
		datas.put("provinceID", province_id);
		datas.put("CityID", city_id);
		datas.put("pageNumber","1");
		datas.put("pageSize","1000");
		task.execute(datas);
	}
	/**
	 * Stops at the first failing check and shows only its toast. The order is name, phone present,
	 * phone format, detail, province, city, town, so all three region ids must be set before a
	 * save.
	 */
	private boolean checkAll() {
		if (TextUtils.isEmpty(et_shouhuo_name.getText().toString())) {
			showToast("请输入详细信息");
		} else if (TextUtils.isEmpty(et_shouhuo_phone.getText().toString())) {
			showToast("请输入手机号码");
		} else if (!VerifyUtil.isMobileNO(et_shouhuo_phone.getText().toString())) {
			showToast("手机号码格式不正确");
		} else if (TextUtils.isEmpty(et_detail_info.getText().toString())) {
			showToast("请输入详细信息");
		} else if (TextUtils.isEmpty(province_id)) {
			showToast("请选择省");
		} else if (TextUtils.isEmpty(city_id)) {
			showToast("请选择市");
		} else if (TextUtils.isEmpty(town_id)) {
			showToast("请选择区");
		} else {
			return true;
		}
		return false;
	}



	@Override
	protected void refreshView() {
		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.ll_locational:
			// Hides the soft keyboard before the picker opens; both calls use the window token of
			// the view that currently has focus.
			InputMethodManager m = (InputMethodManager) et_shouhuo_name.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			m.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			
			m = (InputMethodManager) et_shouhuo_phone.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	        m.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	        // Opening the picker requests the list matching the current areaType; the popup itself
	        // appears from onSuccess.
	        if(NetworkUtils.isNetworkConnected(this)) {
	        	LocationAddress();
			} else {
				showToast("无网络连接");
			}
			
			break;
		case R.id.tv_save_address:
			// A save is attempted only when every field passes checkAll and a network is present.
			if(checkAll()){
				if(NetworkUtils.isNetworkConnected(this)) {
					ShoppingCarListHttpPostData();
				}else{
					showToast("无网络链接");
				}
				
			}
			
			break;
		default:
		    
			break;
		}
		
	}

	// 显示城市列表
	private void cityPopWindow(View v) {
		// A new popup and list are built on every call.
		View view = LayoutInflater.from(this).inflate(R.layout.lv_city_list,
				null);
		lv_pop_city_list = (ListView) view.findViewById(R.id.lv_pop_city_list);
		
		
		mlocationPopupWindow = new PopupWindow(view,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mlocationPopupWindow.setFocusable(true);
		mlocationPopupWindow.setOutsideTouchable(true);
		// Setting a background drawable together with outside-touchable lets a tap outside the
		// popup close it.
		mlocationPopupWindow.setBackgroundDrawable(new BitmapDrawable());
	
		
		// 按省、市、区的顺序设置适配器
		
		if (province_list != null && province_list.size() > 0) {
			provinceAdapter = new LocationProvinceAdapter(this, province_list);
			lv_pop_city_list.setAdapter(provinceAdapter);
			provinceAdapter.notifyDataSetChanged();
		}  
		else if(city_list != null && city_list.size() > 0){
			cityadapter = new LocationListAdapter(this, city_list);
			lv_pop_city_list.setAdapter(cityadapter);
			cityadapter.notifyDataSetChanged();
		}
		else if(town_list != null && town_list.size() > 0){
			townAdapter = new LocationTownAdapter(this, town_list);
			lv_pop_city_list.setAdapter(townAdapter);
			townAdapter.notifyDataSetChanged();
		

		}
		// Anchored under the location row and shifted 500 pixels to the right.
		mlocationPopupWindow.showAsDropDown(v, 500, 0);
		
		lv_pop_city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A province pick clears the city and town so stale lower-level ids cannot be
				// saved. Setting areaType to "1" makes the next request fetch that province's
				// cities.
				if (province_list != null && province_list.size() > 0) {
					province_name = province_list.get(position).getProvinceName();
					province_id = province_list.get(position).getProvinceId();
					city_name = "";
					city_id = "";
					town_id ="";
					town_name = "";
					areaType = "1";
					if(NetworkUtils.isNetworkConnected(NewReceivingAdrressActivity.this)) {
						LocationAddress();
					} else {
						showToast("无网络连接");
					}
					tv_shouhuo_location.setText(province_name);
				}else if (city_list != null && city_list.size() > 0) {
					city_id = city_list.get(position).getCityId();
					city_name = city_list.get(position).getCityName();
					town_id = "";
					town_name = "";
					areaType = "2";
					if(NetworkUtils.isNetworkConnected(NewReceivingAdrressActivity.this)) {
						LocationAddress();
					} else {
						showToast("无网络连接");
					}
					tv_shouhuo_location.setText(province_name + city_name);
				}else if(town_list != null && town_list.size() > 0){
					town_id = town_list.get(position).getTownId();
					town_name = town_list.get(position).getTownName();
					areaType = "0";
					tv_shouhuo_location.setText(province_name + city_name + town_name);
				}
				// The popup closes after every pick; the next level appears only when its response
				// arrives.
				mlocationPopupWindow.dismiss();
				
			}
		});
		

	}
	/**
	 * Created while the activity is constructed, so messages from the save thread run on the main
	 * thread, where views and finish may be used.
	 */
	Handler handler=new Handler(){
		
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				
				// Callers tagged "sshoppingcar" get result code 3 with result "ok", and
				// MainAtv.selectid is set to 3. All others are told through a broadcast with
				// action "address". Both paths then close the screen.
				if(type.equals("sshoppingcar")){
					Intent   intent   =   new   Intent();   
			        intent.putExtra("result",   "ok");   
			        MainAtv.selectid = 3;
					setResult(3,   intent); 
					
					finish();
				}else{
					Intent intent=new Intent();
					intent.setAction("address");
					sendBroadcast(intent);
					finish();
				}
				
				break;

			case 1:
				// Message 1 is sent for any non-200 status or exception during the save.
				showToast("保存失败，请重试");
				break;
			default:
				break;
			}
		};
	};
	/**
	 * The POST runs on its own thread because Android forbids network calls on the main thread;
	 * results come back only through handler messages.
	 */
	private void ShoppingCarListHttpPostData() {
		
		// 网络请求数据
				new Thread(new Runnable() {
					public void run() {
						HttpClient httpclient = new DefaultHttpClient();
						try {
							
							String uri="https://app.shop.example/Customers/shippingAddress";
							HttpPost httppost = new HttpPost(uri);
							
							httppost.addHeader("Content-Type", "application/json");
							// The authentication header is added only when a stored token exists.
							if(!SpUtils.getString("X-Iluxday-Authentication").isEmpty()){
								
								httppost.setHeader("X-Iluxday-Authentication",SpUtils.getString("X-Iluxday-Authentication"));
								
							}
							// Region ids come from the picker or from setdate. shippingAddressID
							// stays empty for a new address and holds the edited id in edit mode.
							JSONObject obj = new JSONObject();
							obj.put("CustomerID", getUserData().getCustomerID());
							obj.put("TrueName", et_shouhuo_name.getText().toString());// 联系人
							obj.put("Telephone3", et_shouhuo_phone.getText().toString());// 固定电话
							obj.put("Mobile", et_shouhuo_phone.getText().toString());// 手机号
							obj.put("shippingAddressID", address_id);// 收货地址id
							obj.put("Address", et_detail_info.getText().toString());// 详细地址
							obj.put("Zip", "");//邮政编码
							obj.put("ProvinceID", province_id);// 省id
							obj.put("CityID", city_id);// 市id
							obj.put("CityZoneID", town_id);// 区id
							if(is_edit.equals("0")){
								obj.put("CustomerID", getUserData().getCustomerID());
							}
						  	obj.put("IsDefault", is_defult);// 是否默认 0:否 1：是
						
							StringEntity entity = new StringEntity(obj.toString(),
									"UTF-8");
							httppost.setEntity(entity);
							HttpResponse response = httpclient.execute(httppost);// 执行
							// Only an HTTP 200 whose JSON body has code "0" posts message 0.
							if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
								// 请求和响应都成功了
								HttpEntity entity2 = response.getEntity();
								String rev = EntityUtils.toString(entity2);// 获得结果
								System.out.println(rev);
								JSONObject json =new JSONObject(rev);
								String code=	json.getString("code");
								if(code.equals("0")){
									Message msg=Message.obtain();
									msg.what=0;
									handler.sendMessage(msg);
								}
							} else {
								handler.sendEmptyMessage(1);
							}
						} catch (ClientProtocolException e) {
							handler.sendEmptyMessage(1);
						} catch (IOException e) {
							handler.sendEmptyMessage(1);
						} catch (Exception e1) {
							handler.sendEmptyMessage(1);
						} finally {
							// Runs on every path, success or exception, releasing the client's
							// connections.
							httpclient.getConnectionManager().shutdown();
						}

					}
				}).start();
			}
}
