/*
 * Shows a service page with two views, a list of all projects and a grid of recommended services,
 * both filled from one POST request. onCreate opens the preferences store and relaxes the thread
 * policy, and onCreateView inflates the layout. onActivityCreated then looks up both views through
 * the activity, reads the stored SearchU_id and sends the request, so the views exist by the time
 * the reply arrives. The reply is parsed with Gson into Service, and its ServiceData supplies the
 * two lists that ServiceAllProject and ServiceRecommendserver hand to new adapters.
 */
package com.example.eightinsurancenetwork.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.adapter.AllServerAdapter;
import com.example.eightinsurancenetwork.adapter.IndividuallyRecommendAdapter;
import com.example.eightinsurancenetwork.adapter.RecommendServerAdapter;
import com.example.eightinsurancenetwork.model.AllProjectInfo;
import com.example.eightinsurancenetwork.model.DataCompanyInfo;
import com.example.eightinsurancenetwork.model.ProjectInfo;
import com.example.eightinsurancenetwork.model.Service;
import com.example.eightinsurancenetwork.model.ServiceData;
import com.example.eightinsurancenetwork.model.ServiceInfo;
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

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class ServiceFragment extends Fragment {
	/**
	 * Fields hold the looked-up views, the adapters and the lists from the last reply; adapters
	 * start null and are replaced on every reply.
	 */
	private Context mContext;
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;
	private ListView allserver_list; // 全部服务
	private GridView Recommendserver_gv; // 推荐服务
	private RecommendServerAdapter mRecommendAdapter;
	private AllServerAdapter mAllProjectAdapter;
	private GridView IndividuallyRecommend_gv;
	private IndividuallyRecommendAdapter mIndividuallyRecommendAdapter;

	private ServiceData data;
	private List<AllProjectInfo> mAllInfos;
	private List<ServiceInfo> mServiceInfos;
	private List<ProjectInfo> mProjectInfos;
	private DataCompanyInfo mInfo;
	private List<String> TenderType;

	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The application context is used for preferences, toasts and adapters, so none of them
		// hold a reference to the activity.
		mContext = getActivity().getApplicationContext();
		/* 获取SharedPreferences对象 */
		sp = mContext.getSharedPreferences("SelectProvinceOrCity_location",
				mContext.MODE_PRIVATE);
		edit = sp.edit();// edit 为 Editor实例，创建了一个已修改的对象。

		/* 放开线程策略，允许在主线程中访问网络 */
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
	}

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		// 第三个参数一定要为false
		View activityView = inflater.inflate(R.layout.server_fragment,
				container, false);

		return activityView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// initView looks views up through the activity, which finds them only once this fragment's
		// view is attached, so it runs here and before the request is sent.
		initView();
		// A user id that was never stored is sent as an empty string.
		String U_id = sp.getString("SearchU_id", "");
		Log.i("appdev_U_id", U_id + "------------");
		HttpPostServiceFragment(HttpUrlAddress.SmallWesiteUrl, "serviceinfo",
				U_id); // 服务信息请求
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name that ShareholdersFragment
		// reports.
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	public void initView() {
		// The model and lists are reset here, so they stay empty until a reply replaces them.
		data = new ServiceData();
		mInfo = new DataCompanyInfo();

		mAllInfos = new ArrayList<AllProjectInfo>();
		mServiceInfos = new ArrayList<ServiceInfo>();
		mProjectInfos = new ArrayList<ProjectInfo>();
		TenderType = new ArrayList<String>();
		allserver_list = (ListView) getActivity().findViewById(
				R.id.allserver_list);
		Recommendserver_gv = (GridView) getActivity().findViewById(
				R.id.Recommendserver_gv);
	}

	Gson gson = new Gson();

	/**
	 * 返回单个对象json数据集
	 * 
	 * @param response
	 * @param clazz
	 * @return
	 */
	public <T> T setJsonData(String response, Class<T> clazz) {
		// Returns null for a null response or class; malformed text makes Gson throw, which the
		// onSuccess catch turns into a toast.
		if (response != null && clazz != null) {
			return gson.fromJson(response, clazz);
		}
		return null;
	}

	/**
	 * 转化list数据
	 * 
	 * @param response
	 * @param clazz
	 * @return
	 */
	public <T, clazz> List<T> setJsonListData(String response, Class<T> clazz) {
		if (response != null && clazz != null) {
			// Each element is written back to JSON and parsed again as clazz, so the returned list
			// holds clazz instances.
			List<T> listJson = gson.fromJson(response,
					new TypeToken<List<clazz>>() {
					}.getType());
			List<T> list = new ArrayList<T>();
			for (int i = 0; i < listJson.size(); i++) {
				T bean = setJsonData(gson.toJson(listJson.get(i)), clazz);
				list.add(bean);
			}
			return list;
		}
		return null;
	}

	/* Http服务器请求 采用的是Post请求 */
	public void HttpPostServiceFragment(String url, String type, String u_id) {
		RequestParams params = new RequestParams();
		// type and u_id go in the form body.
		params.addBodyParameter("type", type);
		params.addBodyParameter("u_id", u_id);
		HttpUtils http = new HttpUtils();
		Log.e("params", params.toString());
		// 设置当前请求的缓存时间
		http.configCurrentHttpCacheExpiry(500);
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException exception, String msg) {
				Toast.makeText(mContext, "网络不稳定,请重新操作！", Toast.LENGTH_SHORT).show();
				Log.e("appdev_exception", exception + "============");
			}

			@Override
			@SuppressLint("NewApi")
			public void onSuccess(ResponseInfo<String> info) {
				Log.i("appdev_info_ServiceFragment", info.result);
				// A malformed body or a response without a data object throws here and the network
				// toast appears, so the views keep the adapters they already had.
				try {
					if (info != null && !info.result.isEmpty()) {
						Service datainfo = setJsonData(info.result,
								Service.class);
						Log.e("appdev_Service_datainfo>>>", datainfo
								+ "-----");
						// The ProjectInfo list is only logged; no view shows it.
						data = datainfo.getData();
						mAllInfos = data.getAllProjectInfo();
						mServiceInfos = data.getServiceInfo();

						Log.e("data.getAllProjectInfos()>>>",
								data.getAllProjectInfo() + "-----");
						Log.e("data.getServiceInfos()>>>",
								data.getServiceInfo() + "-----");
						Log.e("data.getProjectInfos()>>>",
								data.getProjectInfo() + "-----");
						// Exceptions from ServiceAllProject reach the catch below and show the
						// toast, while ServiceRecommendserver catches its own.
						ServiceAllProject(mAllInfos);
						ServiceRecommendserver(mServiceInfos);

					}
				} catch (Exception e) {
					Toast.makeText(mContext, "网络不稳定,请重新操作！", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 全部服务 适配器
	 */
	public void ServiceAllProject(final List<AllProjectInfo> mAllProject) {

		// The adapter is still rebuilt in the callback below even when this branch runs. For a
		// first reply with three projects, this branch sets adapter A1, then the callback runs
		// once for each of the two views and leaves A3, which holds the same three items. The
		// callback also runs for a null or empty list and passes it to addList.
		if (mAllProjectAdapter == null && mAllProject != null
				&& !mAllProject.isEmpty()) {
			mAllProjectAdapter = new AllServerAdapter(mContext);
			mAllProjectAdapter.addList(mAllProject);
			allserver_list.setAdapter(mAllProjectAdapter);
		}
		getListAdapter(new CallBack() {

			@Override
			public void getResult(ListAdapter result) {
				mAllProjectAdapter = new AllServerAdapter(mContext);
				mAllProjectAdapter.addList(mAllProject);
				allserver_list.setAdapter(mAllProjectAdapter);
			}
		});
	}

	/**
	 * 推荐服务 适配器
	 */
	public void ServiceRecommendserver(final List<ServiceInfo> mServiceInfo) {
		// Exceptions here are printed and swallowed, so a failure in the grid does not undo the
		// list already set.
		try {
			if (mRecommendAdapter == null && mServiceInfo != null
					&& !mServiceInfo.isEmpty()) {
				mRecommendAdapter = new RecommendServerAdapter(mContext);
				mRecommendAdapter.addList(mServiceInfo);
				Recommendserver_gv.setAdapter(mRecommendAdapter);
			}
			getListAdapter(new CallBack() {

				@Override
				public void getResult(ListAdapter result) {
					mRecommendAdapter = new RecommendServerAdapter(mContext);
					mRecommendAdapter.addList(mServiceInfo);
					Recommendserver_gv.setAdapter(mRecommendAdapter);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将listview和gridview的当前适配器依次交给回调
	 */
	public void getListAdapter(CallBack callBack) {
		// Both callbacks in this class ignore the adapter passed to them; they run once per view,
		// so each rebuild happens twice.
		ListAdapter adapter = allserver_list.getAdapter();
		ListAdapter recommendAdapter = Recommendserver_gv.getAdapter();

		callBack.getResult(adapter);
		callBack.getResult(recommendAdapter);

	}

	/**
	 * Receives each adapter that getListAdapter reads.
	 */
	public interface CallBack {
		public void getResult(ListAdapter result);
	}

}
