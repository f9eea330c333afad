package de.dorvemex.lazymap;

import clojure.lang.AFunction;
import clojure.lang.Delay;
import clojure.lang.MapEntry;
import clojure.lang.RT;

import java.util.Map;

/**
 * -first: the first entry of theSeq with its value forced, so reading an entry forces that value
 * and no other.
 */
public final class LazyMapSeq$_first extends AFunction {
  @Override
  public Object invoke(Object self) {
    Map.Entry entry = (Map.Entry) RT.first(((LazyMapSeq) self).theSeq);
    // A plain value passes through Delay.force unchanged; a Delay yields its cached result.
    return MapEntry.create(entry.getKey(), Delay.force(entry.getValue()));
  }
}
