/*
 * What a host asks of each screen: root flag, back notice, search, title.
 */
package com.zalnoren.fragments;

public interface IFragment {
    boolean isRoot();

    void isBackPress(boolean isBackPress);

    void filter(String searchQuery);

    String getSearchToken();

    String getTitle();
}
