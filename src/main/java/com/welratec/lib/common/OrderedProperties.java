/*
 * Mirrors the map's keys in a LinkedHashSet kept in step by put, remove and clear. The key views
 * return snapshots of that set, so keys come back in first-insertion order.
 */
package com.welratec.lib.common;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Properties;

/**
 * 按加载（放入）顺序保存键的Properties
 */
public class OrderedProperties extends Properties {

    private final LinkedHashSet<Object> keys = new LinkedHashSet<Object>();

    @Override
    public synchronized Object put(Object key, Object value) {
        // Putting a key again keeps its first position: putting a, b, a yields the order a, b.
        keys.add(key);
        return super.put(key, value);
    }

    @Override
    public synchronized Object remove(Object key) {
        keys.remove(key);
        return super.remove(key);
    }

    @Override
    public synchronized void clear() {
        keys.clear();
        super.clear();
    }

    @Override
    public synchronized Enumeration<Object> keys() {
        // Works on a copy, so later puts or removes do not change an enumeration already handed
        // out.
        return Collections.enumeration(new LinkedHashSet<Object>(keys));
    }

    @Override
    public Set<Object> keySet() {
        // The returned set cannot be changed, so removals must go through remove, which keeps the
        // order set in step.
        return Collections.unmodifiableSet(new LinkedHashSet<Object>(keys));
    }

    @Override
    public Set<String> stringPropertyNames() {
        Set<String> names = new LinkedHashSet<String>();
        for (Object key : keys) {
            // Only entries whose key and value are both Strings are listed, in insertion order.
            if (key instanceof String && get(key) instanceof String) {
                names.add((String) key);
            }
        }
        return names;
    }
}
