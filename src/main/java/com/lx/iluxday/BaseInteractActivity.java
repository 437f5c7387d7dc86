/*
 * Base for activities that receive request results: subclasses must implement onSuccess, onFail
 * shows the response description as a toast, and onCancel does nothing unless overridden.
 */
package com.lx.iluxday;

import com.lx.iluxday.obj.BaseModel;

public abstract class BaseInteractActivity extends BaseActivity {

	public BaseInteractActivity(int layoutResID) {
		super(layoutResID);
	}

	public BaseInteractActivity(int layoutResID, boolean isTitleShow) {
		super(layoutResID, isTitleShow);
	}

	public abstract void onSuccess(BaseModel resp);

	public void onFail(BaseModel resp) {
		showToast(resp.getDesc());
	}

	public void onCancel(BaseModel resp) {
	}
}
