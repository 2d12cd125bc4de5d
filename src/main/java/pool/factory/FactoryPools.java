/*
 * Builds thread-safe object pools whose acquire falls back to a factory when the pool is empty and
 * whose objects carry a released flag. createPool wraps a SynchronizedPool in PoolImpl with a
 * do-nothing resetter. PoolImpl clears the flag on acquire. On release it sets the flag, runs the
 * resetter, then hands the object to the underlying pool.
 */
package pool.factory;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

/**
 * 对象池工具类，内部创建了SynchronizedPool对象池
 */
public final class FactoryPools {
    /**
     * This is shared by every pool from createPool; because it holds no state, one instance is
     * cast to any element type.
     */
    public static final Resetter<Object> noOpResetter = new Resetter<Object>() {
        @Override
        public final void reset(@NonNull Object object) {
        }
    };

    /**
     * 创建并返回一个自定义限制大小的对象池，直接使用
     *
     * @param maxSize 对象池的最大缓存容量上限
     * @param factory 对象池需要缓存的对象工厂类
     * @param <T>     需要缓存的对象类型
     * @return 对象池Pool<T>
     * @see PoolImpl
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createPool(int maxSize, @NonNull Factory<T> factory) {
        Pools.Pool<T> pool = new Pools.SynchronizedPool<>(maxSize);
        //不对外层创建的对象做任何操作
        Resetter<T> resetter = (Resetter<T>) (Resetter<?>) noOpResetter;
        return new PoolImpl<>(pool, factory, resetter);
    }


    /**
     * 具体的对象池实现类
     *
     * @param <T> 对象池关联的对象类型
     */
    public static final class PoolImpl<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public PoolImpl(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
                 @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // 先从对象池中取，取不到则由工厂创建新对象，并标记为未释放
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // New objects are logged only when the FactoryPools tag is loggable at VERBOSE
                // (2).
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // getPoolEntry must return a ReleaseTracker.Default, or the cast throws
            // ClassCastException. Recycled and new objects alike get isReleased set to false.
            if (result instanceof Poolable) {
                ((ReleaseTracker.Default) ((Poolable) result).getPoolEntry()).isReleased = false;
            }
            return (T) result;
        }


        @Override
        public boolean release(@NonNull T instance) {
            // 标记为已释放，重置后放回对象池
            if (instance instanceof Poolable) {
                ((ReleaseTracker.Default) ((Poolable) instance).getPoolEntry()).isReleased = true;
            }
            // The flag and the reset happen before the pool decides, so a refused object is still
            // marked released.
            resetter.reset(instance);
            // For the SynchronizedPool from createPool, this returns false when maxSize objects
            // are already held, and throws IllegalStateException if the same instance is already
            // pooled.
            return pool.release(instance);
        }
    }


    /**
     * 可放入对象池的对象，提供用于标记释放状态的对象
     */
    public interface Poolable {
        @NonNull
        ReleaseTracker getPoolEntry();
    }


    /**
     * 对象放回对象池前调用，用于重置对象
     *
     * @param <T> 对象池关联的对象类型
     */
    public interface Resetter<T> {
        void reset(@NonNull T instance);
    }


    /**
     * 建立对象池需要关联一个对象的工厂方法，
     * 一定需要事先实现或关联提供一个实现了此方法的Factory类
     *
     * @param <T> 工厂方法create产生的对象类型
     */
    public interface Factory<T> {
        T create();
    }
}
