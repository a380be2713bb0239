/*
 * Loads the website address into the layout's root view, which must be a WebView, under the title
 * given by setCustomTitle.
 */
package com.zalnoren.fragments;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnoren.library.R;

/**
 * Shows a website under a custom title.
 */
public class WebFragment extends BaseFragment {
    private String website;
    private String customTitle;

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    @Override
    public int getDetailView() {
        return R.layout.web;
    }

    @Override
    public String getTitle() {
        return customTitle;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView webView = (WebView) view;
        // A plain WebViewClient keeps followed links loading inside this view instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(website);
    }
}
