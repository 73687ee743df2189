/*
 * The app-level mapper that DataBindingUtil instantiates (a Gradle build generates it). It hands
 * on to the app's own mapper, com.telvavik.app.DataBinderMapperImpl, whose dependencies are added
 * with it. Each feature module's mapper is added by its package name (MergedDataBinderMapper
 * appends ".DataBinderMapperImpl"): it loads them on the first layout no loaded mapper knows, and
 * with each one the mappers it depends on.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.telvavik.app.DataBinderMapperImpl());
        addMapper("com.module.login");
        addMapper("com.module.game");
        addMapper("com.module.ui");
        addMapper("com.module.user");
        addMapper("com.module.old");
        addMapper("com.module.other");
        addMapper("com.module.pk");
        addMapper("com.module.pay");
        addMapper("com.module.google");
        addMapper("com.module.im");
        addMapper("com.module.rank");
        addMapper("com.module.player");
        addMapper("com.module.views");
        addMapper("com.module.antiaddi");
        addMapper("com.comm.dynamic");
        addMapper("com.azhon.appupdate");
    }
}
