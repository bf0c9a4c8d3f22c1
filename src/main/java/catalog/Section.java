package catalog;

import java.nio.ByteBuffer;

/**
 *封装section相关信息
 */
public final class Section extends iz.a_2 {
  public Section wrap(int i, ByteBuffer _bb) { this.wrapAt(i, _bb); return this; }
  public void wrapAt(int i, ByteBuffer _bb) { this.d(i, _bb); }
  /**
   * The one-argument getters allocate a new Item2 per call; pass one in to reuse it.
   */
  public Item2 getItem(int i) { return getItem(new Item2(), i); }
  public Item2 getItem(Item2 item2, int i) {
    int o = c(8);
    // Null when the list is absent; i is not compared with getItemCount() here.
    return o != 0 ? item2.wrap(b(g(o) + i * 4),this.b) : null;
  }
  public int getItemCount() {
    int o = c(8);
    return o != 0 ? i(o) : 0;
  }
  public Item2 getExtra(int i) { return getExtra(new Item2(), i); }
  public Item2 getExtra(Item2 obj, int i) {
    int o = c(10);
    return o != 0 ? obj.wrap(b(g(o) + i * 4),this.b) : null;
  }
  public int getExtraCount() {
    int o = c(10);
    return o != 0 ? i(o) : 0;
  }
}
