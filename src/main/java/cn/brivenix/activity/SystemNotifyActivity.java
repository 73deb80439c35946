/*
 * Shows the user's system notifications from the local database in a pull-to-refresh list, ten at
 * a time. onCreate wires the list and adapter and loads the first page. Pulling down resets the
 * page counter and clears the rows, and pulling up fetches the next page unless the last query
 * came back short. Each load writes every fetched row back with isread set to "0" and, on the
 * first page only, switches between the list and the empty-state view.
 */
package cn.brivenix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.adapter.SystemNotifyAdapter;
import cn.brivenix.bean.DaoSession;
import cn.brivenix.bean.SystemNotify;
import cn.brivenix.bean.SystemNotifyDao;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.InitService;
import cn.brivenix.view.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;

public class SystemNotifyActivity extends BaseActivity implements View.OnClickListener,PullLoadMoreRecyclerView.PullLoadMoreListener{
    @Bind(R.id.system_notify_back)
    ImageView systemNotifyBack;
    @Bind(R.id.no_message)
    ImageView noMessage;
    @Bind(R.id.no_message_rl)
    RelativeLayout noMessageRl;
    @Bind(R.id.system_notify_recyclerview)
    PullLoadMoreRecyclerView systemNotifyRecyclerview;
    //消息数据库
    private SystemNotifyDao notifyDao;
    //公告列表
    private List<SystemNotify> notifications;
    //列表适配器
    private SystemNotifyAdapter notifyAdapter;
    private Query<SystemNotify> notifyQuery;
    //页码，页数
    private int pageIndex = 0,pageSize = 10;
    //数据是否加载完成
    private int reachedEnd = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notify);
        ButterKnife.bind(this);
        //获取数据库操作实例
        DaoSession daoSession = InitService.getInstance(this).getDaoSession();
        notifyDao = daoSession.getSystemNotifyDao();
        systemNotifyRecyclerview = (PullLoadMoreRecyclerView) findViewById(R.id.system_notify_recyclerview);
        systemNotifyRecyclerview.setFooterViewText("loading");
        systemNotifyRecyclerview.setLinearLayout();
        systemNotifyRecyclerview.setOnPullLoadMoreListener(this);
        notifications = new ArrayList<>();
        //列表适配器
        notifyAdapter = new SystemNotifyAdapter(this,notifications);
        systemNotifyRecyclerview.setAdapter(notifyAdapter);

        loadNotifications();
    }

    @OnClick({R.id.system_notify_back,R.id.no_message_rl,R.id.no_message})
    public void onViewClicked(View view) {
        // Only the back button acts; taps on the empty-state image or its container are caught but
        // do nothing.
        switch (view.getId()) {
            case R.id.system_notify_back:
                this.finish();
                break;
            case R.id.no_message:
                break;
            case R.id.no_message_rl:
                break;
        }
    }
    /**
     * 加载列表
     */
    private void loadNotifications()
    {
        String phone = BaseService.getInstance().userInfo.phoneNo;
        //查询类型为1的消息和属于本人手机号的消息
        notifyQuery = notifyDao.queryBuilder()
                .whereOr(SystemNotifyDao.Properties.Type.eq("1"),SystemNotifyDao.Properties.Phone.eq(phone))
                .orderDesc(SystemNotifyDao.Properties.Date)
                .offset(pageIndex * pageSize)
                .limit(pageSize).build();
        // Keeps rows whose type is "1" or whose phone matches the user's, newest date first,
        // skipping pageIndex × pageSize rows; for pageIndex 2 that is offset 20, giving rows 21 to
        // 30.
        List<SystemNotify> systems = notifyQuery.list();
        // A full page sets 0 even when nothing remains. With exactly 20 matching rows, the third
        // load returns none, and only then is the end marked.
        if(systems.size() >= pageSize){
            reachedEnd = 0;
        }else{
            reachedEnd = 1;
        }
        //将所有消息标记为已读
        for (int i = 0;i<systems.size();i++){
            SystemNotify sn = systems.get(i);
            sn.setIsread("0");
            // Rows are written back one at a time, so a page of ten costs ten updates.
            notifyDao.update(sn);
        }
        // The empty state is decided only on the first page, so a later empty page leaves the list
        // visible. The else below belongs to the inner if.
        if (pageIndex == 0)
            if(systems.size()==0){
                noMessageRl.setVisibility(View.VISIBLE);
                systemNotifyRecyclerview.setVisibility(View.GONE);
            }else{
                noMessageRl.setVisibility(View.GONE);
                systemNotifyRecyclerview.setVisibility(View.VISIBLE);
            }
        // New rows are appended to what the adapter holds, which is why onRefresh clears it first.
        notifyAdapter.addData(systems);
        notifyAdapter.notifyDataSetChanged();
        //停止加载
        stopLoadingDelayed();
    }
    /**
     *停止加载
     */
    private void stopLoadingDelayed(){
        // The Handler uses the looper of the calling thread and ends the loading indicator 200 ms
        // later, after the adapter update.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                systemNotifyRecyclerview.setPullLoadMoreCompleted();
            }
        }, 200);
    }
    /**
     *下拉刷新
     */
    @Override
    public void onRefresh() {
        pageIndex = 0;
        reachedEnd = 0;
        notifyAdapter.clearData();
        notifyAdapter.notifyDataSetChanged();
        loadNotifications();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        if (reachedEnd == 0){
            pageIndex++;
            loadNotifications();
        }else if (reachedEnd == 1){
            stopLoadingDelayed();
            // No query runs once the end is reached, but the indicator is still stopped so the
            // pull-up footer does not stay on screen.
            Toast.makeText(this,"没有更多消息了～",Toast.LENGTH_SHORT).show();
        }
    }
}
