/*
 * Wraps one fixed-size thread pool that runs submitted tasks; the shared instance is created
 * lazily on first access.
 */
package com.dordenia.common.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ThreadPool constructor(corePoolSize : Int){

    enum class Type {
        FixedThread,
        CachedThread,
        SingleThread
    }

    private val fixedThreadPool : ExecutorService =  Executors.newFixedThreadPool(corePoolSize)

    fun execute(task: Runnable) = fixedThreadPool.execute(task)


    companion object {

        @JvmStatic
        val instance by lazy{
            // Sized at twice the processor count, so 8 cores give 16 threads.
            ThreadPool(Runtime.getRuntime().availableProcessors() * 2)
        }
    }


}
