/*
 * Lets the user choose an avatar from a grid of default avatars and submit it. onCreate binds the
 * layout, subscribes this screen to integer states from UserModel and calls init, which sets up a
 * 4-column grid and requests the avatars. Every state hides the loading indicator; state 2 fills
 * the grid from the default-avatar bean and state 100 closes the screen. The confirm button sends
 * the selected url to updateHead, and its outcome again arrives through onChanged.
 */
package com.module.user.header;

import com.luck.picture.lib.basic.PictureSelector;
import app.viewmodel.ViewModelUtils;
import lib.core.support.util.ToastUtil;
import app.core.lib.util.DisplayUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.entity.LocalMedia;
import com.module.common.base.BaseActivity;
import com.module.common.recycleview.GridItemDecoration3;
import com.module.user.R;
import com.module.user.databinding.UiActivitySelectHeaderBinding;
import com.module.user.me.UserModel;

import java.util.List;

@Route(path = "/user/selected/header")
public class SelectHeaderActivity extends BaseActivity implements Observer<Integer> {

    private HeaderAdapter adapter;
    private UserModel userModel;
    private UiActivitySelectHeaderBinding binding;

    /**
     * 更新头像
     */
    private void submitAvatar(){
        // Reads the selection from the default-avatar bean, which grid cells change through
        // updateSelected.
        UserDefaultAvatarBean bean = userModel.getDefaultAvatar();
        String headerUrl = bean.getSelectedAvatar();
        // With nothing selected the user gets a toast and no request is sent.
        if(TextUtils.isEmpty(headerUrl)){
            ToastUtil.show("请选择一个头像");
            return;
        }
        showLoading("正在更新...");
        userModel.updateHead(headerUrl);
    }

    @Override
    public void onChanged(Integer state) {
        // Loading is hidden for every state, including ones not handled below.
        hideLoading();
        if(state == 2){
            loadHeaders();
        }else if(state == 100){
            finish();
        }
    }

    public void loadHeaders(){
        UserDefaultAvatarBean bean = userModel.getDefaultAvatar();
        // If the bean does not exist yet, nothing is shown.
        if(bean == null) return;
        // Headers are built and handed to the adapter only when isState() is true, and init() runs
        // before headerUIList is read.
        if(bean.isState()){
            bean.init();
            adapter.setHeaders(bean.headerUIList);
        }
    }

    public void init(){
        adapter = new HeaderAdapter();
        GridLayoutManager manager = new GridLayoutManager(this,4);
        binding.headerList.setLayoutManager(manager);
        // The same pixel spacing is used on all four sides, and the decoration is given the
        // 4-column count to match the layout manager.
        int space = DisplayUtils.dpToPx(this,10f);
        binding.headerList.addItemDecoration(new GridItemDecoration3(space,space,space,space,4));
        binding.headerList.setAdapter(adapter);

        // The result arrives later through onChanged, which hides the loading indicator shown
        // next.
        userModel.requestDefaultAvatars();
        showLoading("加载数据中...");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 10000 closes the screen whatever the request code.
        if (resultCode == 10000)
            finish();
        else {
            // 66 matches the value HeaderItemHolder.openPicker passes in the last call of its
            // chain.
            if (requestCode == 66) {
                List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
                // A null or empty list leaves the screen open and returns no result.
                if (null == list || list.size() <= 0)
                    return;

                Intent intent = new Intent();
                // Only the first entry is returned, under the "url" extra, with RESULT_OK to the
                // caller.
                intent.putExtra("url",list.get(0).getAvailablePath());
                setResult(RESULT_OK,intent);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.ui_activity_select_header);
        userModel = ViewModelUtils.getViewModelFromActivity(this,UserModel.class);
        userModel.observe(this,this);

        init();
    }

    /**
     * Handles the back and confirm ids; any other id does nothing.
     */
    public void onHeaderClick(View view) {
        int id = view.getId();
        if (id == R.id.header_back) {
            finish();
        } else if (id == R.id.header_sure) {
            submitAvatar();
        }
    }
}
