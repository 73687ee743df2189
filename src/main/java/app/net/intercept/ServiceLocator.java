/*
 * Hands out the app's Retrofit services. One OkHttpClient runs every call through
 * RequestInterceptor (form body to JSON body, headKey header, reply logging); Retrofit reads
 * replies with Gson and returns RxJava 3 Observables whose calls run on the io scheduler. The base
 * URL is the game server of the loaded config (AppConfig.getBaseUrl(), ending in '/'); before the
 * config has arrived it is the root of the config host. Services are kept per interface until the
 * base URL changes or clear() is called (logout).
 */
package app.net.intercept;

import com.google.gson.Gson;
import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceLocator {

    private static OkHttpClient client;
    private static Retrofit retrofit;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new RequestInterceptor())
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /** The service for a Retrofit interface, for example ServiceLocator.get(ApiService.class). */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> service) {
        String baseUrl = UserInfoManager.getInstance().getAppCnf().getBaseUrl();
        if (baseUrl == null || baseUrl.isEmpty()) {
            baseUrl = HttpUrl.get(CommonApplication.CONFIG_URL).resolve("/").toString();
        }
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            services.clear();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build();
        }
        T instance = (T) services.get(service);
        if (instance == null) {
            instance = retrofit.create(service);
            services.put(service, instance);
        }
        return instance;
    }

    /** Forgets the services and the Retrofit instance, so the next get builds them afresh. */
    public static synchronized void clear() {
        services.clear();
        retrofit = null;
    }
}
