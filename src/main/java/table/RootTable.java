/*
 * Reads a root table from a little-endian byte buffer, exposing an int value and a vector of
 * ScalarTable entries.
 */
package table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import table.c_2;

/**
 * 根节点信息
 * */
public final class RootTable extends c_2 {
  public static RootTable getRoot(ByteBuffer _bb) { return getRoot(_bb, new RootTable()); }
  public static RootTable getRoot(ByteBuffer _bb, RootTable obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    // The int at the current position is an offset relative to that position; for example, 16 at
    // position 0 puts the table at 16. The buffer's byte order is changed as a side effect.
    return (obj.wrap(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }
  public RootTable wrap(int i, ByteBuffer _bb) { init(i, _bb); return this; }
  public void init(int i, ByteBuffer _bb) {
    this.a = i;
    this.b = _bb;
  }

  public ScalarTable getItem(ScalarTable obj, int i) {
    int o = b(6);
    // Element i is found i * 4 past the value from c(o); when b(6) returns 0, the result is null.
    return o != 0 ? obj.wrap(a(c(o) + i * 4), b) : null;
  }
  public int getLength() {
    int o = b(6);
    return o != 0 ? d(o) : 0;
  }
  public int getValue() {
    int o = b(4);
    return o != 0 ? b.getInt(o + a) : 0;
  }
}
