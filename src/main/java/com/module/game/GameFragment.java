/*
 * The game lobby tab (game_fragment_home): a banner, a marquee of the latest winners, the room
 * categories as tabs over pages of machine cards (GameItemAdapter / GameItemHolder, topic cards
 * for a topic category), pull to refresh, and the shortcut buttons this fragment serves as the
 * binding's ClickTarget (recharge, sign-in, ranking, PK, service, activities, invite, messages).
 * Tapping a card enters that machine's room (GameItemHolder); so does a JumpRoomBean that the PK
 * screens post (joining or re-entering a PK), for its machine. Data comes from the activity-scoped
 * GameModel: code 1 the lobby, code 2 a category's list.
 */
package com.module.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.denzcoskun.imageslider.models.SlideModel;
import com.module.common.base.BaseFragment;
import com.module.common.bean.JumpRoomBean;
import com.module.common.user.UserInfoManager;
import com.module.game.databinding.GameFragmentHomeBinding;
import com.module.game.databinding.GameItemTabBinding;
import com.module.game.room.LobbyBean;
import com.module.game.room.RoomApi;
import com.module.game.room.RoomListBean;
import com.module.game.room.bean.EnterRoomBean;
import com.module.game.room.item.GameItemAdapter;
import com.module.game.room.item.GameItemHolder;
import com.module.im.chat.friends.FriendsActivity;
import com.module.login.main.MainActivity;
import com.module.old.activity.me.InviteFriendActivity;
import com.module.old.bean.UserSignInBean;
import com.module.other.CommonActivity;
import com.module.other.msg.SystemMsgActivity;
import com.module.ui.databinding.UiGameItemHolderBinding;
import com.module.user.me.UserModel;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.client.common.widget.dialog.SignInDialog;
import app.core.base.rx.ResultObserver;
import app.core.ui.ClickTarget;
import app.image.loader.ImageLoader;
import app.net.intercept.ServiceLocator;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import lib.base.theme.ColorConfig;
import lib.core.base.config.AppConfig;

/**
 * Serves as the click target of the layout's buttons and as the observer of GameModel's result
 * codes.
 */
public class GameFragment extends BaseFragment implements ClickTarget, Observer<Integer> {

    /** Router paths of the shortcut buttons (the recharge centre, as the other recharge buttons; PK). */
    static final String PATH_RECHARGE = "/user/recharge/daily";
    /**
     * Opened by the PK shortcut through ARouter.
     */
    static final String PATH_PK = "/pk/main/index";

    /**
     * Set in onCreateView and left protected so subclasses such as the dynamic home reach the same
     * views.
     */
    protected GameFragmentHomeBinding binding;
    /**
     * Activity-scoped, so every fragment of the activity shares the lobby and room lists it loads.
     */
    protected GameModel gameModel;
    private UserModel userModel;
    /**
     * The categories being shown, in order; both the page adapter and the tab navigator read their
     * count and items from this list, and only showLobby replaces it.
     */
    private final List<LobbyBean.Category> categories = new ArrayList<>();
    private CategoryPagerAdapter pagerAdapter;
    private CommonNavigator navigator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Replaced by each lobby reply; kept as an empty list so showNextWinner never meets null.
     */
    private List<LobbyBean.Winner> winners = new ArrayList<>();
    /**
     * Grows by one for each winner shown and is reduced modulo the list size when read.
     */
    private int winnerIndex;
    /**
     * Shows one winner and reposts itself every 3000 ms; onResume starts it, and onPause and
     * onDestroyView remove it so it does not run while the fragment is hidden or without views.
     */
    private final Runnable marquee = new Runnable() {
        @Override
        public void run() {
            showNextWinner();
            handler.postDelayed(this, 3000);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = GameFragmentHomeBinding.inflate(inflater, container, false);
        // Routes the layout's click bindings to onTargetClick.
        binding.setTarget(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gameModel = app.viewmodel.ViewModelUtils.getViewModelFromOwner(requireActivity(), GameModel.class);
        // Observed with the view's lifecycle, so codes stop arriving once the view is destroyed.
        gameModel.observe(getViewLifecycleOwner(), this);
        // Sign-in as the Me tab's entry: the user model asks for the board, the sign-in dialog shows it.
        userModel = app.viewmodel.ViewModelUtils.getViewModelFromOwner(this, UserModel.class);
        userModel.observe(getViewLifecycleOwner(), code -> {
            UserSignInBean board = userModel.getSignInBean();
            // The dialog is shown only for the sign-in state with at least 12 awards; for example
            // an 11-award board shows nothing, and the first award carries the board's playingDesc
            // and times for the dialog.
            if (code == UserModel.STATE_SIGN_IN && board.awards != null && board.awards.size() >= 12) {
                board.awards.get(0).setPlayingDesc(board.playingDesc);
                board.awards.get(0).setTimes(board.times);
                new SignInDialog(requireActivity(), (index, value) -> { }).showSignIn(board.awards, board.signinStatus == 1);
            }
        });

        pagerAdapter = new CategoryPagerAdapter();
        binding.gameTabPager.setAdapter(pagerAdapter);
        // pagerStrip is not attached to ViewPager2 by itself, so scroll, selection and state are
        // forwarded to it here.
        binding.gameTabPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.pagerStrip.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                binding.pagerStrip.onPageSelected(position);
                // Selecting a page loads that category's rooms; the bound check covers a page
                // index outside the current list.
                if (position < categories.size()) {
                    gameModel.loadRooms(categories.get(position).id);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                binding.pagerStrip.onPageScrollStateChanged(state);
            }
        });
        // Runs after the pager adapter is set, since the tab titles and the pages both read
        // categories.
        initTabs();
        binding.subPagerStrip.setVisibility(View.GONE);
        binding.gameViewPager.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setOnRefreshListener(this::refresh);
        // Only banner urls that start with "/" are opened as router paths; other urls and
        // positions past the banner list are ignored.
        binding.gameScrollImage.setItemClickListener(position -> {
            LobbyBean lobby = gameModel.getLobby();
            if (lobby != null && lobby.banners != null && position < lobby.banners.size()) {
                String url = lobby.banners.get(position).url;
                if (url != null && url.startsWith("/")) {
                    ARouter.getInstance().build(url).navigation(requireContext());
                }
            }
        });
        // Shows the stored coin balance before the lobby reply arrives.
        updateBalance();
        refresh();
    }

    private void refresh() {
        // The spinner stays on until showLobby handles the lobby reply (code 1).
        binding.swipeRefreshLayout.setRefreshing(true);
        gameModel.loadLobby();
        int page = binding.gameTabPager.getCurrentItem();
        // On the first refresh categories are still empty, so only the lobby is requested;
        // showLobby then loads the current page.
        if (page < categories.size()) {
            gameModel.loadRooms(categories.get(page).id);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateBalance();
        // Removing before posting keeps a single pending marquee even if onResume runs twice
        // without an onPause.
        handler.removeCallbacks(marquee);
        handler.postDelayed(marquee, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(marquee);
    }

    @Override
    public void onChanged(Integer code) {
        // Code 1 means a lobby reply and code 2 a category list reply; any other code is ignored.
        if (code == 1) {
            showLobby(gameModel.getLobby());
        } else if (code == 2) {
            int category = gameModel.getLastCategory();
            // Rebinds only the pages whose category id matches the list that just arrived.
            pagerAdapter.notifyCategory(category);
        }
    }

    /** Which categories the lobby shows; the dynamic home keeps the topic categories too. */
    protected boolean showCategory(LobbyBean.Category category) {
        // Type 0 categories are machine lists; type 1 categories hold topic cards and are left out
        // here.
        return category.type == 0;
    }

    private void showLobby(LobbyBean lobby) {
        // Stops the spinner even when the reply is missing or failed, so a failed refresh does not
        // leave it spinning.
        binding.swipeRefreshLayout.setRefreshing(false);
        if (lobby == null || !lobby.isState()) {
            return;
        }
        List<SlideModel> slides = new ArrayList<>();
        if (lobby.banners != null) {
            for (LobbyBean.Banner b : lobby.banners) {
                slides.add(new SlideModel(b.image, null));
            }
        }
        binding.gameScrollImage.setImageList(slides);
        // Restarts the marquee at the first winner of the new reply.
        winners = lobby.winners == null ? new ArrayList<>() : lobby.winners;
        winnerIndex = 0;
        showNextWinner();
        // The badge shows the unread count only when it is above 0; otherwise it is emptied and
        // hidden.
        binding.msgNum.setText(lobby.unread > 0 ? String.valueOf(lobby.unread) : "");
        binding.msgNum.setVisibility(lobby.unread > 0 ? View.VISIBLE : View.GONE);
        updateBalance();
        binding.jewelTv.setText(String.valueOf(lobby.jewel));

        List<LobbyBean.Category> shown = new ArrayList<>();
        if (lobby.categories != null) {
            for (LobbyBean.Category c : lobby.categories) {
                if (showCategory(c)) {
                    shown.add(c);
                }
            }
        }
        // The tabs and pages are rebuilt only when the category ids change in count or order; for
        // example ids [3, 5] against [3, 7] differ at index 1, while the same ids keep the
        // existing pages.
        boolean changed = shown.size() != categories.size();
        for (int i = 0; !changed && i < shown.size(); i++) {
            changed = shown.get(i).id != categories.get(i).id;
        }
        if (changed) {
            categories.clear();
            categories.addAll(shown);
            pagerAdapter.notifyDataSetChanged();
            // The navigator has its own adapter over the same list and must be told separately, or
            // the tabs would show the old count.
            navigator.notifyDataSetChanged();
        }
        int page = binding.gameTabPager.getCurrentItem();
        // Loads the current page's list once the categories are known, which covers the first
        // lobby after start.
        if (page < categories.size()) {
            gameModel.loadRooms(categories.get(page).id);
        }
    }

    private void updateBalance() {
        if (binding != null) {
            // The balance comes from the stored user in UserInfoManager, not from the lobby reply.
            binding.homeTabRecharge.setText(String.valueOf(UserInfoManager.getInstance().getUserInfo().getCoin()));
        }
    }

    /** Shows the next winner in the marquee, switching between its two rows. */
    private void showNextWinner() {
        if (binding == null || winners.isEmpty()) {
            return;
        }
        // The modulo keeps the index in range as it grows; with 3 winners an index of 4 shows
        // winner 1.
        LobbyBean.Winner w = winners.get(winnerIndex % winners.size());
        winnerIndex++;
        // Fills the row that is not on screen and then flips to it: while linearOne is shown,
        // first is false, so row two gets the data.
        boolean first = binding.viewSwitcher.getCurrentView() != binding.linearOne;
        // w.time is taken as epoch milliseconds and shown as hours and minutes.
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(w.time));
        if (first) {
            ImageLoader.load(binding.userHeadOne, w.head, R.mipmap.pic_avatar_round);
            binding.userNameOne.setText(w.name);
            binding.contentOne.setText(w.content);
            binding.timeOne.setText(time);
        } else {
            ImageLoader.load(binding.userHeadTwo, w.head, R.mipmap.pic_avatar_round);
            binding.userNameTwo.setText(w.name);
            binding.contentTwo.setText(w.content);
            binding.timeTwo.setText(time);
        }
        binding.viewSwitcher.showNext();
    }

    private void initTabs() {
        navigator = new CommonNavigator(requireContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows categories, which is why showLobby notifies the navigator
                // after changing the list.
                return categories.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor(ColorConfig.NORMAL_COLOR));
                titleView.setSelectedColor(Color.parseColor(ColorConfig.SELECTED_COLOR));
                titleView.setTextSize(15);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setText(categories.get(index).name);
                // Switching the page through the tab also triggers onPageSelected, which loads
                // that category.
                titleView.setOnClickListener(v -> binding.gameTabPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor(ColorConfig.SELECTED_COLOR));
                return indicator;
            }
        });
        binding.pagerStrip.setNavigator(navigator);
    }

    @Override
    public void onTargetClick(View v) {
        // Buttons are matched by identity against the binding's views; a view that is not listed
        // does nothing.
        if (v == binding.btnRefresh) {
            refresh();
        } else if (v == binding.homeTabRecharge || v == binding.jewelTv || v == binding.gameNewRecharge) {
            ARouter.getInstance().build(PATH_RECHARGE).navigation(requireContext());
        } else if (v == binding.homeTabPk) {
            ARouter.getInstance().build(PATH_PK).navigation(requireContext());
        } else if (v == binding.homeTabSign) {
            // The board comes back through the user model observer set in onViewCreated.
            userModel.signIn();
        } else if (v == binding.homeTabRank) {
            openTab(1);
        } else if (v == binding.homeTabKefu || v == binding.btnKx) {
            // The red point is hidden locally on tap; nothing here shows it again.
            binding.homeTabKefuRedPoint.setVisibility(View.GONE);
            FriendsActivity.start(requireContext());
        } else if (v == binding.homeTabAct) {
            binding.homeTabActRedPoint.setVisibility(View.GONE);
            openTab(2);
        } else if (v == binding.homeInvite) {
            startActivity(new Intent(requireContext(), InviteFriendActivity.class));
        } else if (v == binding.homeTabMsg || v == binding.msgNum) {
            startActivity(new Intent(requireContext(), SystemMsgActivity.class));
        }
    }

    /** The main screen's tab (ranking 1, daily activities 2); without those tabs CommonActivity shows the page. */
    private void openTab(int tab) {
        // The main screen's ranking and activity tabs are used only inside MainActivity and
        // outside the dynamic build; elsewhere CommonActivity opens the page for the same code.
        if (requireActivity() instanceof MainActivity && !AppConfig.dynamicEnabled) {
            MainActivity.selectTab((MainActivity) requireActivity(), tab);
        } else {
            CommonActivity.startWithCode(requireContext(), tab);
        }
    }

    /** A PK screen asks to take the user into machine busId's room: fetched, then entered as its card is. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpRoom(JumpRoomBean bean) {
        // Fetches the machine's room with the stored uid and login key; the reply is checked with
        // isAdded before the fragment is used.
        ServiceLocator.get(RoomApi.class).roomInfo(UserInfoManager.getInstance().getUid(), UserInfoManager.getInstance().getLoginKey(), bean.busId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<EnterRoomBean>() {
                    @Override
                    public void onResult(@NonNull EnterRoomBean result) {
                        if (result.isState() && isAdded()) {
                            // A detached card is bound with the room info and clicked, so entering
                            // goes through the same code a tapped lobby card runs.
                            GameItemHolder card = new GameItemHolder(UiGameItemHolderBinding.inflate(getLayoutInflater()));
                            card.bindDoll(result.info);
                            card.itemView.performClick();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The handler outlives the views, so the marquee is removed here as well.
        handler.removeCallbacks(marquee);
    }

    /** One page for each category: a list of machine cards (two columns) or of topic cards. */
    private class CategoryPagerAdapter extends RecyclerView.Adapter<CategoryPagerAdapter.PageHolder> {

        /**
         * Every page whose category has the given id is rebound, duplicates included.
         */
        void notifyCategory(int category) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).id == category) {
                    notifyItemChanged(i);
                }
            }
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            GameItemTabBinding tab = GameItemTabBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // ViewPager2 requires each page to fill the pager, so the root's params are replaced
            // with match_parent in both directions.
            tab.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new PageHolder(tab);
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            LobbyBean.Category category = categories.get(position);
            // Null while the category's list has not been loaded yet.
            RoomListBean list = gameModel.getRooms(category.id);
            if (category.type == 1) {
                // GridLayoutManager extends LinearLayoutManager, so the second check is needed to
                // swap a grid left by an earlier bind for a plain list.
                if (!(holder.tab.gameTabList.getLayoutManager() instanceof LinearLayoutManager)
                        || holder.tab.gameTabList.getLayoutManager() instanceof GridLayoutManager) {
                    holder.tab.gameTabList.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
                }
                // A missing list or topic list shows an empty page instead of old topics.
                holder.adapter.setTopics(list == null || list.topics == null ? new ArrayList<>() : list.topics);
            } else {
                // Machine pages get a new two-column grid on each bind.
                holder.tab.gameTabList.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 2));
                // Topics are cleared so the shared adapter shows machines when a page is reused
                // from a topic category.
                holder.adapter.topics = null;
                holder.adapter.setDolls(list == null ? null : list.data);
            }
        }

        /**
         * Each page owns one adapter, attached once, that onBindViewHolder refills with topics or
         * machines.
         */
        class PageHolder extends RecyclerView.ViewHolder {
            final GameItemTabBinding tab;
            final GameItemAdapter adapter = new GameItemAdapter();

            PageHolder(GameItemTabBinding tab) {
                super(tab.getRoot());
                this.tab = tab;
                tab.gameTabList.setAdapter(adapter);
            }
        }
    }
}
