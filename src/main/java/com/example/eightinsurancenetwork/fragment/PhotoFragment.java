/*
 * Shows a grid of photo albums fetched from the server for one user. Once the host activity
 * exists, onActivityCreated finds the grid, reads the user id saved under "SearchU_id" and posts a
 * request for the first page. The reply is parsed with Gson into photo, and its album list goes to
 * Photos, which puts a PhotoAdapter on the grid. The fields data, photoalbum and mPhotoAdapter
 * hold the latest result and adapter between these steps. A failed request or an unreadable reply
 * shows the same short toast.
 */
package com.example.eightinsurancenetwork.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.adapter.PhotoAdapter;
import com.example.eightinsurancenetwork.model.DataPhoto;
import com.example.eightinsurancenetwork.model.PhotoAlbum;
import com.example.eightinsurancenetwork.model.photo;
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

public class PhotoFragment extends Fragment
{
	private SharedPreferences.Editor edit;
	private SharedPreferences sp;
	private Context mContext;
	private DataPhoto data;
	private List<PhotoAlbum> photoalbum;
	private PhotoAdapter mPhotoAdapter;
	private GridView photo_gv;
	/**
	 * Paging values are sent as strings, so with these defaults the request asks for page "1" with
	 * size "10". Nothing shown changes them.
	 */
	private int currentPage = 1;
	private int pageSize = 10;
	Gson gson = new Gson();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The application context is kept instead of the activity; the request callbacks later use
		// it for toasts and adapters.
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
		View activityView = inflater.inflate(R.layout.photo_fragment,
				container, false);
		return activityView;
	}

	/**
	 * This runs after onCreateView, so the layout is already in the activity and
	 * getActivity().findViewById can find photo_gv. initView must run before the request so that
	 * onSuccess has a grid to fill. A missing "SearchU_id" value still sends the request, with an
	 * empty u_id.
	 */
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		initView();
		String U_id = sp.getString("SearchU_id", "");
		Log.i("appdev_U_id", U_id + "------------");
		HttpPostPhotoFragment(HttpUrlAddress.SmallWesiteUrl, "photoalbum",
				U_id, pageSize + "", currentPage + "");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name, which lets Umeng time the
		// page; the two names must match.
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
		data = new DataPhoto();
		photoalbum = new ArrayList<PhotoAlbum>();
		photo_gv = (GridView) getActivity().findViewById(R.id.photo_gv);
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
			// Here clazz is a type variable, so Gson cannot see the real element type and builds
			// generic maps for JSON objects. Each element is therefore written back to JSON and
			// parsed again with the Class argument to get a real T. For example, a two-object
			// array gives two maps, each re-parsed into one bean, and "[]" gives an empty list.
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

	public void HttpPostPhotoFragment(String url, String type, String u_id,
			String pageSize, String currentPage)
	{
		// Sends type, u_id, pageSize and currentPage as form body fields of a POST; on this screen
		// type is "photoalbum".
		RequestParams params = new RequestParams();
		params.addBodyParameter("type", type);
		params.addBodyParameter("u_id", u_id);
		params.addBodyParameter("pageSize", pageSize);
		params.addBodyParameter("currentPage", currentPage);
		HttpUtils http = new HttpUtils();
		Log.e("params", params.toString());
		http.configCurrentHttpCacheExpiry(500);// 设置缓存
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>()
				{
					
					@Override
					public void onSuccess(ResponseInfo<String> info)
					{
						Log.i("appdev_info_HttpPostPhotoFragment", info.result);
						
						// A null data or album list throws inside this block. The grid then stays
						// as it was and the network toast appears.
						try
						{
							if (info != null)
							{
								// An empty body skips parsing: no toast appears and the grid is
								// untouched.
								if (!info.result.isEmpty())
								{
									photo datainfo = setJsonData(info.result,
											photo.class);
									Log.e("appdev_photoFragment_datainfo>>>",
											datainfo + "-----");
									data = datainfo.getData();
									photoalbum = data.getPhotoalbum();
									Log.e("datainfo.getData()>>>",
											datainfo.getData() + "-----");
									Log.e("data.getPhotoalbum()>>>",
											data.getPhotoalbum() + "-----");
									Photos(photoalbum);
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
						// Transport failures show the same message as parse failures in onSuccess.
						Toast.makeText(mContext, "网络不稳定,请重新操作！", Toast.LENGTH_SHORT)
								.show();
                        Log.e("appdev_exception",error+"============");
					}
				});
	}

	/**
	 * getListAdapter always runs the callback, so whatever the first block did, the grid ends
	 * with a fresh adapter holding mPhotoAlbum.
	 */
	public void Photos(final List<PhotoAlbum> mPhotoAlbum)
	{
		try
		{
			// Runs only for the first non-empty list, and the callback below replaces this adapter
			// at once.
			if (mPhotoAdapter == null && mPhotoAlbum != null
					&& !mPhotoAlbum.isEmpty())
			{
				mPhotoAdapter = new PhotoAdapter(mContext);
				mPhotoAdapter.addList(mPhotoAlbum);
				photo_gv.setAdapter(mPhotoAdapter);
			}
			getListAdapter(new CallBack()
			{
				public void getResult(ListAdapter inListAdapter)
				{
					mPhotoAdapter = new PhotoAdapter(mContext);
					mPhotoAdapter.addList(mPhotoAlbum);
					photo_gv.setAdapter(mPhotoAdapter);
				}
			});
		}
		catch (Exception e)
		{
			// Exceptions while building adapters are only printed, and the grid keeps the adapter
			// it had.
			e.printStackTrace();
		}
	}

	public void getListAdapter(CallBack callBack)
	{
		// Photos' callback ignores the adapter it receives, so only the fact that it runs once
		// matters.
		ListAdapter firstAdapter = photo_gv.getAdapter();
		callBack.getResult(firstAdapter);
	}

	/**
	 * Receives the adapter currently on a grid, which is null before any setAdapter.
	 */
	public interface CallBack
	{
		void getResult(ListAdapter listAdapter);
	}
}
