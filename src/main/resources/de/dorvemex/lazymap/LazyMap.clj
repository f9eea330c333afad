(ns de.dorvemex.lazymap.LazyMap
  (:import (clojure.lang AFn APersistentMap MapEntry RT)
           (de.dorvemex.lazymap LazyMap LazyMapSeq)))

;; Each function gets the LazyMap first; (.theMap this) maps each key to a delay, or to a plain
;; value, which reads back as is.

(defn- -init [m]
  [[] m])

(defn- -valAt
  ([this k]
   (-valAt this k nil))
  ([^LazyMap this k not-found]
   (if-let [e (find (.theMap this) k)]
     (force (val e))
     not-found)))

(defn- -entryAt [^LazyMap this k]
  (when-let [e (find (.theMap this) k)]
    (MapEntry/create k (force (val e)))))

(defn- -invoke
  ([this k]
   (-valAt this k))
  ([this k not-found]
   (-valAt this k not-found)))

(defn- -applyTo [this args]
  (AFn/applyToHelper this args))

(defn- -containsKey [^LazyMap this k]
  (contains? (.theMap this) k))

(defn- -count [^LazyMap this]
  (count (.theMap this)))

(defn- -lazyAssoc [^LazyMap this k d]
  (LazyMap. (assoc (.theMap this) k d)))

(defn- -assoc [this k v]
  (-lazyAssoc this k (delay v)))

(defn- -assocEx [this k v]
  (if (-containsKey this k)
    (throw (RuntimeException. "Key already present"))
    (-assoc this k v)))

(defn- -without [^LazyMap this k]
  (LazyMap. (dissoc (.theMap this) k)))

(defn- -cons [this o]
  (if (map? o)
    (reduce (fn [m [k v]] (-assoc m k v)) this o)
    (let [[k v] o]
      (-assoc this k v))))

(defn- -seq [^LazyMap this]
  (when-let [s (seq (.theMap this))]
    (LazyMapSeq. s)))

(defn- -iterator [this]
  (RT/iter (-seq this)))

(defn- -empty [^LazyMap this]
  (LazyMap. (empty (.theMap this))))

(defn- -equiv [this o]
  (and (map? o)
       (= (-count this) (count o))
       (every? (fn [[k v]] (and (contains? o k) (= v (get o k))))
               (-seq this))))

(defn- -equals [this o]
  (-equiv this o))

(defn- -hashCode [this]
  (APersistentMap/mapHash this))

(defn- -toString [this]
  (pr-str this))

(defn- -meta [^LazyMap this]
  (meta (.theMap this)))

(defn- -withMeta [^LazyMap this m]
  (LazyMap. (with-meta (.theMap this) m)))
