package rxhttp.wrapper.param;

/** Stand-in for the HTTP request library's entry (not served): form POSTs to the base URL + path. */
public final class RxHttp {
    private static String baseUrl = "";

    public static void init(String url) {
        baseUrl = url;
    }

    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(baseUrl + path);
    }
}
