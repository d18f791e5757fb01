/*
 * Installs a process-wide handler for uncaught exceptions that finishes all activities and
 * destroys the RTC engine, passes the crash on to the handler that was installed before it, and
 * then kills the process.
 */
package com.lorbevia.mango.util;

import android.os.Process;

import androidx.annotation.Nullable;

import com.lorbevia.mango.data.model.manager.ActivityManager;
import com.lorbevia.mango.rtc.RtcEngineManager;

public class StartupInitializer implements Thread.UncaughtExceptionHandler {

    // 系统默认的UncaughtException处理类
    @Nullable
    private final Thread.UncaughtExceptionHandler defaultHandler;

    // 单例模式，保证全局只存在一个实例
    @Nullable
    private static StartupInitializer instance;

    private StartupInitializer(Thread.UncaughtExceptionHandler defaultHandler) {

        this.defaultHandler = defaultHandler;
    }

    /**
     * synchronized together with the null check makes install run only once, so the previous
     * default handler is wrapped once and the handler never ends up chained to itself.
     */
    public synchronized static void install() {

        if (instance != null) {
            return;
        }

        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        instance = new StartupInitializer(defaultUncaughtExceptionHandler);
        Thread.setDefaultUncaughtExceptionHandler(instance);

    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {
        /**
         * 相关清理工作
         */
        ActivityManager.getInstance().finishAll();
        // Cleanup runs before the previous handler is called, since that handler may not return.
        RtcEngineManager.destroyInstance();

        if (defaultHandler != null) {
            // 处理完我们的异常后，让android默认的异常处理器来继续处理我们的异常
            defaultHandler.uncaughtException(thread, ex);
        }
        // 干掉当前的程序
        Process.killProcess(Process.myPid());
    }
}
