/*
 * Empty class that only carries the data-binding library's BindingBuildInfo annotation.
 */
package com.norrolin.vietradio;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {

    public DataBindingInfo() {
    }
}
