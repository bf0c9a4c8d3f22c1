/*
 * Reads a Section table from a FlatBuffers buffer, exposing two vectors of Item2 tables, items and
 * extras, along with their counts.
 */
package catalog;

import java.nio.ByteBuffer;

/**
 *封装section相关信息
 */
public final class Section extends com.google.flatbuffers.Table {
  public Section wrap(int i, ByteBuffer _bb) { this.wrapAt(i, _bb); return this; }
  public void wrapAt(int i, ByteBuffer _bb) { this.__reset(i, _bb); }
  public Item2 getItem(int i) { return getItem(new Item2(), i); }
  /**
   * Reuses the passed Item2 instead of allocating a new one. The element offset is read at the
   * vector start plus i * 4 and followed to the table; null is returned when the field is absent.
   */
  public Item2 getItem(Item2 item2, int i) {
    int o = __offset(8);
    return o != 0 ? item2.wrap(__indirect(__vector(o) + i * 4),this.bb) : null;
  }
  public int getItemCount() {
    int o = __offset(8);
    return o != 0 ? __vector_len(o) : 0;
  }
  public Item2 getExtra(int i) { return getExtra(new Item2(), i); }
  public Item2 getExtra(Item2 obj, int i) {
    int o = __offset(10);
    return o != 0 ? obj.wrap(__indirect(__vector(o) + i * 4),this.bb) : null;
  }
  public int getExtraCount() {
    int o = __offset(10);
    return o != 0 ? __vector_len(o) : 0;
  }
}
