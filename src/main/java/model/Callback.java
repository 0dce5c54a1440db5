package model;

import java.util.ArrayList;

import values.ValueCallback;

public interface Callback {
  void onEvent(DrawableOwner source, int index, ArrayList items, DrawableOwner target);
  void onResult(Object property, ValueCallback callback);
}
