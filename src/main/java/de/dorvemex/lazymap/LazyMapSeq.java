/*
 * Implements a Clojure seq whose behaviour lives in Clojure functions held in private vars of the
 * de.dorvemex.lazymap.LazyMapSeq namespace, and each var is read afresh on every call.
 * Initialising the class loads that namespace's code, which binds some of the vars. Construction
 * asks -init for the state kept in theSeq and, in the two-argument form, for the metadata handed
 * to ASeq. Each override passes this plus its own arguments to the bound function and casts the
 * result. Overloads try a signature-specific var, then the plain one, then ASeq; withMeta builds a
 * new instance instead, and first and next throw.
 */
package de.dorvemex.lazymap;

import clojure.lang.ASeq;
import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Obj;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.stream.Stream;

// Each method calls the Clojure function bound to its private var, falling back to ASeq, where it can,
// when unbound.
public class LazyMapSeq extends ASeq {
    /**
     * Var.internPrivate creates each var in the namespace if it is absent, so these fields are
     * never null even when nothing binds them; a var stays unbound until some code sets its root,
     * and because methods read the var on every call, rebinding a root changes the behaviour of
     * existing instances at once.
     */
    private static final Var var_init = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-init");
    private static final Var var_main = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-main");
    private static final Var var_addAll = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-addAll");
    private static final Var var_stream = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-stream");
    private static final Var var_size = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-size");
    private static final Var var_add = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-add");
    private static final Var var_set = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-set");
    private static final Var var_containsAll = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-containsAll");
    private static final Var var_isEmpty = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-isEmpty");
    private static final Var var_remove = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-remove");
    private static final Var var_indexOf = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-indexOf");
    private static final Var var_withMeta = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-withMeta");
    private static final Var var_toString = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-toString");
    private static final Var var_listIterator = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-listIterator");
    private static final Var var_empty = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-empty");
    private static final Var var_clear = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-clear");
    private static final Var var_iterator = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-iterator");
    private static final Var var_count = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-count");
    private static final Var var_first = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-first");
    private static final Var var_cons = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-cons");
    private static final Var var_lastIndexOf = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-lastIndexOf");
    private static final Var var_next = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-next");
    private static final Var var_more = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-more");
    private static final Var var_equiv = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-equiv");
    private static final Var var_get = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-get");
    private static final Var var_hashCode = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-hashCode");
    private static final Var var_retainAll = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-retainAll");
    private static final Var var_clone = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-clone");
    private static final Var var_removeAll = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-removeAll");
    private static final Var var_toArray = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-toArray");
    private static final Var var_subList = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-subList");
    private static final Var var_contains = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-contains");
    private static final Var var_equals = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-equals");

    /**
     * Signature-specific vars for overloaded methods, named by Java parameter types, such as
     * -add-int-Object for add(int, Object) and -toArray-Object<> for toArray(Object[]); when one
     * is unbound the method tries the plain var (-add, -toArray), so a plain function must accept
     * every arity its overloads pass.
     */
    private static final Var var_addAll$Collection = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-addAll-Collection");
    private static final Var var_addAll$int$Collection = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-addAll-int-Collection");
    private static final Var var_add$int$Object = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-add-int-Object");
    private static final Var var_add$Object = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-add-Object");
    private static final Var var_remove$int = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-remove-int");
    private static final Var var_remove$Object = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-remove-Object");
    private static final Var var_listIterator$void = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-listIterator-void");
    private static final Var var_listIterator$int = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-listIterator-int");
    private static final Var var_toArray$void = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-toArray-void");
    private static final Var var_toArray$ObjectArray = Var.internPrivate("de.dorvemex.lazymap.LazyMapSeq", "-toArray-Object<>");

    static {
        // Runs during class initialisation, before any constructor or method, and loads the
        // namespace code at this resource path, which binds the vars above; if that load throws,
        // class initialisation fails.
        RT.var("clojure.core", "load").invoke("/de/dorvemex/lazymap/LazyMapSeq");
    }

    /**
     * -init receives theSeq and must return an indexable value with at least two slots; slot 1
     * becomes theSeq, while slot 0 is only read and the no-argument ASeq constructor is used, so
     * the instance starts without metadata.
     */
    public LazyMapSeq(ISeq theSeq) {
        // A var bound to nil gives a null fn just like an unbound var, so both are treated alike
        // here and in every method below.
        Object initFn = var_init.isBound() ? var_init.get() : null;
        if (initFn == null)
            throw new UnsupportedOperationException("de.dorvemex.lazymap.LazyMapSeq/-init not defined");
        // -init returns [superArgs state]
        Object initResult = ((IFn) initFn).invoke(theSeq);
        RT.nth(initResult, 0);
        super();
        this.theSeq = RT.nth(initResult, 1);
    }
    /**
     * Used by withMeta's fallback; -init gets both arguments and must return [superArgs state],
     * where the first element of superArgs must be an IPersistentMap or nil, e.g. [[{:k 1}] s]
     * gives metadata {:k 1} and theSeq s.
     */
    public LazyMapSeq(ISeq theSeq, IPersistentMap theMeta) {
        Object initFn = var_init.isBound() ? var_init.get() : null;
        if (initFn == null)
            throw new UnsupportedOperationException("de.dorvemex.lazymap.LazyMapSeq/-init not defined");
        Object initResult = ((IFn) initFn).invoke(theSeq, theMeta);
        super((IPersistentMap) RT.nth(RT.nth(initResult, 0), 0));
        this.theSeq = RT.nth(initResult, 1);
    }

    /**
     * Per-instance state from -init, read by the Clojure functions through their this argument;
     * withMeta's fallback casts it to ISeq, so -init must return an ISeq there unless -withMeta is
     * bound.
     */
    public final Object theSeq;

    @Override
    public boolean addAll(Collection rhs) {
        // Lookup order is -addAll-Collection, then -addAll, then ASeq, whose mutators throw
        // UnsupportedOperationException because ASeq is immutable; the same holds for set, add,
        // remove, clear, retainAll and removeAll below, so only a bound function gives them
        // behaviour.
        Object fn = var_addAll$Collection.isBound() ? var_addAll$Collection.get() : null;
        if (fn == null) {
            fn = var_addAll.isBound() ? var_addAll.get() : null;
            if (fn == null)
                return super.addAll(rhs);
        }
        // The result is unboxed from Boolean, so returning nil or a non-Boolean makes the call
        // throw.
        return (Boolean) ((IFn) fn).invoke(this, rhs);
    }
    @Override
    public void add(int index, Object item) {
        // The function's return value is discarded because this method is void; the plain -add var
        // is shared with add(Object), which passes (this, object) instead of (this, index, item).
        Object fn = var_add$int$Object.isBound() ? var_add$int$Object.get() : null;
        if (fn == null) {
            fn = var_add.isBound() ? var_add.get() : null;
            if (fn == null) {
                super.add(index, item);
                return;
            }
        }
        ((IFn) fn).invoke(this, index, item);
    }
    @Override
    public Obj withMeta(IPersistentMap theMeta) {
        // Without -withMeta a new instance comes from the two-argument constructor, which runs
        // -init again with the current state and the new map.
        Object fn = var_withMeta.isBound() ? var_withMeta.get() : null;
        return fn != null ? (Obj) ((IFn) fn).invoke(this, theMeta) : new LazyMapSeq((ISeq) theSeq, theMeta);
    }
    @Override
    public Object get(int index) {
        Object fn = var_get.isBound() ? var_get.get() : null;
        // The result is returned uncast, so the function may return any value, nil included.
        return fn != null ? ((IFn) fn).invoke(this, index) : super.get(index);
    }
    @Override
    public boolean containsAll(Collection rhs) {
        Object fn = var_containsAll.isBound() ? var_containsAll.get() : null;
        return fn != null ? ((Boolean) ((IFn) fn).invoke(this, rhs)).booleanValue() : super.containsAll(rhs);
    }
    @Override
    public int lastIndexOf(Object item) {
        Object fn = var_lastIndexOf.isBound() ? var_lastIndexOf.get() : null;
        // Any Number result is narrowed with intValue, so a Long 7 gives 7, while a value beyond
        // int range wraps.
        return fn != null ? ((Number) ((IFn) fn).invoke(this, item)).intValue() : super.lastIndexOf(item);
    }
    @Override
    public Iterator iterator() {
        Object fn = var_iterator.isBound() ? var_iterator.get() : null;
        return fn != null ? (Iterator) ((IFn) fn).invoke(this) : super.iterator();
    }
    @Override
    public IPersistentCollection empty() {
        Object fn = var_empty.isBound() ? var_empty.get() : null;
        return fn != null ? (IPersistentCollection) ((IFn) fn).invoke(this) : super.empty();
    }
    @Override
    public int hashCode() {
        Object fn = var_hashCode.isBound() ? var_hashCode.get() : null;
        // ASeq's hash walks the sequence through first() and next(), so this fallback still needs
        // -first and -next bound.
        return fn != null ? ((Number) ((IFn) fn).invoke(this)).intValue() : super.hashCode();
    }
    @Override
    public ListIterator listIterator() {
        // A bound plain -listIterator gets only this here but gets this and an index from
        // listIterator(int), so a shared function needs both arities.
        Object fn = var_listIterator$void.isBound() ? var_listIterator$void.get() : null;
        if (fn == null) {
            fn = var_listIterator.isBound() ? var_listIterator.get() : null;
            if (fn == null)
                return super.listIterator();
        }
        return (ListIterator) ((IFn) fn).invoke(this);
    }
    @Override
    public Object first() {
        // ASeq leaves first abstract, so there is no fallback: reading the head, including inside
        // ASeq's own traversals, throws until -first is bound.
        Object fn = var_first.isBound() ? var_first.get() : null;
        if (fn == null)
            throw new UnsupportedOperationException("first (de.dorvemex.lazymap.LazyMapSeq/-first not defined?)");
        return ((IFn) fn).invoke(this);
    }
    @Override
    public boolean equiv(Object rhs) {
        Object fn = var_equiv.isBound() ? var_equiv.get() : null;
        return fn != null ? ((Boolean) ((IFn) fn).invoke(this, rhs)).booleanValue() : super.equiv(rhs);
    }
    @Override
    public int size() {
        Object fn = var_size.isBound() ? var_size.get() : null;
        // ASeq's size delegates to count(), which is overridden here, so binding only -count also
        // changes size, while binding -size leaves count unchanged.
        return fn != null ? ((Number) ((IFn) fn).invoke(this)).intValue() : super.size();
    }
    @Override
    public Object set(int index, Object item) {
        Object fn = var_set.isBound() ? var_set.get() : null;
        return fn != null ? ((IFn) fn).invoke(this, index, item) : super.set(index, item);
    }
    @Override
    public boolean addAll(int index, Collection rhs) {
        // -addAll is also called by addAll(Collection) with one argument fewer, so a shared
        // function must accept (this, rhs) and (this, index, rhs).
        Object fn = var_addAll$int$Collection.isBound() ? var_addAll$int$Collection.get() : null;
        if (fn == null) {
            fn = var_addAll.isBound() ? var_addAll.get() : null;
            if (fn == null)
                return super.addAll(index, rhs);
        }
        return (Boolean) ((IFn) fn).invoke(this, index, rhs);
    }
    @Override
    public Object[] toArray() {
        Object fn = var_toArray$void.isBound() ? var_toArray$void.get() : null;
        if (fn == null) {
            fn = var_toArray.isBound() ? var_toArray.get() : null;
            if (fn == null)
                return super.toArray();
        }
        return (Object[]) ((IFn) fn).invoke(this);
    }
    @Override
    public String toString() {
        Object fn = var_toString.isBound() ? var_toString.get() : null;
        return fn != null ? (String) ((IFn) fn).invoke(this) : super.toString();
    }
    @Override
    public List subList(int from, int to) {
        Object fn = var_subList.isBound() ? var_subList.get() : null;
        return fn != null ? (List) ((IFn) fn).invoke(this, from, to) : super.subList(from, to);
    }
    @Override
    public ISeq next() {
        // ASeq leaves next abstract, so an unbound -next throws; the function must return an ISeq
        // or nil, and nil marks the end of the sequence.
        Object fn = var_next.isBound() ? var_next.get() : null;
        if (fn == null)
            throw new UnsupportedOperationException("next (de.dorvemex.lazymap.LazyMapSeq/-next not defined?)");
        return (ISeq) ((IFn) fn).invoke(this);
    }
    @Override
    public Object remove(int index) {
        // -remove is shared with remove(Object), and here the index arrives as a boxed Integer, so
        // a shared function cannot tell an index from an element that is itself an Integer.
        Object fn = var_remove$int.isBound() ? var_remove$int.get() : null;
        if (fn == null) {
            fn = var_remove.isBound() ? var_remove.get() : null;
            if (fn == null)
                return super.remove(index);
        }
        return ((IFn) fn).invoke(this, index);
    }
    @Override
    public boolean isEmpty() {
        Object fn = var_isEmpty.isBound() ? var_isEmpty.get() : null;
        return fn != null ? ((Boolean) ((IFn) fn).invoke(this)).booleanValue() : super.isEmpty();
    }
    @Override
    public ISeq more() {
        Object fn = var_more.isBound() ? var_more.get() : null;
        // ASeq's more() calls next() and returns the empty list when that gives nil, so the
        // fallback depends on -next.
        return fn != null ? (ISeq) ((IFn) fn).invoke(this) : super.more();
    }
    @Override
    public ISeq cons(Object rhs) {
        Object fn = var_cons.isBound() ? var_cons.get() : null;
        // ASeq's cons wraps rhs in a Cons cell whose tail is this instance.
        return fn != null ? (ISeq) ((IFn) fn).invoke(this, rhs) : super.cons(rhs);
    }
    @Override
    public boolean contains(Object item) {
        Object fn = var_contains.isBound() ? var_contains.get() : null;
        return fn != null ? ((Boolean) ((IFn) fn).invoke(this, item)).booleanValue() : super.contains(item);
    }
    @Override
    public boolean equals(Object rhs) {
        Object fn = var_equals.isBound() ? var_equals.get() : null;
        return fn != null ? ((Boolean) ((IFn) fn).invoke(this, rhs)).booleanValue() : super.equals(rhs);
    }
    @Override
    public boolean add(Object object) {
        // This arity passes (this, object) and expects a Boolean back, while add(int, Object)
        // passes (this, index, item) and ignores the result.
        Object fn = var_add$Object.isBound() ? var_add$Object.get() : null;
        if (fn == null) {
            fn = var_add.isBound() ? var_add.get() : null;
            if (fn == null)
                return super.add(object);
        }
        return (Boolean) ((IFn) fn).invoke(this, object);
    }
    @Override
    public Object clone() throws CloneNotSupportedException {
        Object fn = var_clone.isBound() ? var_clone.get() : null;
        // Neither this class nor ASeq implements Cloneable, so without -clone Object.clone throws
        // CloneNotSupportedException.
        return fn != null ? ((IFn) fn).invoke(this) : super.clone();
    }
    @Override
    public Stream stream() {
        Object fn = var_stream.isBound() ? var_stream.get() : null;
        return fn != null ? (Stream) ((IFn) fn).invoke(this) : super.stream();
    }
    @Override
    public boolean remove(Object item) {
        Object fn = var_remove$Object.isBound() ? var_remove$Object.get() : null;
        if (fn == null) {
            fn = var_remove.isBound() ? var_remove.get() : null;
            if (fn == null)
                return super.remove(item);
        }
        return (Boolean) ((IFn) fn).invoke(this, item);
    }
    @Override
    public int indexOf(Object item) {
        Object fn = var_indexOf.isBound() ? var_indexOf.get() : null;
        return fn != null ? ((Number) ((IFn) fn).invoke(this, item)).intValue() : super.indexOf(item);
    }
    @Override
    public int count() {
        Object fn = var_count.isBound() ? var_count.get() : null;
        // ASeq's count walks the sequence through next(), so without -count it costs one -next
        // call per element.
        return fn != null ? ((Number) ((IFn) fn).invoke(this)).intValue() : super.count();
    }
    @Override
    public void clear() {
        Object fn = var_clear.isBound() ? var_clear.get() : null;
        if (fn != null)
            ((IFn) fn).invoke(this);
        else
            super.clear();
    }

    @Override
    public ListIterator listIterator(int index) {
        Object fn = var_listIterator$int.isBound() ? var_listIterator$int.get() : null;
        if (fn == null) {
            fn = var_listIterator.isBound() ? var_listIterator.get() : null;
            if (fn == null)
                return super.listIterator(index);
        }
        return (ListIterator) ((IFn) fn).invoke(this, index);
    }

    @Override
    public Object[] toArray(Object[] target) {
        // The plain -toArray is shared with toArray(), so it receives either (this) or (this,
        // target).
        Object fn = var_toArray$ObjectArray.isBound() ? var_toArray$ObjectArray.get() : null;
        if (fn == null) {
            fn = var_toArray.isBound() ? var_toArray.get() : null;
            if (fn == null)
                return super.toArray(target);
        }
        return (Object[]) ((IFn) fn).invoke(this, target);
    }

    @Override
    public boolean retainAll(Collection rhs) {
        Object fn = var_retainAll.isBound() ? var_retainAll.get() : null;
        return fn != null ? ((Boolean) ((IFn) fn).invoke(this, rhs)).booleanValue() : super.retainAll(rhs);
    }

    @Override
    public boolean removeAll(Collection rhs) {
        Object fn = var_removeAll.isBound() ? var_removeAll.get() : null;
        return fn != null ? ((Boolean) ((IFn) fn).invoke(this, rhs)).booleanValue() : super.removeAll(rhs);
    }

    public static void main(String[] args) {
        // applyTo spreads args as separate arguments, so running with a and b calls -main with "a"
        // and "b"; with no args RT.seq yields nil and -main is called with no arguments.
        IFn mainFn = (IFn) (var_main.isBound() ? var_main.get() : null);

        if(mainFn != null) 
            mainFn.applyTo(RT.seq(args));
        else 
            throw new UnsupportedOperationException("de.dorvemex.lazymap.LazyMapSeq/-main not defined");
    }
}
