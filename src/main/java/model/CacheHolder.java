/*
 * Holds one shared LRU cache limited to 20 entries.
 */
package model;

import androidx.collection.LruCache;

public final class CacheHolder {
  public static final CacheHolder INSTANCE = new CacheHolder();
  public final LruCache cache = new LruCache(20);
}
