/*
 * Wraps a FlatBuffers table at a given position; Section hands out instances of it for its item
 * and extra vectors.
 */
package catalog;

import java.nio.ByteBuffer;

/**
 * 封装Item信息
 */
public final class Item2 extends com.google.flatbuffers.Table {
  public Item2 wrap(int i, ByteBuffer _bb) { this.wrapAt(i, _bb); return this; }
  public void wrapAt(int i, ByteBuffer _bb) { this.__reset(i, _bb); }
}
