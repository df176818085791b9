/*
 * Shows a title-less screen with one clickable area that acts on the company passed in the "data"
 * extra. When that company's Release is 0, a tap stores its U_id and Logo in the
 * SelectProvinceOrCity_location preferences. It then starts SmallWebsiteActivity with the same
 * details as extras and closes itself. When Release is 1, the tap only shows a toast.
 */
package com.example.eightinsurancenetwork.popwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.activity.SmallWebsiteActivity;
import com.example.eightinsurancenetwork.model.Datainfo;
import com.example.eightinsurancenetwork.utils.ToastUtil;

/**
 * 公示信息页右上角弹出的小窗口（Dialog主题）：点击“查看小官网”进入该公司的小官网。
 */
public class DialogSmallWebiteActivity extends Activity {

	private LinearLayout ll_popwindow;
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;
	private Datainfo.data data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
		setContentView(R.layout.smallwebsite_popwindow);
		sp = getSharedPreferences("SelectProvinceOrCity_location", Context.MODE_PRIVATE);
		edit = sp.edit();
		// PublicNewsActivity 传过来的公司
		data = (Datainfo.data) getIntent().getSerializableExtra("data");

		ll_popwindow = (LinearLayout) findViewById(R.id.ll_popwindow);
		ll_popwindow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 与 SearchResultDataAdapter 的小官网“查看”相同：0 有小官网，1 暂无
				if (data.getRelease() == 0) {
					Intent intent = new Intent();
					intent.putExtra("Adapter", "SearchResultAdapter");
					// Appending "" turns a null getter result into the text "null" rather than a
					// null extra.
					intent.putExtra("Name", data.getName() + "");
					intent.putExtra("Logo", data.getLogo() + "");
					intent.putExtra("dataAdapter", "SearchResultAdapter");
					intent.putExtra("data", data);
					intent.putExtra("U_id", data.getU_id() + "");
					intent.putExtra("RegCode", data.getRegCode() + "");
					intent.setClass(DialogSmallWebiteActivity.this, SmallWebsiteActivity.class);
					edit.putString("SearchU_id", data.getU_id() + "");
					edit.putString("Logo", data.getLogo() + "");
					// commit writes synchronously, so the values are stored before the next screen
					// starts.
					edit.commit();
					startActivity(intent);
					// Closing here means Back from the small site does not return to this dialog.
					finish();
				} else if (data.getRelease() == 1) {
					// With 1 the dialog stays open; any Release other than 0 or 1 makes a tap do
					// nothing.
					ToastUtil.showToast(DialogSmallWebiteActivity.this, "小官网上暂时没有此公司的信息...", Toast.LENGTH_SHORT);
				}
			}
		});
	}
}
