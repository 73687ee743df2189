/*
 * Shared ViewModel base that sends integer refresh signals to observers through one LiveData and
 * remembers the host that last called observe. observe ties an observer to the host's lifecycle
 * and also subscribes the model itself, so onStateChanged keeps lifecycleState current and drops
 * the host once it is destroyed. onCleared marks the model dead and drops the host.
 */
package com.module.common.model;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.module.common.user.UserInfoManager;

import support.annotation.refresh.RefreshTarget;

public class BaseModel extends ViewModel implements LifecycleEventObserver {

    //数据空间(传递整数)
    private MutableLiveData<Integer> valueData = new MutableLiveData<>();
    //VM是否析构
    private boolean cleared = false;

    //用户信息
    public long uid = UserInfoManager.getInstance().getUid();
    public String loginKey = UserInfoManager.getInstance().getLoginKey();

    //生命周期状态
    private Lifecycle.State lifecycleState;
    //自己的宿主
    private LifecycleOwner owner;

    /**
     * 监听数据变化
     */
    public void observe(LifecycleOwner owner,@RefreshTarget Observer<Integer> observer) {
        owner.getLifecycle().addObserver(this);
        // A later call with another host overwrites owner, but this model stays added to the
        // earlier host's lifecycle as well.
        this.owner = owner;
        this.valueData.observe(owner, observer);
    }

    /**
     * 添加数据监听器
     */
    public void addValueObserver(@RefreshTarget Observer<Integer> observer) {
        // Unlike observe, this observer gets values whatever any lifecycle state is, until
        // removeValueObserver is called with the same instance.
        this.valueData.observeForever(observer);
    }

    /**
     * 删除数据监听器
     */
    public void removeValueObserver(@RefreshTarget Observer<Integer> observer) {
        this.valueData.removeObserver(observer);
    }

    /**
     * 是否已经析构
     */
    public boolean isCleared() {
        return cleared;
    }

    /**
     * 设置数据
     *
     * @param val 刷新整数(为刷新Target服务)
     */
    public void setIntValue(int val) {
        if (valueData != null) {
            // setValue must be called on the main thread, and it notifies active observers even
            // when val equals the previous value.
            valueData.setValue(val);
        }
    }

    /**
     * 析构
     */
    @Override
    public void onCleared() {
        super.onCleared();
        cleared = true;
        owner = null;
    }

    //监听宿主生命周期
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Null until the first lifecycle event after observe; after that it holds the host's state
        // at the latest event.
        lifecycleState = source.getLifecycle().getCurrentState();
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            if (owner == source) {
                owner = null;
            }
        }
    }

    public Lifecycle.State getLifecycleState() {
        return lifecycleState;
    }

    public LifecycleOwner getOwner() {
        return owner;
    }
}
