/*
 * Data binding mapper of the common module: its two data-bound layouts (the normal tips dialog
 * and the guide tips dialog) are resolved here, after the root view's tag is checked against the
 * tag of the processed layout. Reached from com.telvavik.app.DataBinderMapperImpl and from every
 * feature module's mapper.
 */
package com.module.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.common.databinding.DialogGuideTipsBindingImpl;
import com.module.common.databinding.UiDialogNormalTipsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get answers 0 for an unknown key, and the
     * lookups read 0 as a layout of another module.
     */
    private static final int LAYOUT_DIALOGGUIDETIPS = 1;

    private static final int LAYOUT_UIDIALOGNORMALTIPS = 2;

    /**
     * Maps each R.layout id of the module to its local id. It is filled once in the static block
     * below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_guide_tips, LAYOUT_DIALOGGUIDETIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_dialog_normal_tips, LAYOUT_UIDIALOGNORMALTIPS);
    }

    /**
     * Worked case: R.layout.ui_dialog_normal_tips looks up as 2, and if the root's tag is
     * "layout/ui_dialog_normal_tips_0" the result is a UiDialogNormalTipsBindingImpl. A layout id
     * of another module looks up as 0 and answers null. For a known layout, a missing tag throws
     * RuntimeException and any other tag throws IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_DIALOGGUIDETIPS: {
                    if ("layout/dialog_guide_tips_0".equals(tag)) {
                        return new DialogGuideTipsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_guide_tips is invalid. Received: " + tag);
                }
                case LAYOUT_UIDIALOGNORMALTIPS: {
                    if ("layout/ui_dialog_normal_tips_0".equals(tag)) {
                        return new UiDialogNormalTipsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ui_dialog_normal_tips is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * The reverse lookup, from tag to layout. For example, "layout/dialog_guide_tips_0" gives
     * R.layout.dialog_guide_tips, while a null or unknown tag gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Only the base adapters' mapper is chained from here.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * As nested holder classes, these maps are built when each lookup is first used, not when the
     * mapper is loaded.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * The keys must equal the tags checked in getDataBinder. A tag changed in one place only makes
     * getLayoutId and getDataBinder disagree about the same layout.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/dialog_guide_tips_0", R.layout.dialog_guide_tips);
            sKeys.put("layout/ui_dialog_normal_tips_0", R.layout.ui_dialog_normal_tips);
        }
    }
}
