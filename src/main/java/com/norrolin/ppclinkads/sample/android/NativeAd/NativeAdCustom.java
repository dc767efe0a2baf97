/*
 * Stores the text, images, rating and closed flag of one native ad as plain fields, using the
 * Facebook SDK's Image and Rating types for the images and rating. Nothing is validated or
 * derived: each getter returns what the matching setter last stored. A new object starts with
 * every reference field null and isClosed false.
 */
package com.norrolin.ppclinkads.sample.android.NativeAd;

import com.facebook.ads.NativeAdBase;

public class NativeAdCustom {
    public String adChoicesUrl;
    public NativeAdBase.Rating appRatingForAd;
    public NativeAdBase.Image iconAdChoices;
    public NativeAdBase.Image iconCover;
    public NativeAdBase.Image iconForAd;
    public boolean isClosed;
    public String socialContextForAd;
    public String textForAdBody;
    public String titleForAd;
    public String titleForAdButton;

    /**
     * Accessor names do not match the field names: getAdBody reads textForAdBody,
     * getAdCallToAction reads titleForAdButton, getAdCoverImage reads iconCover and getAdIcon
     * reads iconForAd. Rename a field and its accessors together.
     */
    public String getAdBody() {
        return this.textForAdBody;
    }

    public String getAdCallToAction() {
        return this.titleForAdButton;
    }

    public NativeAdBase.Image getAdChoicesIcon() {
        return this.iconAdChoices;
    }

    public String getAdChoicesLinkUrl() {
        return this.adChoicesUrl;
    }

    public NativeAdBase.Image getAdCoverImage() {
        return this.iconCover;
    }

    public NativeAdBase.Image getAdIcon() {
        return this.iconForAd;
    }

    public String getAdTitle() {
        return this.titleForAd;
    }

    public NativeAdBase.Rating getAppRatingForAd() {
        return this.appRatingForAd;
    }

    public String getSocialContextForAd() {
        return this.socialContextForAd;
    }

    public boolean isClosed() {
        return this.isClosed;
    }

    public void setAdBody(String textForAdBody) {
        this.textForAdBody = textForAdBody;
    }

    public void setAdCallToAction(String titleForAdButton) {
        this.titleForAdButton = titleForAdButton;
    }

    public void setAdChoicesIcon(NativeAdBase.Image iconAdChoices) {
        this.iconAdChoices = iconAdChoices;
    }

    public void setAdChoicesLinkUrl(String adChoicesUrl) {
        this.adChoicesUrl = adChoicesUrl;
    }

    public void setAdCoverImage(NativeAdBase.Image iconCover) {
        this.iconCover = iconCover;
    }

    public void setAdIcon(NativeAdBase.Image iconForAd) {
        this.iconForAd = iconForAd;
    }

    public void setAdTitle(String titleForAd) {
        this.titleForAd = titleForAd;
    }

    public void setAppRatingForAd(NativeAdBase.Rating appRatingForAd) {
        this.appRatingForAd = appRatingForAd;
    }

    /**
     * This is the only flag the class keeps. It is stored as given and does not change any other
     * field.
     */
    public void setClosed(boolean isClosed) {
        this.isClosed = isClosed;
    }

    public void setSocialContextForAd(String socialContextForAd) {
        this.socialContextForAd = socialContextForAd;
    }

    public void NativeAdCustom() {
    }
}
