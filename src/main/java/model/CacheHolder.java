package model;

import collection.BoundedCache;

public final class CacheHolder {
  public static final CacheHolder INSTANCE = new CacheHolder();
  public final BoundedCache cache = new BoundedCache(20);
}
