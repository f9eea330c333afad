/*
 * Tests LazyMap over maps whose values may be delays. Lookups, calls and entries force a value
 * once, while membership and count force nothing. Changes return new maps and leave the original
 * as it was. Walks by seq or iterator force each value only when its entry is reached. Equality,
 * hashing and printing go by forced values.
 */
package de.dorvemex.lazymap;

import clojure.lang.Delay;
import clojure.lang.IPersistentCollection;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.PersistentTreeMap;
import clojure.lang.RT;

import org.junit.jupiter.api.Test;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import static de.dorvemex.lazymap.LazyMapSeqTest.counted;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LazyMapTest {
  @Test
  void readsForceTheValueOnceAndNothingBefore() {
    AtomicInteger runs = new AtomicInteger();
    // Only "a" holds a delay; "b" is a plain value, which reads return unchanged.
    LazyMap map = new LazyMap(RT.map("a", counted(runs, 1), "b", 2));
    assertEquals(0, runs.get());
    assertTrue(map.containsKey("a"));
    assertFalse(map.containsKey("z"));
    assertEquals(2, map.count());
    // containsKey and count look at keys only, so the delay has not run yet.
    assertEquals(0, runs.get());

    assertEquals(1, map.valAt("a"));
    assertEquals(1, map.invoke("a"));
    assertEquals(RT.vector("a", 1), map.entryAt("a"));
    assertEquals(1, map.applyTo(RT.list("a")));
    // Four reads by four paths leave a single run, since the delay caches its first result.
    assertEquals(1, runs.get());
    assertEquals(2, map.valAt("b"));

    assertNull(map.valAt("z"));
    assertEquals("none", map.valAt("z", "none"));
    assertEquals("none", map.invoke("z", "none"));
    assertNull(map.entryAt("z"));
  }

  @Test
  void changesGiveNewMapsAndLazyAssocRunsNothingUntilRead() {
    AtomicInteger runs = new AtomicInteger();
    Delay given = counted(runs, 2);
    LazyMap map = new LazyMap(RT.map("a", 1));

    assertEquals(3, map.assoc("b", 3).valAt("b"));
    // A Delay put in with plain assoc reads back as the Delay itself; only lazyAssoc makes the
    // read force it.
    assertSame(given, map.assoc("b", given).valAt("b"));
    IPersistentMap lazy = map.lazyAssoc("b", given);
    assertEquals(0, runs.get());
    assertEquals(2, lazy.valAt("b"));
    assertEquals(1, runs.get());

    // assocEx throws on a key already present and accepts the new key "c".
    assertThrows(RuntimeException.class, () -> map.assocEx("a", 5));
    assertEquals(5, map.assocEx("c", 5).valAt("c"));
    assertEquals(2, ((IPersistentMap) map.cons(RT.vector("b", 2))).valAt("b"));
    // cons takes a two-element vector as one entry, or a whole map whose entries are all added.
    assertTrue(map.cons(RT.map("b", 2, "c", 3)).equiv(RT.map("a", 1, "b", 2, "c", 3)));
    assertFalse(map.without("a").containsKey("a"));
    assertEquals(1, map.count());
  }

  @Test
  void walksRunEachDelayAsItsEntryIsReached() {
    AtomicInteger runsA = new AtomicInteger();
    AtomicInteger runsB = new AtomicInteger();
    LazyMap map = new LazyMap(RT.map("a", counted(runsA, 1), "b", counted(runsB, 2)));
    ISeq seq = map.seq();
    assertEquals(RT.vector("a", 1), seq.first());
    assertEquals(0, runsB.get());
    assertEquals(RT.vector("b", 2), seq.next().first());
    assertNull(seq.next().next());

    AtomicInteger runsC = new AtomicInteger();
    AtomicInteger runsD = new AtomicInteger();
    // The iterator likewise forces "c" only when next reaches it, leaving "d" unforced until its
    // own turn.
    Iterator it = new LazyMap(RT.map("c", counted(runsC, 3), "d", counted(runsD, 4))).iterator();
    assertEquals(RT.vector("c", 3), it.next());
    assertEquals(1, runsC.get());
    assertEquals(0, runsD.get());
    assertEquals(RT.vector("d", 4), it.next());
    assertFalse(it.hasNext());

    assertNull(new LazyMap(RT.map()).seq());
  }

  @Test
  void comparesHashesAndPrintsByForcedValues() {
    IPersistentMap plain = RT.map("a", 1, "b", 2);
    LazyMap map = new LazyMap(RT.map("a", counted(new AtomicInteger(), 1), "b", 2));
    LazyMap other = new LazyMap(plain);
    // equiv holds both ways against a plain map or LazyMap with the same forced values, and fails
    // on a different value or a missing key.
    assertTrue(map.equiv(plain));
    assertTrue(map.equiv(other));
    assertTrue(other.equiv(map));
    assertFalse(map.equiv(RT.map("a", 1, "b", 3)));
    assertFalse(map.equiv(RT.map("a", 1)));
    assertEquals(map, other);
    assertEquals(other.hashCode(), map.hashCode());
    assertEquals("{\"a\" 1, \"b\" 2}", map.toString());

    // empty() keeps the wrapped map's kind: built from a sorted map it stays sorted, so "a" comes
    // first although "b" went in first.
    IPersistentCollection empty = new LazyMap(PersistentTreeMap.EMPTY.assoc("b", 1)).empty();
    assertInstanceOf(LazyMap.class, empty);
    assertEquals(0, empty.count());
    IPersistentMap sorted = ((LazyMap) empty).assoc("b", 1).assoc("a", 2);
    assertEquals(RT.vector("a", 2), sorted.seq().first());

    IPersistentMap meta = RT.map("k", "v");
    LazyMap withMeta = (LazyMap) map.withMeta(meta);
    assertEquals(meta, withMeta.meta());
    // The metadata copy keeps the same contents.
    assertTrue(withMeta.equiv(plain));
  }
}
