/*
 * Callback contract for key-path events with item lists, and for property results paired with a
 * Lottie value callback.
 */
package model;

import java.util.ArrayList;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

public interface Callback {
  void onEvent(KeyPath source, int index, ArrayList items, KeyPath target);
  void onResult(Object property, LottieValueCallback callback);
}
