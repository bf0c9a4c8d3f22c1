/*
 * Views one table in a byte buffer, reading an int vector and several scalar fields. Each getter
 * returns 0 or false when b() returns 0 for its slot.
 */
package table;

import java.nio.ByteBuffer;

import table.c_2;

public final class ScalarTable extends c_2 {

  public ScalarTable wrap(int i, ByteBuffer _bb) {
    init(i, _bb);
    return this;
  }
  public void init(int i, ByteBuffer _bb) {
    this.a = i;
    this.b = _bb;
  }

  public int getIntElement(int i) {
    int offset = b(16);
    // Elements are 4-byte ints read directly, so i = 3 reads 12 bytes past the value from
    // c(offset).
    return offset != 0 ? b.getInt(c(offset) + i * 4) : 0;
  }
  public int getLength() {
    int offset = b(16);
    return offset != 0 ? d(offset) : 0;
  }
  public boolean isActive() {
    int offset = b(6);
    // Reads a single byte, and any nonzero value counts as true.
    return offset != 0 ? b.get(offset + this.a) != 0 : false;
  }
  public short getShortValue() {
    int offset = b(14);
    return offset != 0 ? b.getShort(offset + this.a) : 0;
  }
  public int getIntValue() {
    int offset = b(4);
    return offset != 0 ? b.getInt(offset + this.a) : 0;
  }
  public short getSmallValue() {
    int offset = b(8);
    return offset != 0 ? b.getShort(offset + this.a) : 0;
  }
  public short getTinyValue() {
    int offset = b(12);
    return offset != 0 ? b.getShort(offset + this.a) : 0;
  }
}
