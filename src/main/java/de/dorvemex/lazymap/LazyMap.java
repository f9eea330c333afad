/*
 * Makes a Clojure namespace supply the map, function and metadata behaviour of a Java class.
 * Loading the class interns one private Var per supported method name, then loads the namespace
 * source so that those Vars can be defined. The constructor runs -init once to compute theMap, the
 * only per-instance state. All other methods read their Var's current value on each call.
 * Overloaded methods first try a Var whose name carries the exact signature, then the plain name.
 * Unbound Vars make clone, hashCode, toString and equals fall back to Object behaviour, and make
 * the rest throw UnsupportedOperationException.
 */
package de.dorvemex.lazymap;

import clojure.lang.Associative;
import clojure.lang.IFn;
import clojure.lang.IMapEntry;
import clojure.lang.IObj;
import clojure.lang.IPersistentCollection;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.Iterator;

/**
 * Every behaviour of this class lives in Clojure functions held by Vars in the
 * de.dorvemex.lazymap.LazyMap namespace. Each Java method looks up its Var, passes this as the first
 * argument and casts the result to the declared return type. The lookup happens on every call, so
 * redefining a function changes instances that already exist.
 */
@SuppressWarnings("unused")
public class LazyMap implements IPersistentMap, IFn, IObj {
    /**
     * Each static Var is assigned exactly once, in the static initializer, and never replaced.
     * What can change is the value bound to it, so a Var may still be unbound when a method first
     * reads it.
     */
    private static final Var initVar;
    private static final Var mainVar;
    private static final Var containsKeyVar;
    private static final Var lazyAssocVar;
    private static final Var entryAtVar;
    private static final Var metaVar;
    private static final Var withoutVar;
    private static final Var assocExVar;
    private static final Var applyToVar;
    private static final Var runVar;
    private static final Var withMetaVar;
    private static final Var toStringVar;
    private static final Var emptyVar;
    private static final Var iteratorVar;
    private static final Var countVar;
    private static final Var consVar;
    private static final Var valAtVar;
    private static final Var assocVar;
    private static final Var equivVar;
    private static final Var invokeVar;
    private static final Var hashCodeVar;
    private static final Var cloneVar;
    private static final Var callVar;
    private static final Var seqVar;
    private static final Var equalsVar;
    private static final Var valAt2Var;
    private static final Var valAt1Var;
    private static final Var invokeRestVar;
    private static final Var invoke4Var;
    private static final Var invoke14Var;
    private static final Var invoke6Var;
    private static final Var invoke16Var;
    private static final Var invoke8Var;
    private static final Var invoke18Var;
    private static final Var invoke10Var;
    private static final Var invoke20Var;
    private static final Var invoke2Var;
    private static final Var invoke12Var;
    private static final Var invokeVoidVar;
    private static final Var invoke5Var;
    private static final Var invoke13Var;
    private static final Var invoke3Var;
    private static final Var invoke11Var;
    private static final Var invoke1Var;
    private static final Var invoke19Var;
    private static final Var invoke9Var;
    private static final Var invoke17Var;
    private static final Var invoke7Var;
    private static final Var invoke15Var;
    /**
     * The per-instance state, taken from the second element of the -init result. It is final, so
     * it is fixed once construction finishes. The namespace's functions can reach it through the
     * instance passed to them as the first argument.
     */
    public final Object theMap;
    
    public LazyMap(IPersistentMap theMap) {
        // The isBound test runs before get, so reading an undefined Var does not throw. A Var
        // bound to nil is then treated the same as an unbound one and reaches the exception below.
        final Object fn = initVar.isBound() ? initVar.get() : null;
        if (fn != null) {
            // -init receives only the argument map, not the instance, because the instance has no
            // state yet. Its return value must be indexable by RT.nth.
            Object value = ((IFn)fn).invoke(theMap);
            // Element 0 is read and discarded. RT.nth still throws if the value has no element at
            // that index, so -init must return at least two elements. For example, returning [[]
            // {:a 1}] leaves theMap equal to {:a 1}.
            RT.nth(value, 0);
            this.theMap = RT.nth(value, 1);
            return;
        }
        // With -init missing, no instance can be created at all, so every other method depends on
        // -init being defined first.
        throw new UnsupportedOperationException("de.dorvemex.lazymap.LazyMap/-init not defined");
    }
    
    @Override
    public Object clone() {
        // The whole body sits inside the try because super.clone() declares the checked
        // CloneNotSupportedException. Errors thrown by the Clojure function are also caught and
        // rethrown unchanged.
        try {
            final Object fn = cloneVar.isBound() ? cloneVar.get() : null;
            return (fn != null)? ((IFn)fn).invoke(this) : super.clone();
        }
        catch (Throwable t) {
            // rethrow never returns normally; the throw keyword only tells the compiler that this
            // path ends here.
            throw rethrow(t);
        }
    }
    
    @Override
    public int hashCode() {
        final Object fn = hashCodeVar.isBound() ? hashCodeVar.get() : null;
        // The result is narrowed with Number.intValue, so a Long keeps only its low 32 bits. For
        // example, 4294967297 (2^32 + 1) becomes 1. A non-Number result fails the cast with
        // ClassCastException.
        return (fn != null)? ((Number)((IFn)fn).invoke(this)).intValue() : super.hashCode();
    }
    
    @Override
    public String toString() {
        final Object fn = toStringVar.isBound() ? toStringVar.get() : null;
        // The result is cast, not converted, so -toString must return a String or nil. nil makes
        // this method return null.
        return (fn != null)? (String)((IFn)fn).invoke(this) : super.toString();
    }
    
    @Override
    public boolean equals(Object rhs) {
        final Object fn = equalsVar.isBound() ? equalsVar.get() : null;
        // The unboxing requires a Boolean. nil makes booleanValue fail, and any other type fails
        // the cast.
        return (fn != null)? ((Boolean)((IFn)fn).invoke(this, rhs)).booleanValue() : super.equals(rhs);
    }
    
    public IPersistentMap assoc(Object key, Object val) {
        final Object fn = assocVar.isBound() ? assocVar.get() : null;
        if (fn != null) {
            // The result is cast to IPersistentMap, so -assoc must return a persistent map rather
            // than just any associative value.
            return (IPersistentMap)((IFn)fn).invoke(this, key, val);
        }
        throw new UnsupportedOperationException("assoc (de.dorvemex.lazymap.LazyMap/-assoc not defined?)");
    }
    
    public IPersistentMap without(Object key) {
        final Object fn = withoutVar.isBound() ? withoutVar.get() : null;
        if (fn != null) {
            // The key is passed as is; how nil or an absent key is handled is left entirely to
            // -without.
            return (IPersistentMap)((IFn)fn).invoke(this, key);
        }
        throw new UnsupportedOperationException("without (de.dorvemex.lazymap.LazyMap/-without not defined?)");
    }
    
    public IPersistentMap assocEx(Object key, Object val) {
        final Object fn = assocExVar.isBound() ? assocExVar.get() : null;
        if (fn != null) {
            // Dispatches the same arguments as assoc but to its own Var, so -assocEx can act
            // differently from -assoc for keys that already exist.
            return (IPersistentMap)((IFn)fn).invoke(this, key, val);
        }
        throw new UnsupportedOperationException("assocEx (de.dorvemex.lazymap.LazyMap/-assocEx not defined?)");
    }
    
    public Iterator iterator() {
        final Object fn = iteratorVar.isBound() ? iteratorVar.get() : null;
        if (fn != null) {
            // The returned object must implement java.util.Iterator. A Clojure seq alone does not,
            // and would fail this cast.
            return (Iterator)((IFn)fn).invoke(this);
        }
        throw new UnsupportedOperationException("iterator (de.dorvemex.lazymap.LazyMap/-iterator not defined?)");
    }
    
    public boolean containsKey(Object key) {
        final Object fn = containsKeyVar.isBound() ? containsKeyVar.get() : null;
        if (fn != null) {
            // Casting Object to boolean unboxes through Boolean. So -containsKey must return a
            // real Boolean: nil raises NullPointerException, and other truthy values raise
            // ClassCastException.
            return (boolean)((IFn)fn).invoke(this, key);
        }
        throw new UnsupportedOperationException("containsKey (de.dorvemex.lazymap.LazyMap/-containsKey not defined?)");
    }
    
    /**
     * Shares -assoc with assoc, so both methods run the same function. This one only widens the
     * declared return type to Associative.
     */
    public Associative assoc_2(Object key, Object val) {
        final Object fn = assocVar.isBound() ? assocVar.get() : null;
        if (fn != null) {
            return (Associative)((IFn)fn).invoke(this, key, val);
        }
        throw new UnsupportedOperationException("assoc (de.dorvemex.lazymap.LazyMap/-assoc not defined?)");
    }
    
    public IMapEntry entryAt(Object key) {
        final Object fn = entryAtVar.isBound() ? entryAtVar.get() : null;
        if (fn != null) {
            // nil is passed through as a null entry, which callers of entryAt treat as a missing
            // key.
            return (IMapEntry)((IFn)fn).invoke(this, key);
        }
        throw new UnsupportedOperationException("entryAt (de.dorvemex.lazymap.LazyMap/-entryAt not defined?)");
    }
    
    public int count() {
        final Object fn = countVar.isBound() ? countVar.get() : null;
        if (fn != null) {
            // Like hashCode, the result is narrowed with intValue, so a count above
            // Integer.MAX_VALUE would wrap around.
            return ((Number)((IFn)fn).invoke(this)).intValue();
        }
        throw new UnsupportedOperationException("count (de.dorvemex.lazymap.LazyMap/-count not defined?)");
    }
    
    public IPersistentCollection cons(Object rhs) {
        final Object fn = consVar.isBound() ? consVar.get() : null;
        if (fn != null) {
            // The argument goes to -cons as is; whether it is a map entry, a vector pair or a map
            // is decided by that function.
            return (IPersistentCollection)((IFn)fn).invoke(this, rhs);
        }
        throw new UnsupportedOperationException("cons (de.dorvemex.lazymap.LazyMap/-cons not defined?)");
    }
    
    public IPersistentCollection empty() {
        final Object fn = emptyVar.isBound() ? emptyVar.get() : null;
        if (fn != null) {
            // There is no fallback to an empty instance; without -empty, calling empty throws.
            return (IPersistentCollection)((IFn)fn).invoke(this);
        }
        throw new UnsupportedOperationException("empty (de.dorvemex.lazymap.LazyMap/-empty not defined?)");
    }
    
    public boolean equiv(Object rhs) {
        final Object fn = equivVar.isBound() ? equivVar.get() : null;
        if (fn != null) {
            // Same unboxing rule as containsKey: -equiv must return a Boolean, not nil or another
            // truthy value.
            return (boolean)((IFn)fn).invoke(this, rhs);
        }
        throw new UnsupportedOperationException("equiv (de.dorvemex.lazymap.LazyMap/-equiv not defined?)");
    }
    
    public ISeq seq() {
        final Object fn = seqVar.isBound() ? seqVar.get() : null;
        if (fn != null) {
            // The result must be an ISeq or nil; a Clojure collection that is not a seq fails the
            // cast.
            return (ISeq)((IFn)fn).invoke(this);
        }
        throw new UnsupportedOperationException("seq (de.dorvemex.lazymap.LazyMap/-seq not defined?)");
    }
    
    public Object valAt(Object key) {
        Object fn = null;
        // The arity-specific Var -valAt-Object takes priority. Bound or not, it does not prevent
        // the fallback to -valAt.
        fn = (valAt1Var.isBound() ? valAt1Var.get() : null);
        if (fn == null) {
            // Fallback: a single multi-arity -valAt function can serve both overloads. For
            // example, with only -valAt defined, (get m :k) calls it with (this, :k), and (get m
            // :k 0) calls it with (this, :k, 0).
            fn = (valAtVar.isBound() ? valAtVar.get() : null);
            if (fn == null) {
                throw new UnsupportedOperationException("valAt (de.dorvemex.lazymap.LazyMap/-valAt not defined?)");
            }
        }
        return ((IFn)fn).invoke(this, key);
    }
    
    public Object valAt(Object key, Object notFound) {
        Object fn = null;
        // Same precedence as the one-argument overload, but through -valAt-Object-Object. A
        // default-value lookup can therefore be handled apart from the plain lookup.
        fn = (valAt2Var.isBound() ? valAt2Var.get() : null);
        if (fn == null) {
            fn = (valAtVar.isBound() ? valAtVar.get() : null);
            if (fn == null) {
                throw new UnsupportedOperationException("valAt (de.dorvemex.lazymap.LazyMap/-valAt not defined?)");
            }
        }
        // notFound is handed over untouched; this method does not substitute it itself when a key
        // is missing.
        return ((IFn)fn).invoke(this, key, notFound);
    }
    
    public Object invoke() {
        Object fn = null;
        // Zero-argument calls look for -invoke-void first, then -invoke. The function always
        // receives the instance, so it still gets one argument.
        fn = (invokeVoidVar.isBound() ? invokeVoidVar.get() : null);
        if (fn == null) {
            fn = (invokeVar.isBound() ? invokeVar.get() : null);
            if (fn == null) {
                throw new UnsupportedOperationException("invoke (de.dorvemex.lazymap.LazyMap/-invoke not defined?)");
            }
        }
        return ((IFn)fn).invoke(this);
    }
    
    /**
     * Calling the map as a function with one argument goes through -invoke-Object or -invoke. It
     * does not go through -valAt, so lookup-by-call works only if -invoke handles it.
     */
    public Object invoke(Object arg1) {
        Object fn = null;
        fn = (invoke1Var.isBound() ? invoke1Var.get() : null);
        if (fn == null) {
            fn = (invokeVar.isBound() ? invokeVar.get() : null);
            if (fn == null) {
                throw new UnsupportedOperationException("invoke (de.dorvemex.lazymap.LazyMap/-invoke not defined?)");
            }
        }
        return ((IFn)fn).invoke(this, arg1);
    }
    
    /**
     * Arities 2 to 18 follow the same pattern: the Var named -invoke plus one -Object per
     * parameter, then -invoke. For example, five arguments try
     * -invoke-Object-Object-Object-Object-Object, then call the chosen function with six values,
     * the instance first.
     */
    public Object invoke(Object arg1, Object arg2) {
        Object fn = null;
        fn = (invoke2Var.isBound() ? invoke2Var.get() : null);
        if (fn == null) {
            fn = (invokeVar.isBound() ? invokeVar.get() : null);
            if (fn == null) {
                throw new UnsupportedOperationException("invoke (de.dorvemex.lazymap.LazyMap/-invoke not defined?)");
            }
        }
        return ((IFn)fn).invoke(this, arg1, arg2);
    }
    
    public Object invoke(Object arg1, Object arg2, Object arg3) {
        Object fn = null;
        fn = (invoke3Var.isBound() ? invoke3Var.get() : null);
        if (fn == null) {
            fn = (invokeVar.isBound() ? invokeVar.get() : null);
            if (fn == null) {
                throw new UnsupportedOperationException("invoke (de.dorvemex.lazymap.LazyMap/-invoke not defined?)");
            }
        }
        return ((IFn)fn).invoke(this, arg1, arg2, arg3);
    }
    
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        Object fn = null;
        fn = (invoke4Var.isBound() ? invoke4Var.get() : null);
        if (fn == null) {
            fn = (invokeVar.isBound() ? invokeVar.get() : null);
            if (fn == null) {
                throw new UnsupportedOperationException("invoke (de.dorvemex.lazymap.LazyMap/-invoke not defined?)");
            }
        }
        return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4);
    }
    
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
        Object fn = null;
        fn = (invoke5Var.isBound() ? invoke5Var.get() : null);
        if (fn == null) {
            fn = (invokeVar.isBound() ? invokeVar.get() : null);
            if (fn == null) {
                throw new UnsupportedOperationException("invoke (de.dorvemex.lazymap.LazyMap/-invoke not defined?)");
            }
        }
        return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5);
    }
    
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6) {
        Object fn = null;
        fn = (invoke6Var.isBound() ? invoke6Var.get() : null);
        if (fn == null) {
            fn = (invokeVar.isBound() ? invokeVar.get() : null);
            if (fn == null) {
                throw new UnsupportedOperationException("invoke (de.dorvemex.lazymap.LazyMap/-invoke not defined?)");
            }
        }
        return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6);
    }
    
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7) {
        Object fn = null;
        fn = (invoke7Var.isBound() ? invoke7Var.get() : null);
        if (fn == null) {
            fn = (invokeVar.isBound() ? invokeVar.get() : null);
            if (fn == null) {
                throw new UnsupportedOperationException("invoke (de.dorvemex.lazymap.LazyMap/-invoke not defined?)");
            }
        }
        return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
    }
    
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8) {
        Object fn = null;
        fn = (invoke8Var.isBound() ? invoke8Var.get() : null);
        if (fn == null) {
            fn = (invokeVar.isBound() ? invokeVar.get() : null);
            if (fn == null) {
                throw new UnsupportedOperationException("invoke (de.dorvemex.lazymap.LazyMap/-invoke not defined?)");
            }
        }
        return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
    }
    
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9) {
        Object fn = null;
        fn = (invoke9Var.isBound() ? invoke9Var.get() : null);
        if (fn == null) {
            fn = (invokeVar.isBound() ? invokeVar.get() : null);
            if (fn == null) {
                throw new UnsupportedOperationException("invoke (de.dorvemex.lazymap.LazyMap/-invoke not defined?)");
            }
        }
        return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9);
    }
    
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10) {
        Object fn = null;
        fn = (invoke10Var.isBound() ? invoke10Var.get() : null);
        if (fn == null) {
            fn = (invokeVar.isBound() ? invokeVar.get() : null);
            if (fn == null) {
                throw new UnsupportedOperationException("invoke (de.dorvemex.lazymap.LazyMap/-invoke not defined?)");
            }
        }
        return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10);
    }
    
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11) {
        Object fn = null;
        fn = (invoke11Var.isBound() ? invoke11Var.get() : null);
        if (fn == null) {
            fn = (invokeVar.isBound() ? invokeVar.get() : null);
            if (fn == null) {
                throw new UnsupportedOperationException("invoke (de.dorvemex.lazymap.LazyMap/-invoke not defined?)");
            }
        }
        return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11);
    }
    
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12) {
        Object fn = null;
        fn = (invoke12Var.isBound() ? invoke12Var.get() : null);
        if (fn == null) {
            fn = (invokeVar.isBound() ? invokeVar.get() : null);
            if (fn == null) {
                throw new UnsupportedOperationException("invoke (de.dorvemex.lazymap.LazyMap/-invoke not defined?)");
            }
        }
        return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12);
    }
    
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13) {
        Object fn = null;
        fn = (invoke13Var.isBound() ? invoke13Var.get() : null);
        if (fn == null) {
            fn = (invokeVar.isBound() ? invokeVar.get() : null);
            if (fn == null) {
                throw new UnsupportedOperationException("invoke (de.dorvemex.lazymap.LazyMap/-invoke not defined?)");
            }
        }
        return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13);
    }
    
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14) {
        Object fn = null;
        fn = (invoke14Var.isBound() ? invoke14Var.get() : null);
        if (fn == null) {
            fn = (invokeVar.isBound() ? invokeVar.get() : null);
            if (fn == null) {
                throw new UnsupportedOperationException("invoke (de.dorvemex.lazymap.LazyMap/-invoke not defined?)");
            }
        }
        return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14);
    }
    
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15) {
        Object fn = null;
        fn = (invoke15Var.isBound() ? invoke15Var.get() : null);
        if (fn == null) {
            fn = (invokeVar.isBound() ? invokeVar.get() : null);
            if (fn == null) {
                throw new UnsupportedOperationException("invoke (de.dorvemex.lazymap.LazyMap/-invoke not defined?)");
            }
        }
        return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15);
    }
    
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16) {
        Object fn = null;
        fn = (invoke16Var.isBound() ? invoke16Var.get() : null);
        if (fn == null) {
            fn = (invokeVar.isBound() ? invokeVar.get() : null);
            if (fn == null) {
                throw new UnsupportedOperationException("invoke (de.dorvemex.lazymap.LazyMap/-invoke not defined?)");
            }
        }
        return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16);
    }
    
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17) {
        Object fn = null;
        fn = (invoke17Var.isBound() ? invoke17Var.get() : null);
        if (fn == null) {
            fn = (invokeVar.isBound() ? invokeVar.get() : null);
            if (fn == null) {
                throw new UnsupportedOperationException("invoke (de.dorvemex.lazymap.LazyMap/-invoke not defined?)");
            }
        }
        return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17);
    }
    
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18) {
        Object fn = null;
        fn = (invoke18Var.isBound() ? invoke18Var.get() : null);
        if (fn == null) {
            fn = (invokeVar.isBound() ? invokeVar.get() : null);
            if (fn == null) {
                throw new UnsupportedOperationException("invoke (de.dorvemex.lazymap.LazyMap/-invoke not defined?)");
            }
        }
        return ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17, arg18);
    }
    
    /**
     * At 19 arguments and above, this method throws whether or not any -invoke Var is bound. That
     * limits calls through this class to 18 arguments.
     */
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19) {
        throw new UnsupportedOperationException("invoke (de.dorvemex.lazymap.LazyMap/-invoke not defined?)");
    }
    
    /**
     * Throws without consulting any Var, like the 19-argument form.
     */
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19, Object arg20) {
        throw new UnsupportedOperationException("invoke (de.dorvemex.lazymap.LazyMap/-invoke not defined?)");
    }
    
    /**
     * The variadic form also throws unconditionally, so no call with more than 20 arguments can
     * reach the namespace.
     */
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19, Object arg20, Object[] args) {
        throw new UnsupportedOperationException("invoke (de.dorvemex.lazymap.LazyMap/-invoke not defined?)");
    }
    
    public Object applyTo(ISeq arglist) {
        final Object fn = applyToVar.isBound() ? applyToVar.get() : null;
        if (fn != null) {
            // The argument list is passed as one seq argument, not spread out. -applyTo therefore
            // receives exactly two values: the instance and the seq.
            return ((IFn)fn).invoke(this, arglist);
        }
        throw new UnsupportedOperationException("applyTo (de.dorvemex.lazymap.LazyMap/-applyTo not defined?)");
    }
    
    public Object call() {
        final Object fn = callVar.isBound() ? callVar.get() : null;
        if (fn != null) {
            // Dispatches through -call rather than any -invoke Var, so using the instance as a
            // Callable can behave differently from calling it with no arguments.
            return ((IFn)fn).invoke(this);
        }
        throw new UnsupportedOperationException("call (de.dorvemex.lazymap.LazyMap/-call not defined?)");
    }
    
    public void run() {
        final Object fn = runVar.isBound() ? runVar.get() : null;
        if (fn != null) {
            ((IFn)fn).invoke(this);
            return;
        }
        throw new UnsupportedOperationException("run (de.dorvemex.lazymap.LazyMap/-run not defined?)");
    }
    
    public IObj withMeta(IPersistentMap theMeta) {
        final Object fn = withMetaVar.isBound() ? withMetaVar.get() : null;
        if (fn != null) {
            // The cast to IObj requires -withMeta to return an object carrying metadata. Returning
            // the bare metadata map would still pass, because persistent maps implement IObj.
            return (IObj)((IFn)fn).invoke(this, theMeta);
        }
        throw new UnsupportedOperationException("withMeta (de.dorvemex.lazymap.LazyMap/-withMeta not defined?)");
    }
    
    public IPersistentMap meta() {
        final Object fn = metaVar.isBound() ? metaVar.get() : null;
        if (fn != null) {
            // A nil result passes through as null, which Clojure treats as having no metadata.
            return (IPersistentMap)((IFn)fn).invoke(this);
        }
        throw new UnsupportedOperationException("meta (de.dorvemex.lazymap.LazyMap/-meta not defined?)");
    }
    
    public IPersistentMap lazyAssoc(Object key, Object val) {
        final Object fn = lazyAssocVar.isBound() ? lazyAssocVar.get() : null;
        if (fn != null) {
            // Has its own Var, separate from -assoc, so the namespace can give this operation its
            // own semantics while still returning a persistent map.
            return (IPersistentMap)((IFn)fn).invoke(this, key, val);
        }
        throw new UnsupportedOperationException("lazyAssoc (de.dorvemex.lazymap.LazyMap/-lazyAssoc not defined?)");
    }
    
    public static void main(String[] args) {
        // Static, so no instance exists and none is passed. The function sees only the
        // command-line strings.
        final Object fn = mainVar.isBound() ? mainVar.get() : null;
        if (fn != null) {
            ((IFn)fn).applyTo(RT.seq(args));
            return;
        }
        throw new UnsupportedOperationException("de.dorvemex.lazymap.LazyMap/-main not defined");
    }
    
    /**
     * Declares T to be inferred as an unchecked exception at the call site. The unchecked cast is
     * erased, so checked exceptions leave unwrapped and keep their original type and stack trace.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // Always throws; the RuntimeException return type exists only so callers can write throw
        // rethrow(t).
        throw (T) t;
    }
    
    static {
        // Var.internPrivate finds or creates the Var in the named namespace, marked private,
        // without binding a value. Doing this before the load below guarantees that every field is
        // non-null when the namespace code runs and can bind it.
        initVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-init");
        mainVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-main");
        containsKeyVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-containsKey");
        lazyAssocVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-lazyAssoc");
        entryAtVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-entryAt");
        metaVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-meta");
        withoutVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-without");
        assocExVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-assocEx");
        applyToVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-applyTo");
        runVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-run");
        withMetaVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-withMeta");
        toStringVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-toString");
        emptyVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-empty");
        iteratorVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-iterator");
        countVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-count");
        consVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-cons");
        valAtVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-valAt");
        assocVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-assoc");
        equivVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-equiv");
        invokeVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-invoke");
        hashCodeVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-hashCode");
        cloneVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-clone");
        callVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-call");
        seqVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-seq");
        equalsVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-equals");
        // Suffixes select overloads: -valAt-Object-Object serves valAt(key, notFound), and
        // -valAt-Object serves valAt(key). Both fall back to -valAt.
        valAt2Var = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-valAt-Object-Object");
        valAt1Var = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-valAt-Object");
        invokeRestVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-invoke-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object<>");
        invoke4Var = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-invoke-Object-Object-Object-Object");
        invoke14Var = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-invoke-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object");
        invoke6Var = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-invoke-Object-Object-Object-Object-Object-Object");
        invoke16Var = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-invoke-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object");
        invoke8Var = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-invoke-Object-Object-Object-Object-Object-Object-Object-Object");
        invoke18Var = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-invoke-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object");
        invoke10Var = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-invoke-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object");
        invoke20Var = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-invoke-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object");
        invoke2Var = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-invoke-Object-Object");
        invoke12Var = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-invoke-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object");
        // The void suffix names the zero-argument invoke, since that overload has no parameter
        // types to append.
        invokeVoidVar = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-invoke-void");
        invoke5Var = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-invoke-Object-Object-Object-Object-Object");
        invoke13Var = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-invoke-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object");
        invoke3Var = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-invoke-Object-Object-Object");
        invoke11Var = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-invoke-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object");
        invoke1Var = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-invoke-Object");
        invoke19Var = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-invoke-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object");
        invoke9Var = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-invoke-Object-Object-Object-Object-Object-Object-Object-Object-Object");
        invoke17Var = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-invoke-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object");
        invoke7Var = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-invoke-Object-Object-Object-Object-Object-Object-Object");
        invoke15Var = Var.internPrivate("de.dorvemex.lazymap.LazyMap", "-invoke-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object-Object");
        // Runs last, inside class initialization, so the first use of this class loads the Clojure
        // source from the classpath root path given here. If that load throws, class
        // initialization fails and the class cannot be used.
        RT.var("clojure.core", "load").invoke("/de/dorvemex/lazymap/LazyMap");
    }
}
