/*
 * Keeps the server config read by AppCnfResponseCallback (api/appcnf/list) in the app's shared
 * preferences, as the JSON of the AppCnf object under "cnf" in the "app_cnf" file.
 */
package app.client.base.storage;

import android.content.Context;

import com.google.gson.Gson;
import com.module.old.bean.AppCnf;

public class AppCnfStore {

    public static void save(Context context, AppCnf cnf) {
        context.getSharedPreferences("app_cnf", Context.MODE_PRIVATE).edit()
                .putString("cnf", new Gson().toJson(cnf)).apply();
    }
}
