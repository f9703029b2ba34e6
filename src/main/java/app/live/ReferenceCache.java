/*
 * Keeps values behind Reference objects in a synchronized HashMap, so a value can disappear once
 * its reference is cleared while its key stays in the map. Subclasses choose the reference kind
 * through createReference.
 */
package app.live;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 基于Reference创建的KeyedStore实现
 *
 */
public abstract class ReferenceCache<K, V> implements KeyedStore<K, V> {
    private final Map<K, Reference<V>> cache = Collections.synchronizedMap(new HashMap<>());

    @Override
    public V get(K key) {
        // Returns null both for an unknown key and for a key whose referent has already been
        // cleared.
        Reference<V> ref = cache.get(key);
        return ref != null ? ref.get() : null;
    }

    @Override
    public boolean put(K key, V value) {
        cache.put(key, createReference(value));
        return true;
    }

    @Override
    public void remove(K key) {
        cache.remove(key);
    }

    @Override
    public Collection<K> keys() {
        // Iterating a view of a synchronizedMap needs the map's own lock, so the keys are copied
        // while holding it. Callers get a snapshot that they can iterate without locking.
        synchronized (cache) {
            return new HashSet<K>(cache.keySet());
        }
    }

    @Override
    public void clear() {
        cache.clear();
    }

    /**
     * 创建返回Reference
     */
    protected abstract Reference<V> createReference(V value);
}
