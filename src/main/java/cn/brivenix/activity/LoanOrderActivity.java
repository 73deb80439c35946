/*
 * Shows the current customer's loan orders in a paged list that can be pulled to refresh or to
 * load more. The first page is requested when the views are set up and on each refresh through
 * requestOrders, and later pages through onLoadMore and requestMoreOrders. The two request methods
 * share pageNo, loadState, isFirstLoad and the adapter: the first reply with orders replaces the
 * adapter data and later ones are added, while loadState records whether the last page was full.
 */
package cn.brivenix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.brivenix.R;
import cn.brivenix.adapter.LoanOrderAdapter;
import cn.brivenix.data.param.LoanOrderParam;
import cn.brivenix.data.vo.LoanOrderVo;
import cn.brivenix.data.vo.LoginByPhoneVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.services.https.commons.Response;
import cn.brivenix.view.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *  借款订单页面
 */
public class LoanOrderActivity extends BaseActivity implements View.OnClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {

    private ImageView backButton;
    private TextView titleText;
    PullLoadMoreRecyclerView recyclerView;
    RelativeLayout noOrderLayout;
    private String custId;
    /**
     * The first reply with orders uses replaceData and clears this flag; every later one goes to
     * addData.
     */
    private boolean isFirstLoad = true;
    /**
     * Read when the activity object is created, before onCreate; if userInfo is null, custId stays
     * null in every request.
     */
    private LoginByPhoneVo.Body userBody = BaseService.getInstance().userInfo;
    /**
     * One-based page index: onRefresh sets it to 1 and onLoadMore raises it before each further
     * request.
     */
    private int pageNo = 1;
    int pageSize = 5;
    private LoanOrderParam orderParam;
    LoanOrderAdapter adapter;

    List<LoanOrderVo.Load> orders = new ArrayList<>();
    /**
     * Starts at 0, before any reply; onLoadMore does nothing while it is 0, so a pull before the
     * first page arrives is ignored.
     */
    int loadState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan);
        initViews();
    }

    private void initViews() {
        if (userBody != null) {
            custId = userBody.custId;
        }
        // The back icon uses this activity as its listener, and onClick handles only that id.
        backButton = (ImageView) findViewById(R.id._title_left);
        backButton.setOnClickListener(this);

        noOrderLayout = (RelativeLayout) findViewById(R.id.order_no_rl);
        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.pullLoadMoreRecyclerView);
        recyclerView.setFooterViewText("loading");
        recyclerView.setLinearLayout();
        adapter = new LoanOrderAdapter(this, orders);
        recyclerView.setAdapter(adapter);

        titleText = (TextView) findViewById(R.id._title_et);
        titleText.setText("借款订单");

        recyclerView.setOnPullLoadMoreListener(this);
        requestOrders();
    }

    /**
     * Each call builds a new param from the current custId, pageNo and pageSize, and the reply's
     * list decides loadState before anything is shown.
     */
    private void requestOrders() {
        NetReq netReq = new NetReq(this);
        orderParam = new LoanOrderParam();
        orderParam.data = new LoanOrderVo();
        orderParam.custId = custId;
        orderParam.pageNo = pageNo;
        orderParam.pageSize = pageSize;
        orderParam.show = false;
        netReq.request(orderParam, new NetReq.NetCall<LoanOrderParam>() {
            @Override
            public void onSuccess(LoanOrderParam orderParam) {
                LoanOrderVo data = orderParam.data;
                // A full page keeps paging open (1); a short or empty one ends it (2).
                loadState = data.body != null && data.body.list != null && data.body.list.size() >= pageSize ? 1 : 2;
                if (data.body != null && data.body.list != null && data.body.list.size() > 0) {
                    orders = data.body.list;
                    boolean isEmpty = (orders == null) || (orders.size() < 1);
                    noOrderLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                    recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                    if (!isEmpty)
                        if (isFirstLoad) {
                            isFirstLoad = false;
                            recyclerView.setAdapter(adapter);
                            adapter.replaceData(orders);
                        } else {
                            // After the first load, a reply for page 1 (a refresh) passes true and
                            // any later page passes false.
                            adapter.addData(orders, orderParam.pageNo == 1);
                        }
                } else {
                    // An empty or missing list on the first page shows the no-order layout and
                    // hides the list.
                    noOrderLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Response response) {
                // A failed reply changes no rows, so the pull is ended here.
                recyclerView.setPullLoadMoreCompleted();
                super.onFailure(response);
            }
        });
    }

    /**
     * The request and handling are the same as in requestOrders, using the pageNo already advanced
     * by onLoadMore, except that an empty page ends the paging.
     */
    private void requestMoreOrders() {
        NetReq netReq = new NetReq(this);
        orderParam = new LoanOrderParam();
        orderParam.data = new LoanOrderVo();
        orderParam.custId = custId;
        orderParam.pageNo = pageNo;
        orderParam.pageSize = pageSize;
        orderParam.show = false;
        netReq.request(orderParam, new NetReq.NetCall<LoanOrderParam>() {
            @Override
            public void onSuccess(LoanOrderParam orderParam) {
                LoanOrderVo data = orderParam.data;
                // A full page keeps paging open (1); a short or empty one ends it (2).
                loadState = data.body != null && data.body.list != null && data.body.list.size() >= pageSize ? 1 : 2;
                if (data.body != null && data.body.list != null && data.body.list.size() > 0) {
                    // pageNo is at least 2 here, so a later page goes to addData with false unless
                    // no earlier reply had orders.
                    orders = data.body.list;
                    boolean isEmpty = (orders == null) || (orders.size() < 1);
                    noOrderLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                    recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                    if (!isEmpty)
                        if (isFirstLoad) {
                            isFirstLoad = false;
                            recyclerView.setAdapter(adapter);
                            adapter.replaceData(orders);
                        } else {
                            adapter.addData(orders, orderParam.pageNo == 1);
                        }
                } else {
                    // An empty later page leaves the orders shown and ends the paging (loadState 2).
                    onLoadMore();
                }
            }

            @Override
            public void onFailure(Response response) {
                recyclerView.setPullLoadMoreCompleted();
                super.onFailure(response);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id._title_left:
                onBackPressed();
                overridePendingTransition(R.anim.donot_move,R.anim.slide_out_from_right);
                break;

        }
    }


    @Override
    public void onRefresh() {
        // Refresh restarts from page 1 and clears the current list before the request.
        pageNo = 1;
        orders.clear();
        requestOrders();
    }

    @Override
    public void onLoadMore() {
        // Trace with pageSize 5: a first reply of 5 orders sets loadState 1, so a pull asks for
        // page 2; if page 2 returns 3 orders loadState becomes 2 and the next pull only shows the
        // no-more toast.
        if (loadState == 1) {
            pageNo++;
            requestMoreOrders();
        } else if (loadState == 2) {
            // Ends the pull here, since no request is sent that would end it.
            recyclerView.setPullLoadMoreCompleted();
            Toast.makeText(this, "没有更多订单了～", Toast.LENGTH_SHORT).show();
        }
    }
}
