/*
 * HTTP access for the app. create lazily builds one shared Retrofit and returns service interfaces
 * from it; its OkHttp client adds the stored user's token to each request. request runs a call on
 * the IO scheduler, delivers the result on the main thread, shows the view's loading state
 * meanwhile, and routes the BaseResponse to the success callback, or to a message plus the
 * optional failure callback.
 */
package me.jessyan.armscomponent.commonsdk.http;

import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.armscomponent.commonsdk.entity.UserEntity;
import me.jessyan.armscomponent.commonsdk.utils.UserManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {
    /**
     * Read once, when the class is initialised, so the app.domain property must be set before Api
     * is first used; changing it later has no effect.
     */
    public static final String APP_DOMAIN = System.getProperty("app.domain", "http://app.example/");
    private static Retrofit retrofit;

    /**
     * Synchronized so that two threads calling at the same time cannot build two Retrofit
     * instances.
     */
    public static synchronized <S> S create(Class<S> service) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                // The user is read from UserManager on every request, so login and logout apply to
                // the next call without rebuilding the client.
                UserEntity user = UserManager.getInstance().getUser();
                Request request = chain.request();
                if (user != null && user.getToken() != null) {
                    request = request.newBuilder().header("token", user.getToken()).build();
                }
                return chain.proceed(request);
            }).build();
            retrofit = new Retrofit.Builder().baseUrl(APP_DOMAIN).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    public static <T> Disposable request(Observable<BaseResponse<T>> call, IView view, Consumer<T> onSuccess, Runnable onFail) {
        view.showLoading();
        // doFinally hides the loading indicator after success, error or disposal alike.
        return call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideLoading)
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        onSuccess.accept(response.getData());
                        return;
                    }
                    view.showMessage(response.getMsg());
                    if (onFail != null) {
                        onFail.run();
                    }
                }, error -> {
                    view.showMessage("网络错误:" + error.getMessage());
                    if (onFail != null) {
                        onFail.run();
                    }
                });
    }
}
