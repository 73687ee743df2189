/*
 * Shows the user's cards with pull-to-refresh and paged load-more. onCreate inflates the layout,
 * gets the shared CardModel and registers this activity as its Integer observer, and then init
 * wires up the list, the adapter and the refresh callbacks. Refresh resets pageNum to 1 and
 * load-more advances it, and each asks the model for that page. When the model reports 1,
 * showCards reads the model's latest bean and replaces or appends the adapter's cards depending on
 * pageNum, so pageNum alone ties each request to how its result is applied.
 */
package com.module.user.bill.card;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.viewmodel.ViewModelUtils;
import app.core.lib.util.DisplayUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.module.common.base.BaseActivity;
import com.module.common.recycleview.RvItemDecoration;
import com.module.ui.databinding.UiActivityCardPackageBinding;
import com.module.user.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;

public class CardPackageActivity extends BaseActivity implements Observer<Integer> {
    private UiActivityCardPackageBinding binding;
    private CardModel model;
    private UserCardAdapter cardAdapter;
    /**
     * Page last requested, stepped back when a load-more returns no bean: 1 means the next result
     * replaces the list, and anything higher means it is appended.
     */
    private int pageNum = 1;

    public static void start(Context context){
        context.startActivity(new Intent(context, CardPackageActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.ui_activity_card_package);
        model = ViewModelUtils.getViewModelFromActivity(this,CardModel.class);
        model.observe(this,this);
        init();
    }

    private void init() {
        binding.userCardList.setLayoutManager(new LinearLayoutManager(this));
        binding.userCardList.addItemDecoration(new RvItemDecoration(0,
                DisplayUtils.dpToPx(this,10.0F), 0,DisplayUtils.dpToPx(this,10.0F)));
        cardAdapter = new UserCardAdapter();
        binding.userCardList.setAdapter(cardAdapter);
        // Starts the first load through the refresh path, so the first page comes in through
        // onRefresh with pageNum 1.
        binding.userCardRefresh.autoRefresh();
        binding.userCardRefresh.setNoMoreData(false);
        binding.userCardRefresh.setRefreshHeader(new MaterialHeader(this));
        binding.userCardRefresh.setRefreshFooter(new ClassicsFooter(this));
        binding.userCardRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                model.loadCards(nextPage());
            }
        });
        binding.userCardRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                model.loadCards(pageNum);
            }
        });
    }

    /**
     * Pre-increments, so starting from page 1 the first load-more asks for page 2.
     */
    private int nextPage(){
        return ++pageNum;
    }

    public void onCardClick(View v){
        int id = v.getId();
        if (id == R.id.user_card_back) {
            finish();
        }
    }

    private void showCards(){
        CardListBean bean = model.getCardBean();
        // Ends the animation that matches the request before the null check, so a null bean still
        // stops the spinner or footer.
        if (pageNum == 1) {
            binding.userCardRefresh.finishRefresh();
        }else {
            binding.userCardRefresh.finishLoadMore();
        }
        if (bean == null) {
            if (pageNum > 1) {
                pageNum--;
            }
            return;
        }
        if (pageNum == 1) {
            cardAdapter.setCards(bean.cardList);
        }else {
            cardAdapter.addCards(bean.cardList);
        }
        // a full page of 20 cards means more may follow
        if (bean.cardList != null && bean.cardList.size() == 20) {
            binding.userCardRefresh.setNoMoreData(false);
        }else{
            binding.userCardRefresh.setNoMoreData(true);
        }
    }
    @Override
    public void onChanged(Integer integer) {
        // Only the value 1 triggers a redraw; any other value from the model is ignored.
        if (integer == 1) {
            showCards();
        }
    }
}
