/*
 * Holds the service base address and the relative script paths for the category and channel lists.
 */
package com.norrolin.vietradio.data.api.rest;

public class ApiEndpoint {
    public static final String BASE_URL = "http://api.example/";
    public static final String CATEGORY = "viettv/get_category_ios.php";
    public static final String CHANNEL = "viettv/get_channels_ios.php";
}
