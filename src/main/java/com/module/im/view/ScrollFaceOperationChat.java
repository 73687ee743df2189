/*
 * Emoji panel for the chat input area. init inflates the layout, links page changes to the dot
 * indicator and calls buildPages. buildPages splits FaceHelper.FACE_IDS into pages of 27, each a
 * 7-column grid with its own adapter, and hands the prebuilt page views to a simple pager adapter.
 * A tap on a grid goes through createItemClickListener, which either reports a delete or turns the
 * page and position into a global face index for the listener. Swiping the pager moves the active
 * dot.
 */
package com.module.im.view;

import core.common.chat.face.adapter.FaceAdapter;
import core.common.chat.helper.FaceHelper;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.module.common.base.BaseActivity;
import com.module.im.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天底部面板
 */
public class ScrollFaceOperationChat extends LinearLayout implements PageControl.OnPageControlListener {

    private Context context;
    private LayoutInflater inflater;
    private ViewPager viewPager = null;
    private LinearLayout pageControlView = null;
    private List<View> pageViews;
    private PageControl pageControl;
    /**
     * Set by init and exposed through isInit and setInit; buildPages itself does not check it.
     */
    private boolean initialized = false;
    private FaceHelper faceHelper;
    private BaseActivity activity;
    private ScrollFaceOperationChat.FacePagerAdapter pagerAdapter;
    private OnFaceEventListener faceListener;
    private int type;

    public ScrollFaceOperationChat(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        faceHelper = new FaceHelper(context);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Must run before buildPages, setHeight or setWidth, because those use the views found here.
     */
    public void init(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.include_chat_bottom_face, this);
        viewPager = findViewById(R.id.myImageScrollView);
        pageControlView = findViewById(R.id.myPageControlView);
        ScrollFaceOperationChat.FacePageChangeListener changeListener = new ScrollFaceOperationChat.FacePageChangeListener();
        viewPager.addOnPageChangeListener(changeListener);
        initialized = true;
        buildPages();
    }

    /**
     * 生成页数
     */
    public void buildPages() {
        pageViews = new ArrayList<View>();
        // Ceiling division: for example, 60 ids give 2 full pages plus a remainder of 6, so 3
        // pages.
        int remember = FaceHelper.FACE_IDS.length % 27;
        int pageCount = FaceHelper.FACE_IDS.length / 27;
        if (remember != 0) {
            pageCount = pageCount + 1;
        }

        // NONE makes the indicator build its dots at once with page 0 active; style 2 selects the
        // white dot images.
        pageControl = new PageControl(context, pageCount, PageControl.NONE, 2);
        pageControl.setOnPageControlListener(this);
        // The old indicator is removed first, so rebuilding does not stack indicators.
        pageControlView.removeAllViews();
        pageControlView.addView(pageControl);
        for (int i = 0; i < pageCount; i++) {
            List<Integer> faceIds = new ArrayList<Integer>();
            int index = i * 27;
            // The last page is clamped to the array end; with 60 ids, page 2 covers indices 54 to
            // 59.
            int newIndex = index + 27;
            if (newIndex > FaceHelper.FACE_IDS.length) {
                newIndex = FaceHelper.FACE_IDS.length;
            }
            for (int j = index; j < newIndex; j++) {
                faceIds.add(FaceHelper.FACE_IDS[j]);
            }
            View face = LayoutInflater.from(context).inflate(R.layout.include_face_gridview, null);
            MyGridView myGridView = (MyGridView) face.findViewById(R.id.message_face_bar_gv_emotes);
            FaceAdapter emotesAdapter = new FaceAdapter(faceIds, context, this.type);
            myGridView.setAdapter(emotesAdapter);
            myGridView.setNumColumns(7);
            final int postIndex = i;
            // The adapter's count, not faceIds.size(), decides which position counts as delete.
            final int size = emotesAdapter.getCount();
            myGridView.setOnItemClickListener(createItemClickListener(size, 2, postIndex));
            pageViews.add(face);
        }
        pagerAdapter = new ScrollFaceOperationChat.FacePagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    public AdapterView.OnItemClickListener createItemClickListener(final int size, int type, final int pageIndex) {
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            /**
             * @param parent
             *            ：发生项单击事件的 AdapterView。
             * @param view
             *            :在 AdapterView 中被单击的视图（它是由 adapter 提供的视图）。
             * @param position
             *            :视图在 adapter 中的位置。
             * @param id
             *            :被单击元素的行 id。
             */
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (faceListener != null) {
                    // The last cell of each grid reports a delete and gives no face index.
                    if (position == size - 1) {// 删除按钮
                        faceListener.onDeleteClick();
                    } else {
                        // Converts the cell to an index into FACE_IDS; for example, page 1
                        // position 3 gives 30. The second argument passed on is always 1.
                        int i = pageIndex * 27 + position;
                        faceListener.onFaceSelected(i, 1);
                    }
                }
            }

        };
        return listener;
    }

    public boolean isInit() {
        return initialized;
    }

    /**
     * Needs layout params on both this view and the pager, so it works only after init and once
     * the view has a parent's layout params.
     */
    public void setHeight(int height) {
        getLayoutParams().height = height;
        viewPager.getLayoutParams().height = height;
    }

    public void setInit(boolean b) {
        initialized = b;
    }

    public void setOnFaceEventListener(OnFaceEventListener listener) {
        faceListener = listener;
    }

    public void setWidth(int width) {
        getLayoutParams().width = width;
        viewPager.getLayoutParams().width = width;
    }

    public final class FacePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Keeps the dot indicator in step with swipes; setCurrentPage skips the rebuild when
            // the page is unchanged.
            pageControl.setCurrentPage(arg0);
        }
    }

    /**
     * 内部类，实现标准的PagerAdapter
     */
    public class FacePagerAdapter extends PagerAdapter {

        private List<View> views = null;

        /**
         * Keeps the given list itself, so later changes to it show up in the pager.
         */
        public FacePagerAdapter(List<View> views) {
            this.views = views;
        }

        public List<View> getViews() {
            return views;
        }

        /**
         * Detaches the view but keeps it in the list, so it can be attached again when the user
         * swipes back.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        public void setViews(List<View> views) {
            this.views = views;
        }

        /**
         * Pages are built once; this only attaches the existing view and returns it as the key,
         * which isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        /**
         * No pager state is saved, and restoreState ignores what it is given.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

    }

    public interface OnFaceEventListener {
        void onFaceSelected(int pos, int type);

        void onDeleteClick();
    }

    /**
     * Dot taps do nothing here; pages change only by swiping.
     */
    @Override
    public void onPageClick(Object tag) {

    }
}
