/*
 * Shows two grids for one user, with qualifications in company_honor_gv and prizes in honor_gv,
 * plus two "more" links that open full-list activities. onActivityCreated finds the views, wires
 * the links, reads "SearchU_id" and posts one request of type "prize". The parsed
 * QualificationHonor supplies both lists, which Qualitys and Prizes turn into adapters. Both of
 * those rely on getListAdapter, which calls their callback once per grid. A failed request or an
 * unreadable reply shows one short toast.
 */
package com.example.eightinsurancenetwork.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.activity.CompanyHonorActivity;
import com.example.eightinsurancenetwork.activity.HonorActivity;
import com.example.eightinsurancenetwork.adapter.CompanyHonorAdapter;
import com.example.eightinsurancenetwork.adapter.HonorAdapter;
import com.example.eightinsurancenetwork.model.DataQualificationHonor;
import com.example.eightinsurancenetwork.model.Prize;
import com.example.eightinsurancenetwork.model.QualificationHonor;
import com.example.eightinsurancenetwork.model.Quality;
import com.example.eightinsurancenetwork.url.HttpUrlAddress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 证书荣誉.
 */
public class QualificationHonorFragment extends Fragment
{
	private SharedPreferences.Editor edit;
	private SharedPreferences sp;
	private Context mContext;
	private TextView tv_company_honor_more, tv_honor_more;
	private GridView honor_gv;
	private GridView company_honor_gv;
	private CompanyHonorAdapter mCompanyHonorAdapter;
	private HonorAdapter mHonorAdapter;
	private List<Quality> qualitys;
	private List<Prize> prizes;
	private DataQualificationHonor data;
	Gson gson = new Gson();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The application context is kept; the request callbacks later use it for toasts and for
		// the two adapters.
		mContext = getActivity().getApplicationContext();
		sp = mContext.getSharedPreferences("SelectProvinceOrCity_location",
				Activity.MODE_PRIVATE);
		edit = sp.edit();
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		View activityView = inflater.inflate(R.layout.qualificationhonor_fragment,
				container, false);
		return activityView;
	}

	/**
	 * Order matters here. initView must find the views before initClick attaches listeners and
	 * before setNumColumns runs, or those calls would hit null fields. A missing "SearchU_id"
	 * still sends the request, with an empty u_id.
	 */
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		initView();
		initClick();
		String U_id = sp.getString("SearchU_id", "");
		Log.i("appdev_U_id", U_id + "------------");
		HttpPostQualificationHonor(HttpUrlAddress.SmallWesiteUrl, "prize",
				U_id);
		// Sets three qualification items per row; the prize grid keeps whatever its layout sets.
		company_honor_gv.setNumColumns(3);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	public void initView()
	{
		data = new DataQualificationHonor();
		qualitys = new ArrayList<Quality>();
		prizes = new ArrayList<Prize>();
		tv_company_honor_more = (TextView) getActivity().findViewById(
				R.id.tv_company_honor_more);
		tv_honor_more = (TextView) getActivity().findViewById(
				R.id.tv_honor_more);
		honor_gv = (GridView) getActivity().findViewById(R.id.honor_gv);
		company_honor_gv = (GridView) getActivity().findViewById(
				R.id.company_honor_gv);
	}

	public void initClick()
	{
		// Each link opens its full-list activity and then finishes the host activity, so Back from
		// the new screen does not return here.
		tv_company_honor_more.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				intent.setClass(getActivity(), CompanyHonorActivity.class);
				getActivity().startActivity(intent);
				getActivity().finish();
			}
		});
		tv_honor_more.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				intent.setClass(getActivity(), HonorActivity.class);
				getActivity().startActivity(intent);
				getActivity().finish();
			}
		});
	}

	// <T>是一个类型占位符，之后可以根据传递的参数来确定T到底是什么类型。

	public <T> T setJsonData(String response, Class<T> clazz)
	{
		// 把JSON数据转化为bean对象。
		if (response != null && clazz != null)
		{
			return gson.fromJson(response, clazz);
		}
		else
		{
			return null;
		}
	}

	// 把JSON数据转化为List。
	// <T,clazz>中,"T" 为List中的泛型,"clazz"为Json转化为对象的类型
	public <T, clazz> List<T> setJsonListData(String response, Class<T> clazz)
	{
		if (response != null && clazz != null)
		{
			List<T> listJson = gson.fromJson(response,
					new TypeToken<List<clazz>>()
					{
					}.getType());
			List<T> list = new ArrayList<T>();
			for (int i = 0; i < listJson.size(); i++)
			{
				T bean = setJsonData(gson.toJson(listJson.get(i)), clazz);
				list.add(bean);
			}
			return list;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Only type and u_id are posted. Unlike the photo request there is no paging, so the reply
	 * holds whatever lists the server returns for this user.
	 */
	public void HttpPostQualificationHonor(String url, String type, String u_id)
	{
		RequestParams params = new RequestParams();
		params.addBodyParameter("type", type);
		params.addBodyParameter("u_id", u_id);
		HttpUtils http = new HttpUtils();
		Log.e("params", params.toString());
		http.configCurrentHttpCacheExpiry(500);// 设置缓存
		// If the server stalls for more than 15 s while reading, onFailure runs and the toast
		// is shown.
		http.configSoTimeout(15000);
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>()
				{
					
					@Override
					public void onSuccess(ResponseInfo<String> info)
					{
						Log.i("appdev_info_QualificationHonorFragment", info.result);

						try
						{
							if (info != null)
							{
								// An empty body skips parsing: no toast appears and both grids
								// stay as they were.
								if (!info.result.isEmpty())
								{
									QualificationHonor datainfo = setJsonData(
											info.result,
											QualificationHonor.class);
									// A null data, quality or prize list throws here and the network
									// toast appears. Neither grid is then filled.
									data = datainfo.getData();
									qualitys = data.getQuality();
									prizes = data.getPrize();
									Log.e("datainfo>>>", datainfo + "-----");
									Log.e("data.getQualitys()>>>",
											data.getQuality() + "-----");
									Log.e("data.getPrizes()>>>",
											data.getPrize() + "-----");
									// Qualitys and Prizes each have their own try/catch, so a
									// failure while building the company grid does not stop the
									// prize grid from being filled.
									Qualitys(qualitys);
									Prizes(prizes);
								}
							}
						}

						catch (Exception e)
						{
							Toast.makeText(mContext, "网络不稳定,请重新操作！", Toast.LENGTH_SHORT)
									.show();
							e.printStackTrace();
						}
					}

					@SuppressLint("NewApi")
					@Override
					public void onFailure(HttpException error, String msg)
					{
						Toast.makeText(mContext, "网络不稳定,请重新操作！", Toast.LENGTH_SHORT)
								.show();
						Log.e("appdev_exception",error+"============");
					}
				});
	}

	/**
	 * getListAdapter runs the callback twice, so each call builds the company adapter twice. The
	 * last adapter built stays on the grid.
	 */
	public void Qualitys(final List<Quality> mQuality)
	{
		try
		{
			// Runs only for the first non-empty list, and the two callback runs below replace this
			// adapter straight away.
			if (mCompanyHonorAdapter == null && mQuality != null
					&& !mQuality.isEmpty())
			{
				mCompanyHonorAdapter = new CompanyHonorAdapter(mContext);
				mCompanyHonorAdapter.addList(mQuality);
				company_honor_gv.setAdapter(mCompanyHonorAdapter);
			}
			getListAdapter(new CallBack()
			{
				public void getResult(ListAdapter listAdapter)
				{
					mCompanyHonorAdapter = new CompanyHonorAdapter(mContext);
					mCompanyHonorAdapter.addList(mQuality);
					company_honor_gv.setAdapter(mCompanyHonorAdapter);
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Follows the same steps as Qualitys for honor_gv. getListAdapter calls the callback once per
	 * grid, so the honor adapter is also built twice per call, and the second one stays on the
	 * grid.
	 */
	public void Prizes(final List<Prize> mPrize)
	{
		try
		{
			// Runs only on the first non-empty prize list; the callback below replaces this
			// adapter immediately.
			if (mHonorAdapter == null && mPrize != null && !mPrize.isEmpty())
			{
				mHonorAdapter = new HonorAdapter(mContext);
				mHonorAdapter.addList(mPrize);
				honor_gv.setAdapter(mHonorAdapter);
			}
			getListAdapter(new CallBack()
			{
				public void getResult(ListAdapter listAdapter)
				{
					mHonorAdapter = new HonorAdapter(mContext);
					mHonorAdapter.addList(mPrize);
					honor_gv.setAdapter(mHonorAdapter);
				}
			});
		}
		catch (Exception e)
		{
			// Failures here are only printed, and no toast is shown for them.
			e.printStackTrace();
		}
	}

	/**
	 * Reads both grids' adapters and passes each one to the same callback. The callbacks in
	 * Qualitys and Prizes ignore the argument, so what counts is that the callback runs twice,
	 * whichever grid the adapter came from.
	 */
	public void getListAdapter(CallBack callBack)
	{
		ListAdapter firstAdapter = company_honor_gv.getAdapter();
		ListAdapter secondAdapter = honor_gv.getAdapter();
		callBack.getResult(firstAdapter);
		callBack.getResult(secondAdapter);
	}

	/**
	 * Receives a grid's current adapter, which is null before any adapter is set.
	 */
	public interface CallBack
	{
		void getResult(ListAdapter listAdapter);
	}
}
