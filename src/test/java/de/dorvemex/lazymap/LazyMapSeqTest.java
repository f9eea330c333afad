/*
 * Tests LazyMapSeq over a map of counted delays, checking that reading an entry forces only that
 * entry's value, that next ends in null, and that a copy given metadata keeps the metadata and the
 * same entries.
 */
package de.dorvemex.lazymap;

import clojure.lang.AFn;
import clojure.lang.Delay;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Obj;
import clojure.lang.RT;

import org.junit.jupiter.api.Test;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class LazyMapSeqTest {
  /** A delay of value that counts its runs in runs. */
  static Delay counted(AtomicInteger runs, Object value) {
    // Every run of this function bumps runs, so the counter shows how often the delayed value was
    // actually computed.
    return new Delay(new AFn() {
      @Override
      public Object invoke() {
        runs.incrementAndGet();
        return value;
      }
    });
  }

  @Test
  void walksEntriesForcingOnlyTheEntryRead() {
    AtomicInteger runsA = new AtomicInteger();
    AtomicInteger runsB = new AtomicInteger();
    IPersistentMap map = RT.map("a", counted(runsA, 1), "b", counted(runsB, 2));
    LazyMapSeq seq = new LazyMapSeq(map.seq());

    assertEquals(RT.vector("a", 1), seq.first());
    assertEquals(1, runsA.get());
    assertEquals(0, runsB.get());
    ISeq rest = seq.next();
    assertEquals(RT.vector("b", 2), rest.first());
    assertEquals(1, runsB.get());
    assertNull(rest.next());

    IPersistentMap meta = RT.map("k", "v");
    Obj withMeta = seq.withMeta(meta);
    assertEquals(meta, withMeta.meta());
    assertEquals(RT.vector(RT.vector("a", 1), RT.vector("b", 2)), withMeta);
    // Still 1 after the copy is walked, because a Delay runs its function once and then returns
    // the cached result.
    assertEquals(1, runsA.get());
  }
}
