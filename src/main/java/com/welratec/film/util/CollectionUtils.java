/*
 * Provides null-safe emptiness checks and a test for whether a newer collection holds something
 * the older one lacked. isAddElement uses isEmpty on both inputs, so null counts as empty. It then
 * compares sizes, and finally checks membership with contains, which relies on element equals.
 */
package com.welratec.film.util;

import java.util.Collection;

public class CollectionUtils {
    // 判断新集合是否有增加
    public static <T> boolean isAddElement(
            Collection<T> origianlCollection, Collection<T> newCollection) {
        boolean isAdd = false;
        boolean originalCollectionIsEmpty = isEmpty(origianlCollection);
        boolean newCollectionIsEmpty = isEmpty(newCollection);
        if (originalCollectionIsEmpty && newCollectionIsEmpty) { // 都为空
            isAdd = false;
        } else if (originalCollectionIsEmpty && !newCollectionIsEmpty) { // 从无到有
            isAdd = true;
        } else if (newCollectionIsEmpty && !originalCollectionIsEmpty) { // 从有到无
            isAdd = false;
        } else {
            int originalCollectionSize = origianlCollection.size();
            int newCollectionSize = newCollection.size();
            // 说明元素数量发生了增加
            if (newCollectionSize > originalCollectionSize) {
                isAdd = true;
            } else {
                // 新开始遍历，发现有没有包含在老集合中的
                for (T t : newCollection) {
                    if (!origianlCollection.contains(t)) {
                        return true;
                    }
                }
            }
        }
        return isAdd;
    }

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection collection) {
        return !isEmpty(collection);
    }
}
