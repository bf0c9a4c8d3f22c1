package catalog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 *封装获取信息方法
 */
public final class Catalog extends iz.a_2 {
  /**
   * Compares the buffer against the identifier "M001"; getRootAsCatalog does not run this check
   * itself.
   */
  public static boolean CatalogBufferHasIdentifier(ByteBuffer _bb) { return iz.a_2.a(_bb, "M001"); }
  public static Catalog getRootAsCatalog(ByteBuffer _bb) { return getRootAsCatalog(_bb, new Catalog()); }
  /**
   * Switches the caller's buffer to little-endian, then wraps at the position plus the int stored
   * there.
   */
  public static Catalog getRootAsCatalog(ByteBuffer _bb, Catalog obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.wrap(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public Catalog wrap(int i, ByteBuffer _bb) { this.wrapAt(i, _bb); return this; }
  public void wrapAt(int i, ByteBuffer _bb) { this.d(i, _bb); }
  public String getName() {
    int o = c(18);
    // An absent name gives null, not an empty string.
    return o != 0 ? e(o + this.a) : null;
  }
  public Section getSection(int i) { return getSection(new Section(), i); }
  public Section getSection(Section section, int i) {
    int o = c(10);
    return o != 0 ? section.wrap(b(g(o) + i * 4),this.b) : null;
  }
  public int getSectionCount() {
    int o = c(10);
    return o != 0 ? i(o) : 0;
  }
}
