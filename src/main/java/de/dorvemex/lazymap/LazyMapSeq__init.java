/*
 * Sets up the de.dorvemex.lazymap.LazyMapSeq namespace: load() switches into it, runs
 * LazyMapSeq$loading, then binds the -init, -first and -next vars to function objects and gives
 * each var metadata with its source file, line, arglists and a private flag. The static block runs
 * load() with *ns* thread-bound, so the namespace switch is undone afterwards.
 */
package de.dorvemex.lazymap;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

public class LazyMapSeq__init {
  public static final Var NS_VAR = RT.var("clojure.core", "ns");
  public static final Var IN_NS_VAR =
      RT.var("clojure.core", "in-ns");
  public static final AFn NS_NAME =
      Symbol.create(null, "de.dorvemex.lazymap.LazyMapSeq");
  public static final Var WITH_LOADING_CONTEXT_VAR =
      RT.var("clojure.core", "with-loading-context");
  public static final Var FN_VAR =
      RT.var("clojure.core", "fn");
  public static final Var DEFN_PRIVATE_VAR =
      RT.var("clojure.core", "defn-");
  public static final Var DEFN_VAR =
      RT.var("clojure.core", "defn");
  /**
   * RT.var finds or creates the same var that LazyMapSeq interns as var_init, so binding it here
   * is what LazyMapSeq's constructors see.
   */
  public static final Var INIT_VAR =
      RT.var("de.dorvemex.lazymap.LazyMapSeq", "-init");
  public static final Object FILE_KEY =
      Keyword.intern(Symbol.create(null, "file"));
  public static final Object LINE_KEY =
      Keyword.intern(Symbol.create(null, "line"));
  /**
   * Recorded under :line in -init's metadata, next to the .clj path under :file.
   */
  public static final Object INIT_LINE =
      32;
  public static final Object ARGLISTS_KEY =
      Keyword.intern(Symbol.create(null, "arglists"));

  /**
   * Two arities, one per LazyMapSeq constructor: [theSeq] and [theSeq theMeta].
   */
  public static final Object INIT_ARGLISTS =
      PersistentList.create(
          Arrays.asList(new Object[]{
                RT.vector(new Object[]
                {Symbol.create(null, "theSeq")}),
                RT.vector(new Object[]
                {Symbol.create(null, "theSeq"),
                 Symbol.create(null, "theMeta")})}));


  public static final Object PRIVATE_KEY =
      Keyword.intern(Symbol.create(null, "private"));

  public static final Var FIRST_VAR =
      RT.var("de.dorvemex.lazymap.LazyMapSeq", "-first");

  public static final Object FIRST_LINE =
      36;

  /**
   * One arity [this], with this tagged as LazyMapSeq in the recorded arglists.
   */
  public static final Object FIRST_ARGLISTS =
      PersistentList.create(
          Arrays.asList(new Object[]{
                RT.vector(new Object[]
                {Symbol.create(null, "this").
                 withMeta(
                          RT.map(
                              new Object[]{
                                Keyword.intern(Symbol.create(null, "tag")),
                                Symbol.create(null, "de.dorvemex.lazymap.LazyMapSeq")}))})}));

  public static final Var NEXT_VAR =
      RT.var("de.dorvemex.lazymap.LazyMapSeq", "-next");

  public static final Object NEXT_LINE =
      41;

  public static final Object NEXT_ARGLISTS =
      PersistentList.create(
          Arrays.asList(new Object[]{
                RT.vector(new Object[]
                {Symbol.create(null, "this").
                 withMeta(
                          RT.map(
                              new Object[]{
                                Keyword.intern(Symbol.create(null, "tag")),
                                Symbol.create(null, "de.dorvemex.lazymap.LazyMapSeq")}))})}));

  /**
   * in-ns makes the namespace current, creating it if needed; it sets *ns*, which works only
   * because the static block pushed a thread binding first.
   */
  public static void load() {
    ((IFn) IN_NS_VAR.get()).invoke(NS_NAME);
    
    new LazyMapSeq$loading().invoke();

    // Binding the root value is what makes isBound() true, so from here on the constructors use this
    // function instead of throwing.
    INIT_VAR.bindRoot(new LazyMapSeq$_init());
    INIT_VAR.setMeta(
                  RT.map(
                      new Object[]{
                        FILE_KEY, "de/dorvemex/lazymap/LazyMapSeq.clj",
                        LINE_KEY, INIT_LINE,
                        ARGLISTS_KEY, INIT_ARGLISTS,
                        PRIVATE_KEY, Boolean.TRUE}));

    // -first and -next are the two methods LazyMapSeq cannot serve without a bound function, so
    // binding them here makes instances walkable.
    FIRST_VAR.bindRoot(new LazyMapSeq$_first());
    FIRST_VAR.setMeta(
                  RT.map(
                      new Object[]{
                        FILE_KEY, "de/dorvemex/lazymap/LazyMapSeq.clj",
                        LINE_KEY, FIRST_LINE,
                        ARGLISTS_KEY, FIRST_ARGLISTS,
                        PRIVATE_KEY, Boolean.TRUE}));

    NEXT_VAR.bindRoot(new LazyMapSeq$_next());
    NEXT_VAR.setMeta(
                  RT.map(
                      new Object[]{
                        FILE_KEY, "de/dorvemex/lazymap/LazyMapSeq.clj",
                        LINE_KEY, NEXT_LINE,
                        ARGLISTS_KEY, NEXT_ARGLISTS,
                        PRIVATE_KEY, Boolean.TRUE}));
  }

  static {
    // pushNS thread-binds *ns* to its current value so in-ns inside load() can set it, and
    // popThreadBindings in finally restores the caller's namespace even when load() throws.
    clojure.lang.Compiler.pushNS();
    try {
      load();
    } finally {
      Var.popThreadBindings();
    }
  }

}
