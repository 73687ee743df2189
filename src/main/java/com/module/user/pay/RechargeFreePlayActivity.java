/*
 * Shows the charter packages for the package code passed to start in a two-column grid, reusing
 * the recharge menu adapter. start puts the code in the intent; onCreate binds the layout, gets
 * the shared RechargeModel, subscribes to it and calls init, which sets up the grid and asks the
 * model to load the list. When the model signals 3, each charter item is copied into a catalog
 * item so the adapter built for the regular recharge list can show it.
 */
package com.module.user.pay;

import app.viewmodel.ViewModelUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.module.common.base.BaseActivity;
import com.module.common.recycleview.GridItemDecoration;
import com.module.ui.databinding.UiRechargeSubSelectedBinding;
import com.module.user.R;
import com.module.user.recharge.menu.RechargeMenuListAdapter;
import com.module.user.recharge.model.RechargeCharterBean;
import com.module.user.recharge.model.RechargeListBean;
import com.module.user.recharge.model.RechargeModel;

import java.util.ArrayList;
import java.util.List;

public class RechargeFreePlayActivity extends BaseActivity implements Observer<Integer> {

    private RechargeModel rechargeModel;
    private UiRechargeSubSelectedBinding binding;
    private RechargeMenuListAdapter menuAdapter;

    /**
     * The extra key "code" must match the one init reads; when the extra is missing, init falls
     * back to 0.
     */
    public static void start(Context context,int pakcageCode){
        Intent intent = new Intent(context,RechargeFreePlayActivity.class);
        intent.putExtra("code",pakcageCode);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.ui_recharge_sub_selected);
        rechargeModel = ViewModelUtils.getViewModelFromActivity(this,RechargeModel.class);
        // The observer is registered before init starts the load, so the model's signal for the
        // loaded list reaches onChanged.
        rechargeModel.observe(this,this);
        init();
    }

    private void init() {
        binding.freePlayList.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), 2));
        menuAdapter = new RechargeMenuListAdapter();
        // The last argument, 2, matches the grid's span count of 2 set just above.
        binding.freePlayList.addItemDecoration(new GridItemDecoration(16,16,2));
        binding.freePlayList.setAdapter(menuAdapter);
        int code = getIntent().getIntExtra("code",0);
        rechargeModel.loadCharterList(code);
    }

    @Override
    public void onChanged(Integer integer) {
        switch (integer) {
            case 3:
                buildFreePlayList();
                break;
        }
    }

    private void buildFreePlayList() {
        // A null bean leaves the grid unchanged; for example, this happens before any load has
        // finished.
        RechargeCharterBean listBean = rechargeModel.getCharterBean();
        if(listBean == null){
            return;
        }
        List<RechargeListBean.CatalogItem> catalogItemList = new ArrayList<>();

        for (RechargeCharterBean.CharterItem item:listBean.data) {
            RechargeListBean.CatalogItem catalogItem = new RechargeListBean.CatalogItem();
            catalogItem.code = item.getId();
            catalogItem.name = item.getShowName();
            catalogItem.price = item.getPrice();
            catalogItem.des = item.getShowSubTitle();
            catalogItem.cardTitle = item.getShowTitle();
            catalogItem.price = item.getPrice();
            catalogItem.repayText = item.getShowSubTitle();
            // Every charter item gets the fixed values isFirst 2 and freePlay 1.
            // RechargePayActivity reads freePlay from a catalog item and sends it with its payment
            // requests.
            catalogItem.isFirst = 2;
            catalogItem.freePlay = 1;
            // Title and name are joined with a colon; for example, title "Monthly" and name "VIP"
            // give "Monthly:VIP".
            catalogItem.itemDetail = item.getShowTitle()+":"+item.getName();
            catalogItem.isGroup = false;
            catalogItemList.add(catalogItem);
        }
        // The adapter's whole list is replaced on each signal, so a repeated signal does not
        // duplicate rows.
        menuAdapter.setList(catalogItemList);
    }

    /**
     * Only the close image is handled here; any other view passed in is ignored.
     */
    public void onFreePlayClick(View view) {
        if(view.getId()==R.id.close_img){
            finish();
        }
    }
}
