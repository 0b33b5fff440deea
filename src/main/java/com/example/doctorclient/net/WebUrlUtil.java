package com.example.doctorclient.net;

/**
 * The service's addresses, read at start from the system property doctorclient.base (runs and
 * tests point it at the server stand-in on this machine).
 */
public class WebUrlUtil {
    public static String BASE_URL = System.getProperty("doctorclient.base", "http://127.0.0.1:8686/");
    public static String IMG_URL = BASE_URL;
}
