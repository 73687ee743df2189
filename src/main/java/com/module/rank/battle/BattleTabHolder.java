/*
 * One pager page holding a refreshable, paged battle list. The constructor builds a
 * BattleListAdapter and sets refresh and load-more listeners on battleRefresh; both set page and
 * call loadData. loadData requests getBattleList in the background with the tab position, the
 * adapter's last id for each of prize types 1 to 3, and the page. The result arrives on the main
 * thread and replaces the list on page 1 or is appended otherwise. setPositionAndLoad, called by
 * BattleTabAdapter on bind, starts a load from page 1 when the position changes or the list is
 * empty.
 */
package com.module.rank.battle;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import lib.common.api.WatcherAdapter;
import lib.core.support.util.ToastUtil;
import app.core.base.rx.ResultObserver;
import app.net.intercept.ServiceLocator;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.module.common.recycleview.BaseViewHolder;
import com.module.rank.R;
import com.module.ui.databinding.UiTabBattleRankingListHolderBinding;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;

public class BattleTabHolder extends BaseViewHolder<UiTabBattleRankingListHolderBinding> {

    private BattleListAdapter listAdapter;
    private WatcherAdapter apiService;
    private int position;
    /**
     * Pages start at 1; findIdByPrizeType returns nonzero cursor ids only for later pages.
     */
    private int page = 1;

    public BattleTabHolder(ViewDataBinding binding) {
        super(binding);
        initRefresh();
    }

    private void initRefresh() {
        listAdapter = new BattleListAdapter();
        getBinding().battleList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        getBinding().battleList.setAdapter(listAdapter);
        getBinding().battleRefresh.setEnableRefresh(true);
        getBinding().battleRefresh.setEnableLoadMore(false);
        getBinding().battleRefresh.setRefreshHeader(new MaterialHeader(itemView.getContext()));
        getBinding().battleRefresh.setRefreshFooter(new ClassicsFooter(itemView.getContext()));
        getBinding().battleRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets page to 1, so the result replaces the list and all three cursor
                // ids are sent as 0.
                page = 1;
                loadData();
            }
        });
        getBinding().battleRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is increased before the request, and a failed load does not step it back,
                // so the next load-more asks for the page after it.
                page++;
                loadData();
            }
        });
    }

    private void loadData() {
        // The service is looked up on the first load and reused after that.
        if (apiService == null) {
            apiService = ServiceLocator.get(WatcherAdapter.class);
        }
        apiService.getBattleList(
                this.position,
                listAdapter.findIdByPrizeType(1, page),
                listAdapter.findIdByPrizeType(2, page),
                listAdapter.findIdByPrizeType(3, page),
                page
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BattleTabBean>() {
                    @Override
                    public void onResult(BattleTabBean bean) {
                        if (bean.isState()) {
                            // page is read when the result arrives, so a refresh or load-more
                            // fired in between changes which branch runs.
                            if (page == 1) {
                                listAdapter.setItems(bean.data);
                                getBinding().battleRefresh.finishRefresh();
                            } else {
                                listAdapter.appendData(bean.data);
                                getBinding().battleRefresh.finishLoadMore();
                            }
                            // setEnableLoadMore is passed whether this page returned any rows, so
                            // an empty or null page gives false.
                            getBinding().battleRefresh.setEnableLoadMore(bean.data != null && bean.data.size() > 0);
                        } else {
                            // When state is false, the message is shown, setEnableLoadMore gets
                            // false as in initRefresh, and both finishLoadMore and finishRefresh
                            // are called whatever the page.
                            ToastUtil.show(bean.getMsg());
                            getBinding().battleRefresh.setEnableLoadMore(false);
                            getBinding().battleRefresh.finishLoadMore();
                            getBinding().battleRefresh.finishRefresh();
                        }
                    }
                });
    }

    public static BattleTabHolder create(ViewGroup parent) {
        return new BattleTabHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.ui_tab_battle_ranking_list_holder, parent, false));
    }

    public void setPositionAndLoad(int position) {
        boolean changed = this.position != position;
        this.position = position;
        // A load from page 1 starts when the position changes or while the list is empty, so its
        // result replaces any rows the holder still shows.
        if (changed || listAdapter.getItemCount() == 0) {
            page = 1;
            loadData();
        }
    }
}
