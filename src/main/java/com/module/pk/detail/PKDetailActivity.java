/*
 * Detail of one PK: its header (creator, card, machine, price, time left or the winner) and its
 * players with their results, from PkModel.loadPkDetail, loaded again each time the screen comes
 * back (after a join the user is among the players). type 2 opens a finished PK's layout
 * (activity_pk_done_detail), any other the open PK's (activity_pk_detail).
 */
package com.module.pk.detail;

import app.core.shared.PkListItems;
import app.viewmodel.ViewModelUtils;
import lib.core.support.util.ToastUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.module.common.base.BaseActivity;
import com.module.pk.PkListAdapter;
import com.module.pk.PkModel;
import com.module.pk.R;
import com.module.pk.bean.PKDetailResult;
import com.module.pk.databinding.ActivityPkDetailBinding;
import com.module.pk.databinding.ActivityPkDoneDetailBinding;

import java.util.List;

/**
 * Implements Observer<Integer> so that onChanged receives the integer codes the view model emits.
 * Only code 6 leads to rendering.
 */
public class PKDetailActivity extends BaseActivity implements Observer<Integer> {
    private PkModel viewModel;
    private final PkListAdapter adapter = new PkListAdapter();
    /**
     * Only one of detailBinding and doneBinding is set, depending on the type extra. onChanged
     * uses detailBinding being null to know the finished layout is showing.
     */
    private ActivityPkDetailBinding detailBinding;
    private ActivityPkDoneDetailBinding doneBinding;
    private int pkRoomId;

    /** type: 1 an open PK, 2 a finished one. */
    public static void start(Context context, int pkRoomId, int type) {
        Intent starter = new Intent(context, PKDetailActivity.class);
        starter.putExtra("pkRoomId", pkRoomId);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives room 0, and that 0 is still passed to loadPkDetail on every
        // resume.
        pkRoomId = getIntent().getIntExtra("pkRoomId", 0);
        RecyclerView list;
        TextView title;
        // type defaults to 1, so a missing type or any value other than 2 gets the open-PK layout.
        if (getIntent().getIntExtra("type", 1) == 2) {
            doneBinding = DataBindingUtil.setContentView(this, R.layout.activity_pk_done_detail);
            list = doneBinding.pkDetailList;
            title = doneBinding.textView9;
            title.setText(R.string.pk_done_detail_title);
        } else {
            detailBinding = DataBindingUtil.setContentView(this, R.layout.activity_pk_detail);
            list = detailBinding.pkDetailList;
            title = detailBinding.textView9;
            title.setText(R.string.pk_detail_title);
        }
        // Both layouts expose the same pkDetailList and textView9 ids, which is why one set of
        // list and title setup serves either branch.
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        viewModel = ViewModelUtils.getViewModelFromActivity(this, PkModel.class);
        // The activity registers itself as the observer, so results of the load started in
        // onResume arrive at onChanged.
        viewModel.observe(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first resume right after onCreate and again on every return, so a user who
        // has just joined sees the refreshed player list.
        viewModel.loadPkDetail(pkRoomId);
    }

    @Override
    public void onChanged(Integer code) {
        // Every code other than 6 is ignored here.
        if (code != 6) {
            return;
        }
        PKDetailResult detail = viewModel.getDetailResult();
        // On a failed reply the server's message is shown and the previous header and rows stay on
        // screen.
        if (!detail.isState()) {
            ToastUtil.show(this, detail.getMsg());
            return;
        }
        // The first row feeds the header binding and also stays first in the adapter's list.
        // fromDetail must return at least one row for get(0) to succeed.
        List<PkListItems> rows = PkListItems.fromDetail(detail);
        if (detailBinding != null) {
            detailBinding.setItem(rows.get(0));
        } else {
            doneBinding.setItem(rows.get(0));
        }
        adapter.setItems(rows);
    }
}
