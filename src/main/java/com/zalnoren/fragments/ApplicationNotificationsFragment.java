/*
 * Reuses the message list with another URL and JSON array name, so notifications are parsed, shown
 * and opened just as messages are.
 */
package com.zalnoren.fragments;

import com.zalnoren.library.R;
import com.zalnoren.utilities.Urls;

/**
 * The application's notifications, listed and opened as messages.
 */
public class ApplicationNotificationsFragment extends ApplicationMessagesFragment {

    @Override
    protected String getUrl() {
        return Urls.getNotificationsUrl(getActivity());
    }

    @Override
    protected String getListName() {
        return "Notifications";
    }

    @Override
    public String getTitle() {
        return getString(R.string.notifications);
    }
}
