package de.dorvemex.lazymap;

import clojure.lang.AFunction;
import clojure.lang.RT;

/**
 * -init: returns [superArgs theSeq]; the two-argument form hands the meta on to ASeq.
 */
public final class LazyMapSeq$_init extends AFunction {
  @Override
  public Object invoke(Object theSeq) {
    // With no superclass arguments, ASeq starts without meta.
    return RT.vector(RT.vector(), theSeq);
  }

  @Override
  public Object invoke(Object theSeq, Object theMeta) {
    // The meta goes to the ASeq constructor.
    return RT.vector(RT.vector(theMeta), theSeq);
  }
}
