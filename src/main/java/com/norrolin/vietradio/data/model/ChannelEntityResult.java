package com.norrolin.vietradio.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the whole get_channels response: the channels are under "channels".
 */
public class ChannelEntityResult {
    @SerializedName("channels")
    public List<ChannelEntity> channels;

    public ChannelEntityResult() {
    }

    public List<ChannelEntity> getChannels() {
        return channels;
    }
}
