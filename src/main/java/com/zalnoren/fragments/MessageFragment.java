/*
 * Fills the message layout from a Message set beforehand with setMessage. buildView paints the
 * header in getColor, which takes the activity colour from ViewHelper, then sets the title, date
 * and text. It needs both the view and the message to be present. Subclasses must supply
 * UpdateView.
 */
package com.zalnoren.fragments;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.zalnoren.data.Message;
import com.zalnoren.library.R;
import com.zalnoren.utilities.ViewHelper;

/**
 * Shows a message under a header in the screen's colour.
 */
public abstract class MessageFragment extends BaseFragment {
    private Message message;

    public void setMessage(Message message) {
        this.message = message;
    }

    @Override
    public int getDetailView() {
        return R.layout.message;
    }

    @Override
    public String getTitle() {
        return getString(R.string.messages);
    }

    /**
     * Public and not final, so a subclass can return another header colour.
     */
    public int getColor() {
        return ViewHelper.getColor(getActivity());
    }

    public void buildView() {
        getView().findViewById(R.id.message_header).setBackgroundColor(getColor());
        ((TextView) getView().findViewById(R.id.message_title)).setText(message.getTitle());
        ((TextView) getView().findViewById(R.id.message_date)).setText(message.getDate());
        ((TextView) getView().findViewById(R.id.message_text)).setText(message.getText());
    }

    public abstract void UpdateView(Fragment fragment);
}
