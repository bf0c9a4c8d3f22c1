package app.util.collect;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Table of string keys and markers held in an {@link AtomicReference}; {@link #create()} seeds it
 * from the current time.
 */
public final class IdentitySet {

  private final int seed;

  private boolean dirty;

  private int count;

  private boolean resizeAllowed;

  private final int lastIndex;

  private final IdentitySet parent = null;

  private final AtomicReference<IdentitySetTable> storage;

  /**
   * Key and value arrays of a table; the value array is half as long as the key array.
   */
  private static final class IdentitySetTable {

    final String[] keys;

    final int size;

    final int used;

    final SetMarker[] values;

    public IdentitySetTable(
      int used, int size, String[] keys, SetMarker[] values
    ) {
      this.used = used;
      this.size = size;
      this.keys = keys;
      this.values = values;
    }

    /**
     * Capacity 64 gives 64 key slots and 32 marker slots.
     */
    public static IdentitySetTable allocate(int capacity) {
      final int halfCapacity = capacity >> 1;
      final String[] keys = new String[capacity];
      final SetMarker[] values = new SetMarker[halfCapacity];
      return new IdentitySetTable(0, 0, keys, values);
    }

  }

  /**
   * Has no fields and no equals, so instances differ only by identity.
   */
  final static class SetMarker {
  }

  private IdentitySet(final int seed) {
    this.seed = seed;
    this.resizeAllowed = true;
    this.lastIndex = -1;
    this.dirty = false;
    this.count = 0;

    // Starts with 64 key slots and resizing allowed.
    this.storage = new AtomicReference<IdentitySetTable>(IdentitySetTable.allocate(64));
  }

  public static IdentitySet create() {
    final long time = System.currentTimeMillis();
    final int seed = (int)time + (int)(time >>> 32);
    // Same seed derivation as IntSparseMap.create; the low bit keeps it odd and nonzero.
    return createWithSeed(seed | 1);
  }

  protected static IdentitySet createWithSeed(int seed) {
    return new IdentitySet(seed);
  }

}
