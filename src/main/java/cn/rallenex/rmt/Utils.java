/*
 * Drains an iterator into a new ArrayList in iteration order. The iterator is left exhausted, and
 * an empty iterator gives an empty list.
 */
package cn.rallenex.rmt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Utils {

    public static <T> List<T> copyIterator(Iterator<T> iterator) {
        List<T> list = new ArrayList<>();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
