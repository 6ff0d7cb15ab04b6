/*
 * Builds a page with an image banner, three entry buttons and two job lists loaded from a server.
 * onCreateView wires the views, reads the "login" preferences and builds the OkHttp client, then
 * starts two asynchronous POST requests. The requests differ only in their item limit and in which
 * list, adapter and RecyclerView they fill. Each successful reply is parsed with fastjson on the
 * UI thread, appended to its list and shown through a newly built adapter. Tapping a job opens the
 * detail screen with its id, and when the isLogin preference holds it first sends a POST through
 * spaceClick.
 */
package app.day.loucldapp.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.day.loucldapp.R;
import app.day.loucldapp.activity.JzBannerDetailActivity;
import app.day.loucldapp.activity.JzxqActivity;
import app.day.loucldapp.activity.SMainHLRWActivity;
import app.day.loucldapp.adpater.ImageAdapter;
import app.day.loucldapp.adpater.SJrbzAdpater;
import app.day.loucldapp.adpater.SyJxAdpater;
import app.day.loucldapp.bean.DateBean;
import app.day.loucldapp.bean.SpeacClickBean;
import app.day.loucldapp.bean.WorkListReturnBean;
import app.day.loucldapp.bean.workListBean;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SCareFullyFragment extends Fragment implements View.OnClickListener {
    /**
     * Carousel of two bundled images, set up by initBanner.
     */
    Banner tabBan;
    private LinearLayout main_jskz, main_bwbz, main_xrbz;
    /**
     * recyclerView shows workListBeans through SJrbzAdpater; recyclerView1 shows workListBeans1
     * through SyJxAdpater.
     */
    RecyclerView recyclerView, recyclerView1;
    /**
     * Must be assigned before any list item is tapped, because the tap handlers read isLogin and
     * userId from it.
     */
    SharedPreferences sp;
    /**
     * Shared by all three request methods and assigned in onCreateView before the first request
     * goes out.
     */
    public OkHttpClient client;
    /**
     * Items are only ever appended, and the tap handlers index these lists by adapter position, so
     * list order must match what is shown.
     */
    List<workListBean.DataBean> workListBeans, workListBeans1;
    /**
     * Null until the first reply for its list arrives; after that, each successful reply replaces
     * it with a new instance.
     */
    private SJrbzAdpater typeWorkAdpater;
    private SyJxAdpater typeWorkAdpater1;

    public SCareFullyFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        LayoutInflater inflate = LayoutInflater.from(getContext());
        View view = inflate.inflate(R.layout.frag_care_full, container, false);
        CommonTitleBar titlebar = view.findViewById(R.id.titlebar);
        titlebar.setBackgroundResource(R.drawable.shape_gradient);
        tabBan = view.findViewById(R.id.tab_ban);
        initBanner();
        main_bwbz = view.findViewById(R.id.main_bwbz);
        main_jskz = view.findViewById(R.id.main_jskz);
        main_xrbz = view.findViewById(R.id.main_xrbz);
        //监听
        main_jskz.setOnClickListener(this);
        main_bwbz.setOnClickListener(this);
        main_xrbz.setOnClickListener(this);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView1 = view.findViewById(R.id.recycler_view1);
        // Read before the requests start and before any tap, because the tap handlers take login
        // state from these preferences.
        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        //获得OkHttpClient对象实例
        client = new OkHttpClient.Builder()//配置读数据的超时
                .readTimeout(5, TimeUnit.SECONDS)
                .build();//build模式
        // The lists are recreated with the view, so a recreated page starts empty and refills from
        // the new replies.
        workListBeans = new ArrayList<>();
        workListBeans1 = new ArrayList<>();
        // Layout managers are set first. The adapters are still null here and are attached only
        // when each reply arrives, in the callbacks started by initData and initData1.
        initRecyclerView();
        initData();
        initRecyclerView1();
        initData1();
        return view;
    }

    //banner
    private void initBanner() {
        // Banner data is two bundled image resources, shown in list order with rounded corners and
        // a circle indicator.
        List<DateBean> dateBeans = new ArrayList<>();
        DateBean dateBean1 = new DateBean();
        dateBean1.setImageRes(R.mipmap.banner11);
        DateBean dateBean2 = new DateBean();
        dateBean2.setImageRes(R.mipmap.banner22);
        dateBeans.add(dateBean1);
        dateBeans.add(dateBean2);
        //初始化适配器
        ImageAdapter imageAdapter = new ImageAdapter(dateBeans);
        //初始化轮播控件，并设置适配器与指示器
        tabBan.addBannerLifecycleObserver(getActivity())
                .setAdapter(imageAdapter)
                .setBannerRound(15f)
                .setIndicator(new CircleIndicator(getContext()))
                .start();
        //点击事件
        imageAdapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Every slide opens JzBannerDetailActivity; neither data nor position is passed
                // on.
                startActivity(new Intent(getContext(), JzBannerDetailActivity.class));
            }
        });

    }

    /**
     * The suppression covers lint's warning about switching on R ids, which are not constants in
     * library modules. Each of the three buttons opens SMainHLRWActivity with its own int tag;
     * other views do nothing.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        //兼职跳转
        switch (v.getId()) {
            case R.id.main_jskz:
                startActivity(new Intent(getContext(), SMainHLRWActivity.class).putExtra("tag", 2));
                break;
            case R.id.main_bwbz:
                startActivity(new Intent(getContext(), SMainHLRWActivity.class).putExtra("tag", 1));
                break;
            case R.id.main_xrbz:
                startActivity(new Intent(getContext(), SMainHLRWActivity.class).putExtra("tag", 3));
                break;
        }
    }

    /**
     * Builds the first list's adapter over workListBeans and installs its tap handler. It is
     * called from the UI-thread callback after new items are appended, and each call replaces the
     * previous adapter.
     */
    private void initAdapter() {
        Log.w("workListBeans", JSON.toJSONString(workListBeans));
        typeWorkAdpater = new SJrbzAdpater(R.layout.item_jrbz, workListBeans, getContext());
        typeWorkAdpater.openLoadAnimation();//默认为渐显
        // This second openLoadAnimation call sets the scale-in style, replacing the default set on
        // the line above.
        typeWorkAdpater.openLoadAnimation(BaseQuickAdapter.SCALEIN);//单独设置为缩放
        typeWorkAdpater.setNewData(workListBeans);
        //条目点击
        typeWorkAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //进入详情页面
                if (sp.getBoolean("isLogin", true)) {
                    //如果已经登录，就扣费
                    spaceClick(sp.getInt("userId", 0), workListBeans.get(position).getId());
                    // spaceClick is asynchronous, so the detail screen opens without waiting for
                    // its reply. A missing isLogin key defaults to true and takes this branch, and
                    // a missing userId is sent as 0.
                    startActivity(new Intent(getContext(), JzxqActivity.class).putExtra("id", workListBeans.get(position).getId()));
                } else {
                    // Same navigation as the other branch, just without the spaceClick request.
                    startActivity(new Intent(getContext(), JzxqActivity.class).putExtra("id", workListBeans.get(position).getId()));
                }
            }
        });
        //预加载
        typeWorkAdpater.setPreLoadNumber(1);

    }

    /**
     * Nested scrolling is off so the list moves with its parent. Fixed size tells RecyclerView
     * that item changes never resize it, and setFocusable(false) keeps it from taking focus.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));//分割线
        // typeWorkAdpater is still null on this call; the callback in initData attaches the real
        // adapter later.
        recyclerView.setAdapter(typeWorkAdpater);
    }

    /**
     * Requests page 1 of channel 1 with a limit of 4 for the first list. The reply is handled on
     * an OkHttp worker thread, so all view work is posted to the activity.
     */
    private void initData() {
        WorkListReturnBean workListReturnBean = new WorkListReturnBean();
        workListReturnBean.setChannelId(1);
        workListReturnBean.setPage(1);
        workListReturnBean.setLimit(4);
        String json = new Gson().toJson(workListReturnBean);
        Log.w("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url("http://app.jobs.example/app.ashx?action=GetCommonListByJson")
                .post(requestBody)
                .build();
        //新建一个Call
        client.newCall(request)
                //把request放进call中
                //把call放进队列中请求
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network errors, including reads past the client's 5 second timeout, are
                        // only logged; the list stays empty and the user sees no message.
                        Log.i("--->", "" + e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final FragmentActivity activity = getActivity();
                        // getActivity() returns null once the fragment is detached; closing the
                        // response frees its connection before the reply is dropped.
                        if (activity == null) {
                            //页面已离开
                            response.close();
                            return;
                        }
                        if (response.isSuccessful()) {
                            // string() reads the whole body and closes it, so this path needs no
                            // separate close.
                            final String result = response.body().string();
                            Log.w("成功！", result);
                            //执行在主线程
                            activity.runOnUiThread(new Runnable() {
                                @SuppressLint("ResourceType")
                                @Override
                                public void run() {
                                    //请求数据到list
                                    workListBean workListBean = JSON.parseObject(result, workListBean.class);
                                    Log.w("请求数据", JSON.toJSONString(workListBean));
                                    // Each item is tagged with its index in this reply and then
                                    // appended in order. For example, a 4-item reply into an empty
                                    // list gets indices 0 to 3, which match its list positions.
                                    for (int i = 0; i < workListBean.getData().size(); i++) {
                                        workListBean.getData().get(i).setPostion(i);
                                        workListBeans.add(workListBean.getData().get(i));
                                    }
                                    //初始化，设置，通知刷新
                                    initAdapter();
                                    // The newly built adapter over the filled list replaces the
                                    // null one set by initRecyclerView.
                                    recyclerView.setAdapter(typeWorkAdpater);
                                    typeWorkAdpater.notifyDataSetChanged();
                                }
                            });
                        } else {
                            // Non-2xx replies are closed without being read and reported by a
                            // toast on the UI thread.
                            response.close();
                            //执行在主线程
                            activity.runOnUiThread(new Runnable() {
                                @SuppressLint("ResourceType")
                                @Override
                                public void run() {
                                    Toast.makeText(getContext(), "登陆失败", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                });

    }

    /**
     * Same as initAdapter but for the second list: it uses SyJxAdpater and item_sy_jx over
     * workListBeans1, and its tap handler reads positions from workListBeans1.
     */
    private void initAdapter1() {
        Log.w("workListBeans", JSON.toJSONString(workListBeans1));
        typeWorkAdpater1 = new SyJxAdpater(R.layout.item_sy_jx, workListBeans1, getContext());
        typeWorkAdpater1.openLoadAnimation();//默认为渐显
        typeWorkAdpater1.openLoadAnimation(BaseQuickAdapter.SCALEIN);//单独设置为缩放
        typeWorkAdpater1.setNewData(workListBeans1);
        //条目点击
        typeWorkAdpater1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //进入详情页面
                if (sp.getBoolean("isLogin", true)) {
                    //如果已经登录，就扣费
                    spaceClick(sp.getInt("userId", 0), workListBeans1.get(position).getId());
                    // Same flow as the first list: a logged-in tap also sends spaceClick for that
                    // job id before the detail screen opens.
                    startActivity(new Intent(getContext(), JzxqActivity.class).putExtra("id", workListBeans1.get(position).getId()));
                } else {
                    startActivity(new Intent(getContext(), JzxqActivity.class).putExtra("id", workListBeans1.get(position).getId()));
                }
            }
        });
        //预加载
        typeWorkAdpater1.setPreLoadNumber(1);

    }

    /**
     * Mirrors initRecyclerView for the second list; typeWorkAdpater1 is likewise null until
     * initData1's reply arrives.
     */
    private void initRecyclerView1() {
        recyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setFocusable(false);
        recyclerView1.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));//分割线
        recyclerView1.setAdapter(typeWorkAdpater1);
    }

    /**
     * Same request as initData except that it asks for up to 10000 items; its reply fills
     * workListBeans1, typeWorkAdpater1 and recyclerView1.
     */
    private void initData1() {
        WorkListReturnBean workListReturnBean = new WorkListReturnBean();
        workListReturnBean.setChannelId(1);
        workListReturnBean.setPage(1);
        workListReturnBean.setLimit(10000);
        String json = new Gson().toJson(workListReturnBean);
        Log.w("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url("http://app.jobs.example/app.ashx?action=GetCommonListByJson")
                .post(requestBody)
                .build();
        //新建一个Call
        client.newCall(request)
                //把request放进call中
                //把call放进队列中请求
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.i("--->", "" + e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final FragmentActivity activity = getActivity();
                        // Same detached-fragment guard as in initData, closing the response before
                        // dropping it.
                        if (activity == null) {
                            //页面已离开
                            response.close();
                            return;
                        }
                        if (response.isSuccessful()) {
                            final String result = response.body().string();
                            Log.w("成功！", result);
                            //执行在主线程
                            activity.runOnUiThread(new Runnable() {
                                @SuppressLint("ResourceType")
                                @Override
                                public void run() {
                                    //请求数据到list
                                    workListBean workListBean = JSON.parseObject(result, workListBean.class);
                                    Log.w("请求数据", JSON.toJSONString(workListBean));
                                    // Index tagging and appending work as in initData, but into
                                    // workListBeans1.
                                    for (int i = 0; i < workListBean.getData().size(); i++) {
                                        workListBean.getData().get(i).setPostion(i);
                                        workListBeans1.add(workListBean.getData().get(i));
                                    }
                                    //初始化，设置，通知刷新
                                    initAdapter1();
                                    recyclerView1.setAdapter(typeWorkAdpater1);
                                    typeWorkAdpater1.notifyDataSetChanged();
                                }
                            });
                        } else {
                            // Same failure handling as the first list: close unread, then toast on
                            // the UI thread.
                            response.close();
                            //执行在主线程
                            activity.runOnUiThread(new Runnable() {
                                @SuppressLint("ResourceType")
                                @Override
                                public void run() {
                                    Toast.makeText(getContext(), "登陆失败", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                });

    }

    /**
     * Posts the user id, the job id and channel 4 to the order-update action. No caller waits for
     * it; the result is only logged, or shown as a toast on a non-2xx reply.
     */
    private void spaceClick(int id, int jobId) {
        SpeacClickBean speacClickBean = new SpeacClickBean();
        speacClickBean.setChannelId(4);
        speacClickBean.setId(id);
        speacClickBean.setJobId(jobId);
        String json = new Gson().toJson(speacClickBean);
        Log.w("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url("http://app.jobs.example/app.ashx?action=UpdateOrderByJson")
                .post(requestBody)
                .build();
        //新建一个Call
        client.newCall(request)
                //把request放进call中
                //把call放进队列中请求
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Transport failures are only logged, so the user gets no message in that
                        // case.
                        Log.i("--->", "" + e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The success path only logs, so it needs no activity; the activity check
                        // happens only on the failure path, after the response is closed.
                        if (response.isSuccessful()) {
                            final String result = response.body().string();
                            Log.w("扣费成功！", result);
                        } else {
                            response.close();
                            final FragmentActivity activity = getActivity();
                            if (activity == null) {
                                //页面已离开
                                return;
                            }
                            //执行在主线程
                            activity.runOnUiThread(new Runnable() {
                                @SuppressLint("ResourceType")
                                @Override
                                public void run() {
                                    Toast.makeText(getContext(), "请求失败", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                });

    }

    /**
     * Only defers to Fragment. Pending calls are not cancelled here, so their callbacks rely on
     * the getActivity() null checks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Nothing reloads on resume; each list loads once per created view.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
