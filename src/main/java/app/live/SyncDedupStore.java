package app.live;

import java.util.Collection;
import java.util.Comparator;

/**
 * 包装另一个存储；放入前先移除比较器判定为相同的已有键
 *
 * @param <K>
 * @param <V>
 */
public class SyncDedupStore<K, V> implements KeyedStore<K, V> {

    private final KeyedStore<K, V> store;

    private final Comparator<K> comparator;

    public SyncDedupStore(KeyedStore<K, V> store, Comparator<K> comparator) {
        this.store = store;
        this.comparator = comparator;
    }

    @Override
    public boolean put(K key, V value) {
        // The lookup, the removal of an equal key and the put happen while holding the wrapped
        // store's lock, so two threads cannot both insert comparator-equal keys.
        synchronized (store) {
            K repeated = null;
//            查找第一个与新键比较相等的已有键
            for (K seek : store.keys()) {
                if (comparator.compare(key, seek) == 0) {
                    repeated = seek;
                    break;
                }
            }
            // Only the first comparator-equal key is removed. If none matches, nothing is removed.
            if (repeated != null) {
                store.remove(repeated);
            }
            // It returns whatever the wrapped store reports.
            return store.put(key, value);
        }
    }

    /**
     * Reads, removes, clears and key listing go straight to the wrapped store without locking.
     */
    @Override
    public V get(K key) {
        return store.get(key);
    }

    @Override
    public void remove(K key) {
        store.remove(key);
    }

    @Override
    public void clear() {
        store.clear();
    }

    @Override
    public Collection<K> keys() {
        return store.keys();
    }
}
