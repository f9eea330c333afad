;; A LazyMap over delays that print when they run: each runs on its first read and never before.
(import 'de.dorvemex.lazymap.LazyMap)

(defn noisy [k v]
  (delay (println "  computing" k) v))

(def m (LazyMap. {:a (noisy :a 1) :b (noisy :b 2)}))
(println "made a map of" (count m) "entries")
(println "read :a ->" (:a m))
(println "read :a again ->" (:a m))

(def m2 (.lazyAssoc m :c (noisy :c 3)))
(println "lazyAssoc :c, nothing ran")
(def m3 (assoc m2 :d 4))
(println "assoc :d 4")

(println "walk:")
(doseq [[k v] m3]
  (println " " k "->" v))
