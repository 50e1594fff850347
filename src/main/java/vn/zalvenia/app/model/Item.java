/*
 * Lets a list mix section entries and normal entries, told apart by isSection.
 */
package vn.zalvenia.app.model;

public interface Item {

    boolean isSection();
}
