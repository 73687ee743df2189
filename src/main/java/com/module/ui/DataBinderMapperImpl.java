/*
 * Data binding mapper of the shared ui module, whose data-bound layouts (ui_*.xml) are bound by
 * the com.module.ui.databinding classes of several screens. A generated mapper lists each layout;
 * this one finds the binding by the processed layout's root tag instead: "layout/<name>_0" is
 * bound by com.module.ui.databinding.<Name in camel case>BindingImpl when that class exists, so
 * every screen's binding is found once its class and layout are there. Tags and layouts of other
 * modules answer null / 0.
 */
package com.module.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.common.base.CommonApplication;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String BINDING_PACKAGE = "com.module.ui.databinding.";
    /** Binding constructors found so far by layout name; a null value means "not a ui binding". */
    private static final Map<String, Constructor<?>> CONSTRUCTORS = new HashMap<>();
    private static final SparseArray<String> BR_KEYS = new SparseArray<String>(1);

    static {
        BR_KEYS.put(0, "_all");
    }

    /** "ui_layout_mian" gives "UiLayoutMian". */
    private static String camel(String layout) {
        StringBuilder sb = new StringBuilder();
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return sb.toString();
    }

    /** The layout name of a processed root tag "layout/<name>_0", or null. */
    private static String layoutOfTag(Object tag) {
        if (!(tag instanceof String)) {
            return null;
        }
        String s = (String) tag;
        if (!s.startsWith("layout/") || !s.endsWith("_0")) {
            return null;
        }
        return s.substring("layout/".length(), s.length() - 2);
    }

    private static synchronized Constructor<?> constructorFor(String layout) {
        if (CONSTRUCTORS.containsKey(layout)) {
            return CONSTRUCTORS.get(layout);
        }
        Constructor<?> c = null;
        try {
            Class<?> cls = Class.forName(BINDING_PACKAGE + camel(layout) + "BindingImpl");
            c = cls.getConstructor(DataBindingComponent.class, View.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            c = null;
        }
        CONSTRUCTORS.put(layout, c);
        return c;
    }

    private static String layoutName(int layoutId) {
        Context ctx = CommonApplication.getInstance();
        if (ctx == null || layoutId == 0) {
            return null;
        }
        try {
            return ctx.getResources().getResourceEntryName(layoutId);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String layout = layoutName(layoutId);
        if (layout == null || constructorFor(layout) == null) {
            return null;
        }
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!layout.equals(layoutOfTag(tag))) {
            throw new IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + tag);
        }
        try {
            return (ViewDataBinding) constructorFor(layout).newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot bind " + layout, e.getCause() == null ? e : e.getCause());
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        String layout = layoutOfTag(tag);
        Context ctx = CommonApplication.getInstance();
        if (layout == null || ctx == null || constructorFor(layout) == null) {
            return 0;
        }
        return ctx.getResources().getIdentifier(layout, "layout", ctx.getPackageName());
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BR_KEYS.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.module.common.DataBinderMapperImpl());
        return result;
    }
}
