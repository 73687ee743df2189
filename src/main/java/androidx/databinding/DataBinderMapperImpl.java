/*
 * The app-level mapper that DataBindingUtil instantiates (a Gradle build generates it). It hands
 * on to the app's own mapper, com.telvavik.app.DataBinderMapperImpl, whose dependencies are added
 * with it. Each feature module's mapper is added by class name: MergedDataBinderMapper loads
 * them on the first layout no loaded mapper knows, and with each one the mappers it depends on.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.telvavik.app.DataBinderMapperImpl());
        addMapper("com.module.login.DataBinderMapperImpl");
        addMapper("com.module.game.DataBinderMapperImpl");
        addMapper("com.module.ui.DataBinderMapperImpl");
        addMapper("com.module.user.DataBinderMapperImpl");
        addMapper("com.module.old.DataBinderMapperImpl");
        addMapper("com.module.other.DataBinderMapperImpl");
        addMapper("com.module.pk.DataBinderMapperImpl");
        addMapper("com.module.pay.DataBinderMapperImpl");
        addMapper("com.module.google.DataBinderMapperImpl");
        addMapper("com.module.im.DataBinderMapperImpl");
        addMapper("com.module.rank.DataBinderMapperImpl");
        addMapper("com.module.player.DataBinderMapperImpl");
        addMapper("com.module.views.DataBinderMapperImpl");
        addMapper("com.module.antiaddi.DataBinderMapperImpl");
        addMapper("com.comm.dynamic.DataBinderMapperImpl");
        addMapper("com.azhon.appupdate.DataBinderMapperImpl");
    }
}
