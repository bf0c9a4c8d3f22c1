/*
 * Construction rounds the requested capacity to a power of two of at least 16 and keeps the table
 * it allocates in tableRef. The count methods scan the int table field in four-int entries between
 * the area limits. toString prints each area's count beside a whole-table scan.
 */
package app.util.collect;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Table of string keys hashed by int, split into primary, secondary, tertiary and spill areas;
 * {@link #toString()} reports how many slots each area uses.
 */
public final class IntSparseMap {

  /**
   * Odd when the map is built through create, which sets the seed's low bit.
   */
  private final int seed;

  private int size;

  private int secondaryLimit;

  private int primaryLimit;

  private int spillLimit;

  private int groupCount;

  private boolean resizeAllowed;

  private int[] table;

  private final boolean threadSafe;

  private final IntSparseMap parent = null;

  private final AtomicReference<IntSparseTable> tableRef;

  /**
   * Backing arrays and sizes of a table.
   */
    private static final class IntSparseTable {
        public final String[] keys;
        public final int[] hashes;
        public final int capacity;
        public final int count;
        public final int threshold;
        public final int shift;
        public final int length; // length >= capacity * 4

    public IntSparseTable(
      final int capacity, final int count, final int shift, final int[] hashes, final String[] keys,
      final int threshold, final int length
    ) {

      this.capacity = capacity;
      this.count = count;
      this.shift = shift;
      this.hashes = hashes;
      this.keys = keys;
      this.threshold = threshold;
      this.length = length;
    }

    public static IntSparseTable allocate(int capacity) {
      // Seven eighths of length: capacity 64 gives a threshold of 448 against 512 hash slots and
      // 128 key slots.
      final int threshold = capacity * 8 - capacity;
      final int shift = computeShift(capacity);
      final int length = capacity * 8;

      // eight int slots per bucket
      final int[] hashes = new int[length];
      // two key slots per bucket
      final String[] keys = new String[capacity * 2];

      return new IntSparseTable(capacity, 0, shift, hashes, keys, threshold, hashes.length);
    }

  }

  private IntSparseMap(
    final int capacity,
    final boolean allowResize,
    final int seed,
    boolean threadSafe
  ) {
    this.seed = seed;
    this.resizeAllowed = allowResize;
    this.threadSafe = threadSafe;

    int initialCapacity;

    // at least 16, rounded up to a power of two
    if ( capacity < 16 ) {
      initialCapacity = 16;
    } else if ( (((capacity - 1) & capacity) == 0) ) {
      initialCapacity = capacity;
    } else {
      int tempCap = 16;
      // Doubling from 16 reaches the next power of two; for 100 it goes 16, 32, 64, 128.
      while ( tempCap < capacity ) {
        tempCap = tempCap + tempCap;
      }
      initialCapacity = tempCap;
    }

    final IntSparseTable table = IntSparseTable.allocate(initialCapacity);
    this.tableRef = new AtomicReference<>(table);
  }

  /**
   * Picks the shift for a table of the given capacity.
   */
  static int computeShift(int capacity) {
    // A quarter of the capacity picks the band: 64 gives 16 and shift 4, 1024 gives 256 and shift
    // 5, and 4096 gives 1024 and shift 6.
    final int divisor = capacity >> 2;
    if ( divisor < 64 ) {
      return 4;
    } else if ( divisor <= 256 ) {
      return 5;
    } else if ( divisor <= 1024 ) {
      return 6;
    } else {
      return 7;
    }
  }

  private final int spillBase() {
    // Seven times groupCount, computed by a shift and a subtract; groupCount 64 gives 448.
    return (groupCount << 3) - groupCount;
  }

  public static IntSparseMap create() {
    final long time = System.currentTimeMillis();
    // Adds the high 32 bits of the millisecond time to the low 32 bits; the OR below then forces
    // an odd seed.
    final int seed = (int)time + (int)(time >>> 32);
    return createWithSeed(seed | 1);
  }

  protected static IntSparseMap createWithSeed(int seed) {
    return new IntSparseMap(64, true, seed, true);
  }

  public int countPrimary() {
    int count = 0;
    // Starting at 3 and stepping by 4 tests the last int of each four-int entry, and any nonzero
    // value counts as used.
    int i = 3;
    final int iLim = this.primaryLimit;
    while ( i < iLim ) {
      if ( this.table[i] != 0 ) {
        count++;
      }
      i = i + 4;
    }
    return count;
  }

  public int countSecondary() {
    int count = 0;
    int i = 3 + this.primaryLimit;
    final int iLim = this.secondaryLimit;
    while ( i < iLim ) {
      if ( this.table[i] != 0 ) {
        count++;
      }
      i = i + 4;
    }
    return count;
  }

  public int countSpill() {
    // Derived from the limits alone: each four ints past spillBase is one entry, so a limit 8
    // beyond the base gives 2.
    return (spillLimit - spillBase()) >> 2;
  }

  public int countTertiary() {
    int count = 0;
    int i = 3 + this.secondaryLimit;
    // Spans groupCount ints past secondaryLimit, so groupCount 64 tests 16 entries.
    final int iLim = i + this.groupCount;
    while ( i < iLim ) {
      if ( this.table[i] != 0 ) {
        count++;
      }
      i = i + 4;
    }
    return count;
  }

  public int countAllSlots() {
    int count = 0;
    int i = 3;
    final int iLim = this.groupCount << 3;
    while ( i < iLim ) {
      if ( this.table[i] != 0 ) {
        count++;
      }
      i = i + 4;
    }
    return count;
  }

  @Override public String toString() {
    final int pri = countPrimary();
    final int sec = countSecondary();
    final int ter = countTertiary();
    final int spill = countSpill();
    final int total = countAllSlots();

    // The bracketed sum adds the four area counts and is printed next to the whole-table total for
    // comparison.
    return String.format(
      "[%s: size=%d, hashSize=%d, %d/%d/%d/%d pri/sec/ter/spill (=%s), total:%d]",
      IntSparseMap.class.getName(), this.size, this.groupCount, pri, sec, ter, spill, pri + sec + ter + spill, total
    );
  }


}
