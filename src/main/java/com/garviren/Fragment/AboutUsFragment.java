/*
 * Shows an about screen: a WebView filled from a string resource, plus seven buttons that each
 * hand off to another app through an intent. onCreateView inflates the layout, loads the text, and
 * registers this fragment as the single click listener for all seven buttons. onClick then picks
 * the action by view id. Every action first asks Utils.isNetworkAvailable and starts an activity
 * only when it reports a connection; otherwise most cases show the cached no-internet toast.
 */
package com.garviren.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.garviren.easyphotoandvideolocker.utils.Utils;
import com.garviren.tba_easyphotoandvideolocker.R;

public class AboutUsFragment extends Fragment implements View.OnClickListener {
    private AdView adView;
    String noInterneText = "";
    WebView tvAboutUs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.text_about_us));
        // Cached here so onClick can show the toast without a further resource lookup; it stays
        // empty until this view has been created.
        this.noInterneText = getString(R.string.text_no_internet);
        View v = inflater.inflate(R.layout.layout_about_us_frag, container, false);
        this.tvAboutUs = (WebView) v.findViewById(R.id.tvAboutUs);
        WebSettings webSettings = this.tvAboutUs.getSettings();
        // The font size comes from an integer resource, so it can vary by resource configuration
        // without code changes.
        int fontSize = getResources().getInteger(R.integer.aboutTextSize);
        webSettings.setDefaultFontSize(fontSize);
        String str = getString(R.string.about_us_text);
        // Html.fromHtml parses the wrapped markup into a Spanned, and String.valueOf turns that
        // into a plain String, so any styling spans are dropped before the WebView receives the
        // data.
        String aboutHtml = String.valueOf(Html.fromHtml("<![CDATA[<body style=\"text-align:justify;color:#000000; \">" + str + "</body>]]>"));
        this.tvAboutUs.loadData(aboutHtml, "text/html", "utf-8");
        // All seven buttons share this fragment as their listener. A button added to the layout
        // also needs a case in onClick, or its clicks reach the default branch and do nothing.
        v.findViewById(R.id.btnFacebook).setOnClickListener(this);
        v.findViewById(R.id.btnTwitter).setOnClickListener(this);
        v.findViewById(R.id.btnFriend).setOnClickListener(this);
        v.findViewById(R.id.btnContactus).setOnClickListener(this);
        v.findViewById(R.id.btnMore).setOnClickListener(this);
        v.findViewById(R.id.btnWriteViwe).setOnClickListener(this);
        v.findViewById(R.id.btnWeb).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        // Each case returns as soon as its intent is started or its toast is shown, so control
        // never falls through from one button's case to the next.
        switch (v.getId()) {
            case R.id.btnContactus:
                if (Utils.isNetworkAvailable(getActivity())) {
                    // The mailto URI takes its address from a string resource. ACTION_SENDTO with
                    // a mailto URI narrows the chooser to apps that handle mailto, and the chooser
                    // title comes from the allappslink string.
                    Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.send_email_id), null));
                    i.putExtra(Intent.EXTRA_SUBJECT, "");
                    startActivity(Intent.createChooser(i, getActivity().getString(R.string.allappslink)));
                    return;
                }
                // When offline, this case returns without showing any toast, unlike the other
                // buttons.
                return;
            case R.id.btnFacebook:
                if (Utils.isNetworkAvailable(getActivity())) {
                    // This case and the more, Twitter, review and web cases follow one pattern: an
                    // ACTION_VIEW intent for a URL taken from a string resource, or the
                    // no-internet toast when offline.
                    Intent facebook_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebook_page_link)));
                    startActivity(facebook_intent);
                    return;
                }
                Toast.makeText(getActivity(), this.noInterneText, Toast.LENGTH_LONG).show();
                return;
            case R.id.btnFriend:
                if (Utils.isNetworkAvailable(getActivity())) {
                    String body = getString(R.string.text_body);
                    // Shares the body text as text/plain through a chooser, so the user can pick
                    // any app that accepts a plain-text send; the subject is an empty string.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
                    startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_using)));
                    return;
                }
                Toast.makeText(getActivity(), this.noInterneText, Toast.LENGTH_LONG).show();
                return;
            case R.id.btnMore:
                if (Utils.isNetworkAvailable(getActivity())) {
                    Intent more_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.allappsweblink)));
                    startActivity(more_intent);
                    return;
                }
                Toast.makeText(getActivity(), this.noInterneText, Toast.LENGTH_LONG).show();
                return;
            case R.id.btnTwitter:
                if (Utils.isNetworkAvailable(getActivity())) {
                    Intent twitter_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.tiwiter_page_link)));
                    startActivity(twitter_intent);
                    return;
                }
                Toast.makeText(getActivity(), this.noInterneText, Toast.LENGTH_LONG).show();
                return;
            case R.id.btnWriteViwe:
                if (Utils.isNetworkAvailable(getActivity())) {
                    Intent review_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.write_reviwe)));
                    startActivity(review_intent);
                    return;
                }
                Toast.makeText(getActivity(), this.noInterneText, Toast.LENGTH_LONG).show();
                return;
            case R.id.btnWeb:
                if (Utils.isNetworkAvailable(getActivity())) {
                    Intent web_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.web_link)));
                    startActivity(web_intent);
                    return;
                }
                Toast.makeText(getActivity(), this.noInterneText, Toast.LENGTH_LONG).show();
                return;
            // Ids other than the seven registered buttons are ignored.
            default:
                return;
        }
    }
}
