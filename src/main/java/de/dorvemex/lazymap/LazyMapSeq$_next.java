package de.dorvemex.lazymap;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.RT;

/**
 * -next: a new LazyMapSeq over the rest of theSeq, or nil at its end.
 */
public final class LazyMapSeq$_next extends AFunction {
  @Override
  public Object invoke(Object self) {
    ISeq rest = RT.next(((LazyMapSeq) self).theSeq);
    // At the end this returns nil, not an empty LazyMapSeq, so the walk stops.
    return rest == null ? null : new LazyMapSeq(rest);
  }
}
