/*
 * Builds a new bounded executor on each call, sized from the processor count read once when the
 * object is first loaded.
 */
package com.lorbevia.mango.util

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Pub 线程池工具类
 * 提供统一的线程池创建方法
 */
object PubThreadPool {

    private val cpuCount = Runtime.getRuntime().availableProcessors()

    /**
     * 创建 Pub 线程池
     * @return 配置好的 ThreadPoolExecutor
     */
    @JvmStatic
    fun createPubExecutor(): ThreadPoolExecutor {
        // With a core size of 0, tasks wait in the 512-slot queue behind a single worker. Extra
        // threads, up to cpuCount*2+1 (9 on 4 cores), start only once the queue is full, and idle
        // threads end after 60 s. When every thread is busy and the queue is full, the oldest
        // queued task is dropped.
        return ThreadPoolExecutor(
            0,
            cpuCount * 2 + 1,
            60L,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(512),
            object : ThreadFactory {
                // 线程编号计数器
                private val threadNumber = AtomicInteger(1)
                override fun newThread(r: Runnable): Thread {
                    // The counter belongs to each factory, so every executor numbers its threads
                    // from Pub-Thread-1.
                    val t = Thread(r, "Pub-Thread-${threadNumber.getAndIncrement()}")
                    t.priority = Thread.NORM_PRIORITY
                    return t
                }
            },
            ThreadPoolExecutor.DiscardOldestPolicy()
        )
    }
}
