package com.britetro.myhdprime.data.model;

import com.britetro.myhdprime.repository.model.Category;
import com.britetro.myhdprime.repository.model.Channel;

import java.util.List;

/**
 * Pairs a list of channels with a list of package categories so both travel as one result. The
 * constructor keeps the given lists themselves.
 */
public class ChannelsAndPackages {
    private final List<Channel> channels;
    private final List<Category> packages;

    public ChannelsAndPackages(List<Channel> channels, List<Category> packages) {
        this.channels = channels;
        this.packages = packages;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public List<Category> getPackages() {
        return packages;
    }
}
