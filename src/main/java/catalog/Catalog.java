/*
 * Reads a Catalog table in place from a FlatBuffers buffer, exposing its name string and its
 * vector of Section tables.
 */
package catalog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 *封装获取信息方法
 */
public final class Catalog extends com.google.flatbuffers.Table {
  public static boolean CatalogBufferHasIdentifier(ByteBuffer _bb) { return __has_identifier(_bb, "M001"); }
  public static Catalog getRootAsCatalog(ByteBuffer _bb) { return getRootAsCatalog(_bb, new Catalog()); }
  /**
   * Sets the buffer to little-endian, then adds the root offset stored at the current position to
   * that position. For example, an offset of 12 at position 0 places the table at 12.
   */
  public static Catalog getRootAsCatalog(ByteBuffer _bb, Catalog obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.wrap(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public Catalog wrap(int i, ByteBuffer _bb) { this.wrapAt(i, _bb); return this; }
  public void wrapAt(int i, ByteBuffer _bb) { this.__reset(i, _bb); }
  public String getName() {
    int o = __offset(18);
    return o != 0 ? __string(o + this.bb_pos) : null;
  }
  public Section getSection(int i) { return getSection(new Section(), i); }
  public Section getSection(Section section, int i) {
    int o = __offset(10);
    // Element i's 4-byte offset sits at the vector start plus i * 4, and __indirect follows it to
    // the Section. i must stay below getSectionCount; an absent field gives null.
    return o != 0 ? section.wrap(__indirect(__vector(o) + i * 4),this.bb) : null;
  }
  public int getSectionCount() {
    int o = __offset(10);
    return o != 0 ? __vector_len(o) : 0;
  }
}
