// Stand-in for IndexableRecyclerView's IndexableEntity, which no registry serves: only the members this app calls.
package me.yokeyword.indexablerv;

/**
 * An item of an IndexableLayout. The layout reads the text to index by, then hands back that text
 * and its pinyin (the sort key; the index letter is its first letter).
 */
public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
