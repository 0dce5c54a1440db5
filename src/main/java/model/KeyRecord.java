/*
 * Immutable record of items with a character code, ratio, label and tag; its hash uses only code,
 * tag and label, so items and ratio never change it.
 */
package model;

import java.util.ArrayList;
import java.util.List;

import app.concurrent.PrefsHelper;

public final class KeyRecord {
  public final List items;
  public final char code;
  public final double ratio;
  public final String label;
  public final String tag;

  public KeyRecord(ArrayList items, char code, double ratio, String label, String tag) {
    this.items = items;
    this.code = code;
    this.ratio = ratio;
    this.label = label;
    this.tag = tag;
  }

  /**
   * Static so the same hash can be computed from the key parts without building a record; hashCode
   * delegates here.
   */
  public static int hashOf(char code, String tag, String label) {
    int hash = PrefsHelper.hashCombine((code * 31), 31, tag);
    return label.hashCode() + hash;
  }

  @Override
  public final int hashCode() {
    return KeyRecord.hashOf(code, tag, label);
  }
}
