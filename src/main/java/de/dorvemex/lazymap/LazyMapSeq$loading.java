package de.dorvemex.lazymap;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The namespace's loading function: refers clojure.core into the namespace that
 * LazyMapSeq__init.load() has just entered.
 */
public final class LazyMapSeq$loading extends AFunction {
  /**
   * These are looked up once, when the class loads.
   */
  public static final Var REFER_VAR =
      RT.var("clojure.core", "refer");
  public static final Symbol CORE_NAME =
      Symbol.create(null, "clojure.core");

  @Override
  public Object invoke() {
    // The refer function is read from the var at each call, so a rebinding of refer is followed.
    return ((IFn) REFER_VAR.get()).invoke(CORE_NAME);
  }
}
