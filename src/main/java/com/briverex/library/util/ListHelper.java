package com.briverex.library.util;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe list checks. A null collection counts as empty and has size 0.
 */
public class ListHelper {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static int getListSize(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * True when position is a valid index of the list, so list.get(position) cannot throw.
     */
    public static boolean isInList(List<?> list, int position) {
        return position >= 0 && position < getListSize(list);
    }
}
