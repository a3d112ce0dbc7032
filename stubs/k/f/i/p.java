package k.f.i;

/** Stand-in for the HTTP request library's entry (not served): form POSTs to the base URL + path. */
public final class p {
    private static String baseUrl = "";

    public static void init(String url) {
        baseUrl = url;
    }

    public static r n(String path) {
        return new r(baseUrl + path);
    }
}
