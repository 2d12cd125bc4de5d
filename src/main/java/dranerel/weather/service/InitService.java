/*
 * Runs on the IntentService worker thread. It hands l.create a DatabaseInitializer built with this
 * service, then composes the result with subscribeOn and observeOn. Those calls use the schedulers
 * returned by a.a.i.a_2.b() and a.a.a.b.a_2.a(). Finally it subscribes to the Boolean result.
 */
package dranerel.weather.service;

import a.a.l;

import android.app.IntentService;
import android.content.Intent;

import dranerel.weather.util.Logger;

/**
 * 启动一个Service服务，初始化本地数据库的天气城市信息集合
 */
public class InitService extends IntentService {

    public InitService() {
        super("InitService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        try {
            l.create(new DatabaseInitializer(InitService.this))
                    .compose(observable -> observable.subscribeOn(a.a.i.a_2.b()).observeOn(a.a.a.b.a_2.a()))
                    .subscribe(bool -> {
                        // Only a true result is logged; false passes silently.
                        if (bool) {
                            Logger.debug("InitService", "数据库初始化数据成功");
                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while building or subscribing the chain are printed and not
            // rethrown.
            e.printStackTrace();
        }

    }
}
