package pool;

import android.util.Log;

import app.challenges.ChallengeViewHelpers;

import pooling.ObjectPool;
import pooling.SimpleObjectPool;

/** Creates {@link ObjectPool} implementations that build new objects on demand. */
public final class Pools {
  /**
   * Shared no-op resetter. Objects released through it keep whatever state they had.
   */
  public static final Resetter<Object> EMPTY_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(Object object) {
          // Do nothing.
        }
      };

  /** Creates a new {@link ObjectPool} for arbitrary objects. */
  public static <T extends Poolable> ObjectPool<T> createPool(int size, Factory<T> factory) {
    // Every pool built here gets the no-op resetter, so released objects are not cleared by the
    // pool.
    SimpleObjectPool pool = new SimpleObjectPool<>(size);
    Resetter resetter = EMPTY_RESETTER;
    return new FactoryPool<>(pool, factory, resetter);
  }

  /**
   * A pool that creates objects with its {@link Factory} when empty and marks {@link Poolable}
   * instances as released or acquired.
   */
  public static final class FactoryPool<T> implements ObjectPool<T> {
    public final Factory<T> factory;
    public final Resetter<T> resetter;
    public final ObjectPool<T> pool;

    public FactoryPool(ObjectPool<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // A null from the backing pool means it is empty, so the factory builds a new object
      // instead.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", ChallengeViewHelpers.startBuilder("Created new ").append(result.getClass()).toString());
        }
      }
      // A Poolable must report a PoolState.DefaultPoolState, or this cast throws. Acquired objects
      // are always marked as not released.
      if (result instanceof Poolable) {
        ((PoolState.DefaultPoolState) ((Poolable) result).getPoolState()).released = false;
      }
      return result;
    }

    @Override
    public boolean release(T object) {
      // The released flag is set before the resetter runs and before the backing pool decides. It
      // stays true even if the pool refuses the object and returns false.
      if (object instanceof Poolable) {
        ((PoolState.DefaultPoolState) ((Poolable) object).getPoolState()).released = true;
      }
      resetter.reset(object);
      return pool.release(object);
    }
  }

  /**
   * Interface for resetting objects when they are released to the pool.
   *
   * @param <T> The type of object that this {@code Resetter} resets.
   */
  public interface Resetter<T> {
    /** Resets object state before the object is returned to the pool. */
    void reset(T object);
  }

  /** Interface for objects whose pool state is tracked. */
  public interface Poolable {
    PoolState getPoolState();
  }

  /** Factory for producing new instances of arbitrary objects. */
  public interface Factory<T> {
    T create();
  }
}
