/*
 * Copies an Iterable or array into its own ArrayList once, then answers first, forEach, map and
 * join by walking that list in order. map builds a new Linq, so calls chain without touching the
 * source.
 */
package com.cynemex.aimusic403.net;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Small query helper over a list. of(null) gives an empty Linq.
 */
public class Linq<T> {
    private final List<T> items;

    private Linq(List<T> items) {
        this.items = items;
    }

    /**
     * A null source gives an empty list instead of throwing, so later calls simply find nothing.
     */
    public static <T> Linq<T> of(Iterable<T> iterable) {
        List<T> list = new ArrayList<>();
        if (iterable != null) {
            for (T t : iterable) {
                list.add(t);
            }
        }
        return new Linq<>(list);
    }

    public static <T> Linq<T> of(T[] array) {
        return new Linq<>(array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array)));
    }

    public T first(Predicate<T> predicate) {
        for (T t : items) {
            if (predicate.test(t)) {
                return t;
            }
        }
        // null is returned when no element matches, and also when the matching element is itself
        // null.
        return null;
    }

    public void forEach(VoidInvoke<T> invoke) {
        for (T t : items) {
            invoke.invoke(t);
        }
    }

    public <R> Linq<R> map(Invoke<T, R> invoke) {
        List<R> list = new ArrayList<>();
        for (T t : items) {
            list.add(invoke.invoke(t));
        }
        return new Linq<>(list);
    }

    public String join(String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            // StringBuilder.append writes "null" for a null item. ["a", "b"] joined with ", "
            // gives "a, b", and an empty list gives "".
            sb.append(items.get(i));
        }
        return sb.toString();
    }

    public interface Predicate<T> {
        boolean test(T t);
    }

    public interface VoidInvoke<T> {
        void invoke(T t);
    }

    public interface Invoke<T, R> {
        R invoke(T t);
    }
}
