package com.welratec.film.apiRefactor;

import com.welratec.film.util.ConfigUtil;
import com.welratec.film.util.FastJsonTextHttpRespons;

import java.io.IOException;

import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新版接口的请求入口 <p>Retrofit services under the backend base address of {@link ConfigUtil}, with
 * fastjson parsing and Rx calls; and {@link #fromRequest} for the callback requests of the request
 * util, so a presenter handles both as Observables.
 */
public class RetrofitClient {

    private static String baseUrl;
    private static Retrofit retrofit;

    /**
     * Rebuilt when the configured base address changes, so a later setting takes effect.
     */
    public static synchronized Retrofit getRetrofit() {
        String base = ConfigUtil.getBaseUrl();
        if (retrofit == null || !base.equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            baseUrl = base;
        }
        return retrofit;
    }

    public static <T> T create(Class<T> service) {
        return getRetrofit().create(service);
    }

    public static UserService getUserService() {
        return create(UserService.class);
    }

    public static FilmService getFilmService() {
        return create(FilmService.class);
    }

    public static ShowService getShowService() {
        return create(ShowService.class);
    }

    /**
     * 网络请求在io线程执行，结果回到主线程
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 发送一个请求工具的请求
     */
    public interface RequestSender<T> {
        void send(FastJsonTextHttpRespons<T> handler);
    }

    /**
     * 把请求工具的回调请求转为Observable <p>The request goes out on subscription; the parsed reply is
     * the one item, and a failed or unparsable reply is the error. The callbacks come on the main
     * thread, so subscribe on it.
     */
    public static <T> Observable<T> fromRequest(final Class<T> clazz, final RequestSender<T> sender) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                sender.send(new FastJsonTextHttpRespons<T>(clazz) {
                    @Override
                    public void onSuccess(int statusCode, T object) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(object);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable e) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(e != null ? e : new IOException("HTTP " + statusCode));
                        }
                    }
                });
            }
        });
    }
}
